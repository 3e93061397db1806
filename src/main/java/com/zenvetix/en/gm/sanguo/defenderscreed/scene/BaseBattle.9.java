package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableShuChildEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableWeiEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.Raining;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.GeneralsDoKill;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scenerule.BattleSceneRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.AssassinWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.HeavyArmorWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.InfantryWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.KnightWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.TankWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWarrior;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWaveConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWenguan;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroCaoCun;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroCaoRen;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroDengAi;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroShiA;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroSiMaYi;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroZhouYu;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;

public class BaseBattle extends SceneBase implements IBattleScene {
	/** 魏国士兵类型到分支编号的映射表 */
	private static int[] $SWITCH_TABLE$com$wsw$en$gm$sanguo$defenderscreed$soliderwei$EnumWeiSolider$EnumWeiSoliderType;

	/**
	 * True while the first general skill is ready. Each skill event clears its flag before
	 * casting, and the cooldown started afterwards is passed the matching button and skill type.
	 */
	public boolean mSkill1Use;
	public boolean mSkill2Use;

	private Entity layerEMP;
	protected Button btnDown,btnUp;

	public Button mSkillBtn1, mSkillBtn2;

	/** 游戏内存中的魏国士兵 */
	public HashMap<Integer, ArrayList<BaseWeiSolider>> hsWeiSoliders;

	public ArrayList<Sprite> lstAutoFarmers;
	Raining mRaining;
	private com.zenvetix.andengine.entity.Text txt_Food;
	/**
	 * Pool type 0 supplies the farmers used by the food animation. Pool type 1 supplies every Wei
	 * unit.
	 */
	public DrawablePool mPoolShuChild = new DrawablePool(new DrawableShuChildEntityPool(this, 0));
	public DrawablePool mPoolWei = new DrawablePool(new DrawableWeiEntityPool(this, 1));

	/**
	 * Plays the food pickup animation. A pooled farmer rises 10 px while fading in, shows its
	 * highlight and "+count", hides the highlight, flies to (280, 21), then shrinks to 0.
	 */
	public void addFood(float fromX, float fromY,final int foodCount)
	{
		WSWLog.iShu("粮草加入场景");
		// Pooled farmers are reused, so old modifiers, the highlight child and the text must be
		// reset here.
		final Sprite mFarmer=(Sprite)mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.Farmer.getPoolType());
		mFarmer.clearEntityModifiers();
		mFarmer.getChild(1).setVisible(false);
		final Text txt=((Text)mFarmer.getChild(0));
		txt.setText("");

