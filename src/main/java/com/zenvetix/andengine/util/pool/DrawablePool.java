/*
 * Narrows the generic object pool to AndEngine entities: items come from the given handler and are
 * cast to IEntity on the way out.
 */
package com.zenvetix.andengine.util.pool;

import com.zenvetix.pool.ObjectPool;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Pools of drawable entities by type, made by the handler.
 */
public class DrawablePool extends ObjectPool {

	public DrawablePool(DrawablePoolHandlerBase handler) {
		super(handler);
	}

	@Override
	public IEntity obtainPoolItem(int poolType) {
		return (IEntity) super.obtainPoolItem(poolType);
	}

	public void recyclePoolItem(int poolType, IEntity item) {
		super.recyclePoolItem(poolType, item);
	}

	/**
	 * Throws ClassCastException when that pool type's items aren't animated sprites.
	 */
	public AnimatedSprite obtainAnimatedSprite(int poolType) {
		return (AnimatedSprite) obtainPoolItem(poolType);
	}
}
