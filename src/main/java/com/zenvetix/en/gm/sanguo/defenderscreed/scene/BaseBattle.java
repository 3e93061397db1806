package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePool;
import com.zenvetix.bean.UserPurses;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableGeneralsSkillEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableObstacleEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableShuChildEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableShuEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableSoliderSkillEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableWeiEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.GeneralsInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.KongMingLightInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.ObstacleEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.Raining;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWaveInfo;
import com.zenvetix.message.ProductBody;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;

public class BaseBattle extends SceneBase implements IBattleScene
{
	AnimatedSprite windZGLAnimatedSprite;
	private float updateAddFood = 0f;
	/**
	 * Null until assigned; the Zhang Fei listeners use it without a null check.
	 */
	public Sprite mZhangFeiSkull=null;
	protected Sprite cloudMaxSprite;
	
	public ArrayList<AnimatedSprite> lstFires;
	
	public int unLockSoldierID=-1;
	
	public static final int SkillTime1=4,SkillTime2=8;
	public static final int SkillYuanBao1=2,SkillYuanBao2=5;//技能1，2 元宝

	protected Button btnUp;
	protected Button btnDown;
	protected Entity layerEdit;
	protected Image enemybar_full;
	protected int mOrgWidth;//原始宽
	protected int mOrgHeight;//原始高
	public int currentRowIndex;
	public int currentColumnIndex;
	protected int selectHeroID;//选中的英雄的id
	protected Entity mBossRuneEntity;
	/**game state*/
	protected int mBattleIndex=1,mCheckpointIndex=1;
	public GeneralsInfo selectHero=null;
	public ArrayList<EnumCommon.EnumEMPType> useEMPTypes;
	public List<UserPurses> mSelectEMP;
	Raining mRaining;
	//battle field info
	protected Entity layerMove;
	private Entity layerEMP;
	public Entity layerRune, layerGenerals,layerKillSkill,layerHPRune;
	protected Image flag;
	protected Sprite imgHPbarFull;
	public Sprite imgBattle;
	public HashMap<EnumCommon.EnumEMPType,Sprite[]> hsAllEMPs;
	boolean isWenguanFire,isTimeFire;
	
	Sprite imgReady,imgStart;
	Sprite imgCheckPoint;
	public ObstacleEntity[][]  mObstacleEntitys;
	public BaseShuSolider[][]  mShuSoliders;
	public Sprite[][]	mGeneralsSprites;
	public HashMap<Integer,ArrayList<BaseWeiSolider>> hsWeiSoliders;

	public DrawablePool mPoolObstacle=new DrawablePool(new DrawableObstacleEntityPool(this,1));
	DrawablePool mPoolShu=new DrawablePool(new DrawableShuEntityPool(this,1));
	public DrawablePool mPoolShuChild=new DrawablePool(new DrawableShuChildEntityPool(this,0));
	public DrawablePool mPoolWei=new DrawablePool(new DrawableWeiEntityPool(this,1));
	public DrawablePool mPoolGeneralsSkill=new DrawablePool(new DrawableGeneralsSkillEntityPool(this,1));
	public DrawablePool mPoolSoliderSkill=new DrawablePool(new DrawableSoliderSkillEntityPool(this,1));
	public HashMap<Integer,float[]> mHSGeneralsSkills;
	public boolean isWeiWarrior;
	boolean isUsedHeroKill;
	public BaseWeiSolider mWeiWarriorBoss;
	public ArrayList<BaseWeiSolider> lstTraitorSolider;
	/**
	 * Upper bound for mLive.
	 */
	public static final  float LIVE_MAX=1000F;
	public float mFury;
	
	public int mInfiniteWaveIndex;
	float mLive;
	public Button mSkillBtn1,mSkillBtn2;
	
	Sprite imgLightflash;//闪电
	HashMap<String, Integer> hmapPurse;
	Image selectedImage;
	public Point mMoveLvUpPoint;
	public BaseWeiSolider mResultWeiInfo;
	public ArrayList<Sprite> mRuneSprites;
	protected ArrayList<WeiWaveInfo> lstWaves;
	boolean isShowHeroTalk;
	boolean isDragBuff,isFirstPlay,isOnUpdateRun;
	float mWaveDelayTimes;
	public float mNextWaveTimes;
	private float mInfiniteRefreshInterval;
	int mCurrentWaveCount,mSumWaveCount;
	ProductBody buyInfo;
	float mAdhereTime;
	public int mUseGeneralsSkillID;
	public boolean mSkill1Use,mSkill2Use,isRunGenerals=false;
	protected Image mp1,mp2,mp3,
				 mpMax;
	
	public static final String YuanBaoBuySkill="useHeroSkill_";
	public ArrayList<Integer> mTexttureWeiIDs;
	
