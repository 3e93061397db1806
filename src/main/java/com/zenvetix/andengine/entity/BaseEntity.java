/*
 * Pairs a scene and its layout config with an engine entity that subclasses build by overriding
 * createEntity.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.config.entity.EntityConfig;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;

/**
 * A named entity of a scene. Plain layers are bare engine entities.
 */
public class BaseEntity {
	protected final SceneBase mScene;
	protected final EntityConfig mConfig;
	protected final Entity mEntity;

	public BaseEntity(SceneBase scene, EntityConfig config) {
		mScene = scene;
		mConfig = config;
		// createEntity runs inside the constructor, before subclass fields are initialised, so
		// overrides may rely only on mScene and mConfig.
		mEntity = createEntity();
	}

	protected Entity createEntity() {
		return new Entity(mConfig.getX(), mConfig.getY());
	}

	public Entity getEntity() {
		return mEntity;
	}

	public void show() {
		mEntity.setVisible(true);
	}

	public void hide() {
		mEntity.setVisible(false);
	}
}
