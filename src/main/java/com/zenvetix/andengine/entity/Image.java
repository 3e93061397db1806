/*
 * Makes a plain sprite from a named texture region held by the resource manager.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.EntityConfig;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

/**
 * A picture: a sprite of the configured texture region.
 */
public class Image extends BaseEntity {

	public Image(SceneBase scene, EntityConfig config) {
		super(scene, config);
	}

	@Override
	protected Entity createEntity() {
		// The region must come from an atlas loaded before this point; the lookup gives null for a
		// name no loaded atlas holds.
		return new Sprite(mConfig.getX(), mConfig.getY(),
				WSWAndEngineActivity.getResourceManager().getTextureRegion(mScene, mConfig.getTextureRegion()),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	}

	@Override
	public Sprite getEntity() {
		return (Sprite) mEntity;
	}
}
