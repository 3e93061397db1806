/*
 * Creates Wei side soldiers, heroes and smoke effects for a pool keyed by integer type.
 * allocateItem, overriding the base handler, resolves the pool type through
 * getEnumWeiSoliderTypeByPoolType and switches on the result. Each regular soldier class serves
 * three levels. Every soldier and hero constructor receives the resolved enum, so one class can
 * tell its level or role. Smoke kinds are built as a plain Entity holding two animated sprites.
 * The constructor disables the base class's management scheme and keeps the scene as a
 * BattleScene.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.batchpool;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePoolHandlerBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.AssassinWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.HeavyArmorWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.InfantryWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.KnightWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.TankWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWarrior;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWenguan;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroCaoCun;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroCaoRen;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroDengAi;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroShiA;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroSiMaYi;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroZhouYu;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/** 
 *  可绘制实体的pool，按类型创建魏方的士兵和烟雾。
 * */
public class DrawableWeiEntityPool extends DrawablePoolHandlerBase{
	/**
	 * Battle scene shared with every soldier and smoke sprite this pool creates.
	 */
	BattleScene mSceneBase;

	public DrawableWeiEntityPool(SceneBase pScene, int pLayer) {
		super(pScene, pLayer);
		super.disableManageScheme();
		// Throws ClassCastException if the scene passed in is not a BattleScene.
		this.mSceneBase = (BattleScene)pScene;
	}
	
	/** 生产sprite完成关联，不同的关联。*/
	@Override
	public IEntity allocateItem(int pPoolType){
		IEntity mBaseWeiSolider = null;
		
		// If this lookup returns null, the switch throws NullPointerException instead of returning
		// null.
		EnumWeiSolider.EnumWeiSoliderType mEnumShuSoliderType =  EnumWeiSolider.EnumWeiSoliderType.getEnumWeiSoliderTypeByPoolType(pPoolType);
		// Kinds with no case leave the result null, and that null is returned to the base handler.
		switch(mEnumShuSoliderType){
			/** Infantry*/
			case LV1WEIInfantry:
			// The LV1 to LV3 cases fall through to one constructor call. The enum passed in is the
			// only thing that tells the levels apart.
			case LV2WEIInfantry:
			case LV3WEIInfantry:
				mBaseWeiSolider = new InfantryWeiSolider(mSceneBase, mEnumShuSoliderType);
				break;		
			
			/** heavy Armor*/
			case LV1Wei_heavyArmor:
			case LV2Wei_heavyArmor:
			case LV3Wei_heavyArmor:
				mBaseWeiSolider = new HeavyArmorWeiSolider(mSceneBase, mEnumShuSoliderType);
				break;	
				
			/** Assassin*/
			case LV1Wei_Assassin:
			case LV2Wei_Assassin:
			case LV3Wei_Assassin:	
				mBaseWeiSolider = new AssassinWeiSolider(mSceneBase, mEnumShuSoliderType);
				break;	
				
			/** ArmoredKnight*/
			case LV1Wei_Knight:
			case LV2Wei_Knight:
			case LV3Wei_Knight:	
				mBaseWeiSolider = new KnightWeiSolider(mSceneBase, mEnumShuSoliderType);
				break;	
				
			/** Tank*/
			case LV1wei_Tank:
			case LV2wei_Tank:
			case LV3wei_Tank:	
				mBaseWeiSolider = new TankWeiSolider(mSceneBase, mEnumShuSoliderType);
				break;
				
			case SmokeTop:
				// Smoke is a bare container with no image of its own. Its two children are the
				// looping smoke and the end animation, both at the container's origin.
				mBaseWeiSolider = new Entity();
				mBaseWeiSolider.attachChild(WSWEntity.createAnimatedSprite(this.mSceneBase, 0, 0, "WeiSmoke"));
				mBaseWeiSolider.attachChild(WSWEntity.createAnimatedSprite(this.mSceneBase, 0, 0, "WeiSmokeEnd"));
				break;
			// Bottom smoke has the same structure but uses the shadow assets, so it can go on a
			// separate layer from the top smoke.
			case SmokeBottom:
				mBaseWeiSolider = new Entity();
				mBaseWeiSolider.attachChild(WSWEntity.createAnimatedSprite(this.mSceneBase, 0, 0, "WeiSmoke_Shadow"));
				mBaseWeiSolider.attachChild(WSWEntity.createAnimatedSprite(this.mSceneBase, 0, 0, "WeiSmoke_ShadowEnd"));
				break;
				
				
				/** Hero的武将*/
				
			case WeiWarrior:
				// Each hero and officer kind has its own class, still given the resolved enum like
				// the regular soldiers.
				mBaseWeiSolider = new WeiWarrior(mSceneBase, mEnumShuSoliderType);
				break;
				
			case WeiWenguan:
				mBaseWeiSolider = new WeiWenguan(mSceneBase, mEnumShuSoliderType);
				break;
				
			case Wu_ShiA1:
				mBaseWeiSolider = new WuHeroShiA(mSceneBase, mEnumShuSoliderType);
				break;	
				
			case Wu_CaoRen3:
				mBaseWeiSolider = new WuHeroCaoRen(mSceneBase, mEnumShuSoliderType);
				break;	
				
			case Wu_CaoCun4:
				mBaseWeiSolider = new WuHeroCaoCun(mSceneBase, mEnumShuSoliderType);
				break;	
				
			case Wu_ZhouYu5:
				mBaseWeiSolider = new WuHeroZhouYu(mSceneBase, mEnumShuSoliderType);
				break;	
				
			case Wu_SiMaYi7:
				mBaseWeiSolider = new WuHeroSiMaYi(mSceneBase, mEnumShuSoliderType);
				break;	
				
			case Wu_DengAi8:
				mBaseWeiSolider = new WuHeroDengAi(mSceneBase, mEnumShuSoliderType);
				break;	
		}
		
		// Returns the new entity, or null when the type had no case.
		return mBaseWeiSolider;
	}

}
