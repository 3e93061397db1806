package com.zenvetix.en.gm.sanguo.defenderscreed.batchpool;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePoolHandlerBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import org.andengine.entity.IEntity;

/** 
 *  可绘制实体的pool，按武将技能ID创建技能图标。
 * */
public class DrawableGeneralsSkillEntityPool extends DrawablePoolHandlerBase{
	BattleScene mSceneBase;

	/**
	 * Only a BattleScene may be passed, or the cast throws ClassCastException. The management
	 * scheme is turned off here too.
	 */
	public DrawableGeneralsSkillEntityPool(SceneBase pScene, int pLayer) {
		super(pScene, pLayer);
		super.disableManageScheme();
		this.mSceneBase = (BattleScene)pScene;
	}
	
	/** 生产sprite完成关联。*/
	@Override
	public IEntity allocateItem(int pPoolType){
		// The key is a skill id of the selected general; the icon is named like "HuangZhong2".
		return WSWEntity.createSprite(mSceneBase, 0, 0,
				mSceneBase.selectHero.getEnumGeneralsType().toString() + pPoolType);
	}

}