		// For example, fromX=100 and fromY=50 start the farmer at (109, 70) and raise it to (109,
		// 60).
		final float x=fromX+9;
		final float y=fromY+10;
		mFarmer.setPosition(x,y+10);
		mFarmer.setVisible(true);
		final IEntityModifier.IEntityModifierListener mUpEnd=new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				pItem.getChild(1).setVisible(true);
				 txt.setText("+"+foodCount);
			}
		};
		final IEntityModifier.IEntityModifierListener mUpHideWhite=new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				pItem.getChild(1).setVisible(false);
			}
		};
		final MoveModifier mModifier=new MoveModifier(0.1f, x, 280, y, 21);
		final AlphaModifier mUpAlphaModifier=new AlphaModifier(0.2f, 0.2f, 1);
		mFarmer.registerEntityModifier(mUpAlphaModifier);
		// This starts from the current Y, so setPosition must run first.
		final MoveYModifier mUpModifier=new MoveYModifier(0.2f,mFarmer.getY(),y,mUpEnd);
		mFarmer.registerEntityModifier(
				new SequenceEntityModifier(
						mUpModifier,
						new DelayModifier(0.1f, mUpHideWhite),
						new DelayModifier(0.1f),
						mModifier,
						new ScaleModifier(0.1f, 1,0, mFarmerScaleEnd)));
		// A reused farmer may still be attached, and attaching an entity that already has a parent
		// fails.
		if(!mFarmer.hasParent())
		{
			getEntityManager().getEntity("layerFarmer").getEntity().attachChild(mFarmer);
		}
		lstAutoFarmers.add(mFarmer);
	}
	/**
	 * Adds to the global food count; a negative count subtracts. It then refreshes the label and
	 * tells the open child scene.
	 */
	public void addFood(int foodCount)
	{
		GameConfig.mFoodCount+=foodCount;
		txt_Food.setText(Integer.toString(GameConfig.mFoodCount));

		if(mCurrentChildScene!=null && mCurrentChildScene instanceof BattleAddDefenderScene)
		{
			((BattleAddDefenderScene)mCurrentChildScene).foodChange();
		}
		else if(mCurrentChildScene!=null && mCurrentChildScene instanceof BattleEditDefenderScene)
		{
			((BattleEditDefenderScene)mCurrentChildScene).foodChange();
		}
		else if(mCurrentChildScene!=null && mCurrentChildScene instanceof BattleEmptyScene)
		{
			// The empty scene is only updated while it reports a pending food change. The flag
			// stays set only if foodTomoveShuSolider() returns false.
			if(((BattleEmptyScene)mCurrentChildScene).foodChange())
			{
				((BattleEmptyScene)mCurrentChildScene).setFoodChange(!foodTomoveShuSolider());
			}
		}
	}
	
	/**
	 * Spawns a Wei unit from the pool by its soldier id, places it in the given row and registers
	 * it. An unknown id returns null.
	 */
	public BaseWeiSolider addWeiSolider(int rowIndex,int mSoliderId,int mColumnID) {
		EnumWeiSolider.EnumWeiSoliderType mEnumWeiSoliderType=WeiWaveConfigs.getEnumWeiSoliderTypeByID(mSoliderId);
		if(mEnumWeiSoliderType==null)
		{
			return null;
		}
		BaseWeiSolider mBaseWeiSolider=null;
		switch($SWITCH_TABLE$com$wsw$en$gm$sanguo$defenderscreed$soliderwei$EnumWeiSolider$EnumWeiSoliderType()[mEnumWeiSoliderType.ordinal()])
		{
		case 1:
		case 2:
		case 3:
			mBaseWeiSolider=(InfantryWeiSolider)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 4:
		case 5:
		case 6:
			mBaseWeiSolider=(HeavyArmorWeiSolider)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 7:
		case 8:
		case 9:
			mBaseWeiSolider=(AssassinWeiSolider)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 10:
		case 11:
		case 12:
			mBaseWeiSolider=(KnightWeiSolider)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 13:
		case 14:
		case 15:
			mBaseWeiSolider=(TankWeiSolider)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 18:
			mBaseWeiSolider=(WeiWarrior)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 19:
			mBaseWeiSolider=(WeiWenguan)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
			
		case 20:
			mBaseWeiSolider=(WuHeroShiA)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 21:
			mBaseWeiSolider=(WuHeroCaoRen)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 22:
			mBaseWeiSolider=(WuHeroCaoCun)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 23:
			mBaseWeiSolider=(WuHeroZhouYu)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 24:
			mBaseWeiSolider=(WuHeroSiMaYi)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 25:
			mBaseWeiSolider=(WuHeroDengAi)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		 default:
			 break;
		}
		WSWLog.i("[出兵]信息:"+mEnumWeiSoliderType.toString()+" ID_"+mSoliderId+" Row_"+rowIndex+" Col_"+mColumnID);
		mBaseWeiSolider.initValue(getEntityManager().getEntity("layerRow"+rowIndex).getEntity(),rowIndex,mSoliderId);
		if(mColumnID>0 && mBaseWeiSolider!=null)
		{
			// Each column moves the unit half of 75 px to the right, so column 3 adds 112.5.
			mBaseWeiSolider.setPosition(mBaseWeiSolider.getX()+0.5f*mColumnID*75,mBaseWeiSolider.getY());
		}
		// Only units that can be hurt get the rain and wind buffs.
		if(mRaining!=null && mBaseWeiSolider!=null && !mBaseWeiSolider.isNoHurt)
		{
			mBaseWeiSolider.addBuff(mRaining.getRainBuff());
			mBaseWeiSolider.addBuff(mRaining.getWeiWindBuff());
		}
		if(mBaseWeiSolider!=null)
		{
			// Each row 0..4 needs a list in hsWeiSoliders before units are added to it.
			hsWeiSoliders.get(rowIndex).add(mBaseWeiSolider);
		}
		return mBaseWeiSolider;
	}
	
	/***********************************************技能加士兵开始***********************************************/
	public void addWeiSoliderBySkill(BaseWeiSolider mMainSoliderInfo,int mWeiSKillID) {
		
		// Skill 5 spawns up to three LV1 infantry. One goes 75 px behind in the same row if that
		// stays at x >= 0. The others go at the same x in the rows above and below, kept within
		// rows 0..4. Skill 18 spawns one infantry 187.5 px (2.5 × 75) ahead. Other skill ids do
		// nothing.
		if(mWeiSKillID==5)
		{
			int rowIndex=mMainSoliderInfo.rowIndex;
			if(mMainSoliderInfo.getX()-75>=0)
			{
				InfantryWeiSolider mBaseWeiSolider=(InfantryWeiSolider)mPoolWei.obtainPoolItem(EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry.getPoolType());
				mBaseWeiSolider.initValue(getEntityManager().getEntity("layerRow"+rowIndex).getEntity(),rowIndex,0);
				mBaseWeiSolider.setPosition(mMainSoliderInfo.getX()-75,mBaseWeiSolider.getY());
				hsWeiSoliders.get(rowIndex).add(mBaseWeiSolider);
				if(mBaseWeiSolider!=null)
				{
					mBaseWeiSolider.showWenGuanPic();
				}
			}
			
			rowIndex=mMainSoliderInfo.rowIndex-1;
			if(rowIndex>=0)
			{
				InfantryWeiSolider mBaseWeiSolider=(InfantryWeiSolider)mPoolWei.obtainPoolItem(EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry.getPoolType());
				mBaseWeiSolider.initValue(getEntityManager().getEntity("layerRow"+rowIndex).getEntity(),rowIndex,0);
				mBaseWeiSolider.setPosition(mMainSoliderInfo.getX(),mBaseWeiSolider.getY());
				hsWeiSoliders.get(rowIndex).add(mBaseWeiSolider);
				if(mBaseWeiSolider!=null)
				{
					mBaseWeiSolider.showWenGuanPic();
				}
			}
			
			rowIndex=mMainSoliderInfo.rowIndex+1;
			if(rowIndex<5)
			{
				InfantryWeiSolider mBaseWeiSolider=(InfantryWeiSolider)mPoolWei.obtainPoolItem(EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry.getPoolType());
				mBaseWeiSolider.initValue(getEntityManager().getEntity("layerRow"+rowIndex).getEntity(),rowIndex,0);
				mBaseWeiSolider.setPosition(mMainSoliderInfo.getX(),mBaseWeiSolider.getY());
				hsWeiSoliders.get(rowIndex).add(mBaseWeiSolider);
				if(mBaseWeiSolider!=null)
				{
					mBaseWeiSolider.showWenGuanPic();
				}
			}
		}
		else if(mWeiSKillID==18)
		{
			int rowIndex=mMainSoliderInfo.rowIndex;
			InfantryWeiSolider mBaseWeiSolider=(InfantryWeiSolider)mPoolWei.obtainPoolItem(EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry.getPoolType());
			mBaseWeiSolider.initValue(getEntityManager().getEntity("layerRow"+rowIndex).getEntity(),rowIndex,0);
			mBaseWeiSolider.setPosition(mMainSoliderInfo.getX()+187.5f,mBaseWeiSolider.getY());
			hsWeiSoliders.get(rowIndex).add(mBaseWeiSolider);
			if(mBaseWeiSolider!=null)
			{
				mBaseWeiSolider.showWenGuanPic();
			}
			
		}
	}
	/***********************************************技能加士兵结束***********************************************/
	
	/**********************************************************武将技能开始***********************************************************************/
	/**若有元宝技能帮助则选中该帮助*/
	private void volidateSkillHelp()
	{
		if(GameConfig.mHelpIDs!=null && GameConfig.mHelpIDs.size()>0)
		{
			if(GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.UseYuanBaoSkill.getID()))
			{
				GameConfig.mSelectHelpType=EnumCommon.EnumHelpType.UseYuanBaoSkill;
			}
		}
	}
	/**若有元宝EMP帮助则选中该帮助*/
	public void volidateEMPHelp()
	{
		if(GameConfig.mHelpIDs!=null && GameConfig.mHelpIDs.size()>0)
		{
			if(GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.UseYuanBaoEMP.getID()))
			{
				GameConfig.mSelectHelpType=EnumCommon.EnumHelpType.UseYuanBaoEMP;
			}	
		}
	}
	@Override
	public void onEvent(String eventName) {
		super.onEvent(eventName);
		if(eventName.equals("btnDown"))
		{
			btnDown.hide();
			btnUp.show();
			layerEMP.setVisible(false);
			// When hidden, the EMP layer is also moved down to y 2000. btnUp puts it back at its
			// initial position.
			layerEMP.setPosition(layerEMP.getInitialX(), 2000);
		}
		else if(eventName.equals("btnUp"))
		{
			
			btnDown.show();
			btnUp.hide();
			layerEMP.setVisible(true);
			layerEMP.setPosition(layerEMP.getInitialX(), layerEMP.getInitialY());
		}
		else if (eventName.equals("btnPause")) {
			showChildScene("BattlePauseScene");
		} 
		else if(eventName.contains("ClickGeneralsSkill_"))
		{
			//点击武将技能
			if(mSkill1Use || mSkill2Use)
			{
				// The event name is "ClickGeneralsSkill_<skillId>_<type>". Type 0 drives button 1
				// with cooldown 4, type 1 drives button 2 with cooldown 8, and any other type is
				// ignored.
				eventName=eventName.replace("ClickGeneralsSkill_", "");
				String[] parms = eventName.split("_");
				int mGeneralsSkillID=Integer.parseInt(parms[0]);
				int skillType=Integer.parseInt(parms[1]);
				
				WSWLog.i("释放武将技能 mGeneralsSkillID="+mGeneralsSkillID+" ,skillType="+skillType);
				switch(skillType)
				{
				case 0:
					if (mSkill1Use) {
						// The flag is cleared before the skill runs, so a repeated event can't
						// cast the same skill twice.
						mSkill1Use = false;
						GeneralsDoKill.doSkill(this, mGeneralsSkillID, skillType, false);

						BattleSceneRule.cdCool(this, mSkillBtn1,
								4, skillType);
						volidateSkillHelp();
					}
					break;
				case 1:
					if (mSkill2Use) {
						mSkill2Use = false;
						GeneralsDoKill.doSkill(this, mGeneralsSkillID, skillType, false);

						BattleSceneRule.cdCool(this, mSkillBtn2,
								8, skillType);
						volidateSkillHelp();
					}
					break;
				}
			}
		}
		else if(eventName.contains("useHeroSkill_"))
		{
			//使用元宝释放武将技能
			if(mSkill1Use || mSkill2Use)
			{
				// The event name is "useHeroSkill_<yuanBao>_<skillId>_<type>".
				eventName=eventName.replace("useHeroSkill_", "");
				String[] parms = eventName.split("_");
				int yuanBao=Integer.parseInt(parms[0]);
				int mGeneralsSkillID=Integer.parseInt(parms[1]);
				int skillType=Integer.parseInt(parms[2]);
				
				WSWLog.i("释放武将技能 mGeneralsSkillID="+mGeneralsSkillID+" ,skillType="+skillType);
				switch(skillType)
				{
				case 0:
					// The ready flag is tested first, so no yuanbao is charged while the skill is
					// cooling down.
					if (mSkill1Use && useYuanBao(yuanBao)) {
						mSkill1Use = false;
						GeneralsDoKill.doSkill(this, mGeneralsSkillID, skillType, true);

						BattleSceneRule.cdCool(this, mSkillBtn1,
								4, skillType);
						volidateSkillHelp();
					}
					break;
				case 1:
					if (mSkill2Use && useYuanBao(yuanBao)) {
						mSkill2Use = false;
						GeneralsDoKill.doSkill(this, mGeneralsSkillID, skillType, true);

						BattleSceneRule.cdCool(this, mSkillBtn2,
								8, skillType);
						volidateSkillHelp();
					}
					break;
				}
			}
		}
	}
	
	public boolean useYuanBao(int mUseYuanBao)
	{
		// The price is treated as a magnitude, so -30 and 30 both cost 30.
		mUseYuanBao=Math.abs(mUseYuanBao);
		// When the balance is short, nothing is spent and the shop opens instead.
		if (ServerDataConfig.getYuanBao() < mUseYuanBao) {
			showChildScene("BattleShopChildScene");
			return false;
		} else {
			ServerDataConfig.useYuanBaoByBattle(mUseYuanBao);
			changeYuanBao();
			return true;
		}
	}
	/**
	 * An open child scene decides what back does. Otherwise back opens the pause scene and is
	 * always consumed.
	 */
	@Override
	public boolean onPressBack() {
		if(mCurrentChildScene!=null)
		{
			return mCurrentChildScene.onPressBack();
		}
		else
		{
			onEvent("btnPause");
		}
		return true;
	}
	@Override
	public void onEnginePaused() {
		// Pauses only when no child scene is open, so an open dialog isn't replaced by the pause
		// scene.
		if (mCurrentChildScene == null) {
			onEvent("btnPause");
		}
	}
	/**********************************************************武将技能结束***********************************************************************/


}