	float runFireTimes,runLostBloodTimes;
	public float mRunSumTimes;
	public int mRunMaxTimes;
	public int[] mSaveCheckPointResult;
	int mResultGoldCount,mResultBuilderShuCount,mUseYuanBaoCount,mResultBuilderFarmerCount,
			mResultUseGeneralSkillCount,mResultDeadShuCount,mResultUseRuneCount;
	int mHeroMaxSkillCount,mHeroMinSkillCount;
	int mKillBossCount,mKillCount;
	private String cityName,mapName;
	
	com.zenvetix.andengine.entity.Text txt_BattleTitle;
	com.zenvetix.andengine.entity.Text txt_BattleTime;
	public HashMap<Integer, ShuSoliderInfo> mLstShuInfo;
	public ArrayList<ISceneOnUpdate> lstISceneOnUpdate;
	public ArrayList<Sprite> lstAutoFarmers;
	private com.zenvetix.andengine.entity.Text txt_YuanBao,txt_Food;
	public static final String GENERALS_DOSKILL_CLICKNAME="ClickGeneralsSkill_";
	
	protected Image farmerIco;//农民
	//boss rune
	public ArrayList<Button> lstBossRuneBtns;
	
	Button btnKongMing;
	KongMingLightInfo mKongMingLightInfo;
	int mLvUpSoliderCount;
	
