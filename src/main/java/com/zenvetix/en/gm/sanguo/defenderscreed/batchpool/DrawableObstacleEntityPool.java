/*
 * Makes obstacle entities for a battle scene's pool: each pool type number is turned into an
 * obstacle type, and a new ObstacleEntity is built for it. The management scheme is switched off,
 * so callers show and hide items themselves.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.batchpool;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePoolHandlerBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.EnumObstacle;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.ObstacleEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import org.andengine.entity.IEntity;

/** 
 *  可绘制实体的pool，按类型创建障碍物。
 * */
public class DrawableObstacleEntityPool extends DrawablePoolHandlerBase{
	BattleScene mSceneBase;

	public DrawableObstacleEntityPool(SceneBase pScene, int pLayer) {
		super(pScene, pLayer);
		super.disableManageScheme();
		// The scene must be a BattleScene, or construction fails with a ClassCastException.
		this.mSceneBase = (BattleScene)pScene;
	}
	
	/** 生产sprite完成关联。*/
	@Override
	public IEntity allocateItem(int pPoolType){
		return new ObstacleEntity(mSceneBase, EnumObstacle.EnumObstacleType.getEnumType(pPoolType));
	}

}
