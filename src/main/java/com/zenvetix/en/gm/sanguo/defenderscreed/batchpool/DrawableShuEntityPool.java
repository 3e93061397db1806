/*
 * Builds a fresh Shu soldier entity of the requested type for the battle's soldier pool. The
 * handler is tied to a BattleScene, which it passes into each soldier's constructor, and it turns
 * off the base class's show-on-obtain and hide-on-recycle handling, so callers set visibility
 * themselves. Pool type ints are mapped to soldier types through EnumShuSoliderType.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.batchpool;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePoolHandlerBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.ArcherShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.CatapultShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.DrummerShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.FarmerShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.HeavyArmorShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.InfantryShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.KnightShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.WizardShuSolider;

import org.andengine.entity.IEntity;

/** 
 *  可绘制实体的pool，按类型创建蜀方的士兵。
 * */
public class DrawableShuEntityPool extends DrawablePoolHandlerBase{
	/**
	 * Cast once in the constructor so each allocation can hand the battle scene to the soldier's
	 * constructor.
	 */
	BattleScene mSceneBase;

	/**
	 * Only a BattleScene may be passed, or the cast throws ClassCastException. The management
	 * scheme is turned off here too.
	 */
	public DrawableShuEntityPool(SceneBase pScene, int pLayer) {
		super(pScene, pLayer);
		// The base class starts with management on, so it is switched off right after super().
		super.disableManageScheme();
		this.mSceneBase = (BattleScene)pScene;
	}
	
	/** 生产sprite完成关联，不同的关联。*/
	@Override
	public IEntity allocateItem(int pPoolType){
		// Any enum constant not listed in the switch below leaves this null, and null is then
		// returned.
		IEntity mBaseShuSolider = null;
		
		// The key is the soldier type's pool type. An unknown key gives null, and the switch then
		// throws NullPointerException.
		EnumShuSolider.EnumShuSoliderType mEnumShuSoliderType = EnumShuSolider.EnumShuSoliderType.getEnumShuSoliderType(pPoolType);
		switch(mEnumShuSoliderType){
			case SHUFarmer:
				mBaseShuSolider = new FarmerShuSolider(mSceneBase);
				break;
			case SHUArcher:
				mBaseShuSolider = new ArcherShuSolider(mSceneBase);
				break;
			case SHUDrummer:
				mBaseShuSolider = new DrummerShuSolider(mSceneBase);
				break;
			case SHUInfantry:
				mBaseShuSolider = new InfantryShuSolider(mSceneBase);
				break;
			case SHUKnight:
				mBaseShuSolider = new KnightShuSolider(mSceneBase);
				break;
			case SHUHeavyArmor:
				mBaseShuSolider = new HeavyArmorShuSolider(mSceneBase);
				break;
			case SHUWizard:
				mBaseShuSolider = new WizardShuSolider(mSceneBase);
				break;
			case SHUCatapult:
				mBaseShuSolider = new CatapultShuSolider(mSceneBase);
				break;
		}
		
		// A new entity is made on each call; nothing is cached here.
		return mBaseShuSolider;
	}

}
