/*
 * Makes buff icon sprites for a battle scene's pool and picks each texture name from the pool type
 * number. Numbers of 1000 and up name a rune (锦囊) by its EMP type, and smaller ones name a soldier
 * skill. The management scheme is switched off, so callers show and hide the icons.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.batchpool;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePoolHandlerBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;

import org.andengine.entity.IEntity;

/** 
 *  可绘制实体的pool，按士兵技能或锦囊创建buff图标。
 * */
public class DrawableSoliderSkillEntityPool extends DrawablePoolHandlerBase{
	BattleScene mSceneBase;

	public DrawableSoliderSkillEntityPool(SceneBase pScene, int pLayer) {
		super(pScene, pLayer);
		super.disableManageScheme();
		this.mSceneBase = (BattleScene)pScene;
	}
	
	/** 生产sprite完成关联。*/
	@Override
	public IEntity allocateItem(int pPoolType){
		String mTextureName;
		// The value 1000 divides the two ranges, so a soldier pool type must stay at 9 or below
		// for its skill numbers to stay under it.
		if(pPoolType >= 1000){
			// 锦囊: EMP id * 1000, for example 2000 is EMP_Inspire.
			mTextureName = EnumCommon.EnumEMPType.getEnumEMPType(pPoolType / 1000).toString();
		}else{
			// 士兵技能: soldier pool type * 100 + skill number 1..3, for example 402 is
			// "SHUKnight2" and 201 is "SHUDrummer1".
			mTextureName = EnumShuSolider.EnumShuSoliderType.getTextureId(pPoolType / 100) + (pPoolType % 100);
		}
		// The sprite starts at 0,0, and the caller places it.
		return WSWEntity.createSprite(mSceneBase, 0, 0, mTextureName);
	}

}