	public AnimatedSprite mZhangFeiLeftRoar = null;
	public AnimatedSprite mZhangFeiRightRoar = null;
	IEntityModifier.IEntityModifierListener mFarmerScaleEnd = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				//*****put farmer in pool********
				Text txt=(Text)pItem.getChild(0);
				// Child 0 must be a Text holding an integer with an optional '+', so "+5" adds 5
				// food. Any other text throws NumberFormatException before the farmer is recycled.
				int addFoodValue=Integer.parseInt(txt.getText().toString().replace("+",""));
				addFood(addFoodValue);
				// Hidden and reset to scale 1 before recycling, so a reused farmer does not start
				// at the scale the last animation left it at.
				pItem.setVisible(false);
				pItem.setScale(1f);
				mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Farmer.getPoolType(), pItem);
				// Removed from the auto-farmer list only after being returned to the pool.
				lstAutoFarmers.remove(pItem);
				
				// Pulses the farmer icon from 1 to 1.2 and back over 0.4 s to show the food was
				// added.
				farmerIco.getEntity().registerEntityModifier(
						new SequenceEntityModifier(new ScaleModifier(0.2f, 1f, 1.2f),
								new ScaleModifier(0.2f, 1.2f, 1f)));
			}};
	IEntityModifier.IEntityModifierListener mFuryUpEnd=new IEntityModifier.IEntityModifierListener() {
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			pItem.setVisible(false);
			mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.AddFury.getPoolType(), pItem);
			// Each fury item that finishes its animation adds 1.5 anger.
			addGeneralAnger(1.5f);
		}
	};
	ArrayList<AnimatedSprite> lstLight;
	/**
	 * Static, so this value is shared by all battle instances and outlives any single one.
	 */
	public static int Generals_Kill_Sum_Hurt=0;
	AnimatedSprite.IAnimationListener mLightEnd=new AnimatedSprite.IAnimationListener() {
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) { }
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) { }
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
			//frame 6: the strike hits the shu in the cell below and the weis in that row
			if(pNewFrameIndex==6){
				// Anchors the strike at sprite x + 14 and y + 113, then probes 75 further in on
				// each axis. A sprite at (100, 50) probes the field at (189, 238). point.x is then
				// used as the row and point.y as the column.
				float x=pAnimatedSprite.getX()+51-37;
				float y=pAnimatedSprite.getY()+188-75;
				Point point= BattleField.getPosition(x+75, y+75);
				float mLeft;
				// A null point means the probe fell outside the field, so the strike hits nothing.
				if(point!=null){
					if(mShuSoliders[point.x][point.y]!=null&&mShuSoliders[point.x][point.y].isLive()){
						mShuSoliders[point.x][point.y].underAttack(1000, null);
					}
					// Each wei in the struck row is tested at its left edge, its right edge and
					// its centre. The continue after each hit stops a wei taking 1000 more than
					// once per strike.
					for(BaseWeiSolider mWeiSolider : getSortWeis(point.x)){
						mLeft=mWeiSolider.getX()+mWeiSolider.getActiveAnimatedSprite().getX();
						if(mLeft>=BattleField.getBeginXByColumnIndex(point.y)||mLeft<=BattleField.getEndXByColumnIndex(point.y)){
							mWeiSolider.underAttack(1000f, null);
							continue;
						} 
						mLeft=mWeiSolider.getX()+mWeiSolider.getActiveAnimatedSprite().getX()+mWeiSolider.getActiveAnimatedSprite().getTextureRegion().getOrgWidth();
						if(mLeft>=BattleField.getBeginXByColumnIndex(point.y)||mLeft<=BattleField.getEndXByColumnIndex(point.y)){
							mWeiSolider.underAttack(1000f, null);
							continue;
						}
						mLeft=mWeiSolider.getX()+mWeiSolider.getActiveAnimatedSprite().getX()+mWeiSolider.getActiveAnimatedSprite().getTextureRegion().getOrgWidth()/2;
						if(mLeft>=BattleField.getBeginXByColumnIndex(point.y)||mLeft<=BattleField.getEndXByColumnIndex(point.y)){
							mWeiSolider.underAttack(1000f, null);
							continue;
						}
					}
				}		
			}
		}
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			// Hidden after recycling so the pooled sprite is not drawn until it is reused.
			mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType(), pAnimatedSprite);
			pAnimatedSprite.setVisible(false);
			// This drops the oldest entry rather than this sprite. It relies on strikes finishing
			// in the order they were added, and on the list not being empty.
			lstLight.remove(0);
		}
	};

	/**
	 * The Zhang Fei skill runs in three stages: this listener plays the first roar,
	 * mZhangFeiKillSkillTwo plays the second, and mZhangFeiKillSkillEnd hides everything. Only the
	 * right roar carries the next listener, so each stage advances when the right roar finishes.
	 * mZhangFeiSkull and both roar sprites must be set before this runs.
	 */
	IEntityModifier.IEntityModifierListener mZhangFeiScaleEnd = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			mZhangFeiRightRoar.setCurrentTileIndex(0);
			mZhangFeiLeftRoar.setCurrentTileIndex(0);
			mZhangFeiRightRoar.setVisible(true);
			mZhangFeiLeftRoar.setVisible(true);
			// Rocks the skull between -15 and 15 degrees every 0.6 s with no end. Only the
			// clearEntityModifiers call in mZhangFeiKillSkillEnd stops it.
			mZhangFeiSkull.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.3f, -15.0f, 15.0f), new RotationModifier(0.3f, 15.0f, -15.0f) )));
			// The delays last 0.8 s and 1 s, then the skull fades from alpha 1 to 0.3 over 0.2 s,
			// 2 s in total.
			mZhangFeiSkull.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.8f, mGeneralsKillAvgHrut), new DelayModifier(1f, mGeneralsKillAvgHrut), new AlphaModifier(0.2F, 1.0F, 0.3F)));
			mZhangFeiLeftRoar.animate(100,false);
			mZhangFeiRightRoar.animate(100,false,mZhangFeiKillSkillTwo);
			SoundManager.play("KillZF");
			// Over 1 s the two roars split apart, the left one to x 0 and the right one to x 597.
			MoveXModifier mMoveLeftModifier=new  MoveXModifier(1.0f, mZhangFeiLeftRoar.getX(), 0.0f);
			mZhangFeiLeftRoar.registerEntityModifier(mMoveLeftModifier);
			MoveXModifier mMoveRightModifier=new  MoveXModifier(1.0f, mZhangFeiRightRoar.getX(), 597.0f);
			mZhangFeiRightRoar.registerEntityModifier(mMoveRightModifier);
		}
	};
	
	AnimatedSprite.IAnimationListener mZhangFeiKillSkillTwo=new AnimatedSprite.IAnimationListener() {
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, 	int pInitialLoopCount) {}
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,	int pOldFrameIndex, int pNewFrameIndex) {}
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			// Re-centres both roars in an 800 by 480 area before the second pass, so it starts
			// from the middle again. A 200 wide sprite lands at x 300.
			mZhangFeiLeftRoar.setPosition((800f-mZhangFeiLeftRoar.getWidth())/2, (480f-mZhangFeiLeftRoar.getHeight())/2);
			mZhangFeiRightRoar.setPosition((800f-mZhangFeiRightRoar.getWidth())/2, (480f-mZhangFeiRightRoar.getHeight())/2);
			mZhangFeiRightRoar.setCurrentTileIndex(0);
			mZhangFeiLeftRoar.setCurrentTileIndex(0);
			mZhangFeiLeftRoar.animate(100,false);
			mZhangFeiRightRoar.animate(100,false,mZhangFeiKillSkillEnd);
			SoundManager.play("KillZF");
			MoveXModifier mMoveLeftModifier=new  MoveXModifier(1.0f, mZhangFeiLeftRoar.getX(), 0.0f);
			mZhangFeiLeftRoar.registerEntityModifier(mMoveLeftModifier);
			MoveXModifier mMoveRightModifier=new  MoveXModifier(1.0f, mZhangFeiRightRoar.getX(), 597.0f);
			mZhangFeiRightRoar.registerEntityModifier(mMoveRightModifier);

		}
	};
	
	AnimatedSprite.IAnimationListener mZhangFeiKillSkillEnd=new AnimatedSprite.IAnimationListener() {
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, 	int pInitialLoopCount) {}
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,	int pOldFrameIndex, int pNewFrameIndex) {}
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			mZhangFeiSkull.setVisible(false);
			mZhangFeiLeftRoar.setVisible(false);
			mZhangFeiRightRoar.setVisible(false);
			// Clearing here ends the endless skull rotation, so the next use does not stack a
			// second loop on top of it.
			mZhangFeiSkull.clearEntityModifiers();
			mZhangFeiLeftRoar.clearEntityModifiers();
			mZhangFeiRightRoar.clearEntityModifiers();
		}
	};
}
