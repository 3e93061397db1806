/*
 * Builds a scene's entities from layout JSON and keeps them in a map by id. createAll reads each
 * element's type, parses it into a config, makes the entity by reflection through create, and
 * attaches it to its parent layer or to the scene. Buttons are registered as scene touch areas
 * when they are created. Push buttons can be collected by group so one press releases the others.
 */
package com.zenvetix.andengine.entity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.entity.EntityConfig;
import com.zenvetix.andengine.scene.SceneBase;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;

/**
 * The named entities of one scene: those of its layout, and those the code creates.
 */
public class EntityManager {
	private static final Gson GSON = new Gson();
	private final SceneBase mScene;
	private final HashMap<String, BaseEntity> mEntities = new HashMap<String, BaseEntity>();

	public EntityManager(SceneBase scene) {
		mScene = scene;
	}

	public BaseEntity getEntity(String id) {
		return mEntities.get(id);
	}

	/** Creates the entity and registers it under the config's id; the caller attaches it. */
	public <T extends BaseEntity> T create(Class<T> type, EntityConfig config) {
		T entity;
		try {
			// Every entity class needs a public constructor taking (SceneBase, EntityConfig); any
			// reflection failure is rethrown with the entity id.
			entity = type.getConstructor(SceneBase.class, EntityConfig.class).newInstance(mScene, config);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot create " + config.getId(), e);
		}
		// A duplicate id replaces the earlier map entry, while the earlier entity stays attached
		// where it was.
		mEntities.put(config.getId(), entity);
		if (entity instanceof Button) {
			// This also covers PushButton, which extends Button.
			mScene.getScene().registerTouchArea((ITouchArea) entity.getEntity());
		}
		return entity;
	}

	/** Builds the layout's entities in order, each attached to its layer or to the scene. */
	public void createAll(JsonArray layout) {
		for (JsonElement element : layout) {
			String type = element.getAsJsonObject().get("type").getAsString();
			boolean button = type.equals("button") || type.equals("pushbutton");
			// "button" and "pushbutton" are parsed as ButtonConfig so their event, sound, pushed
			// and group fields are read.
			EntityConfig config = GSON.fromJson(element, button ? ButtonConfig.class : EntityConfig.class);
			BaseEntity entity = create(classOf(type), config);
			entity.getEntity().setVisible(config.isVisible());
			// A parent must come earlier in the array than its children, because lookups only see
			// entities already created.
			Entity parent = config.getParent() == null ? mScene.getScene() : getEntity(config.getParent()).getEntity();
			parent.attachChild(entity.getEntity());
		}
	}

	private static Class<? extends BaseEntity> classOf(String type) {
		if (type.equals("image")) {
			return Image.class;
		} else if (type.equals("button")) {
			return Button.class;
		} else if (type.equals("pushbutton")) {
			return PushButton.class;
		} else if (type.equals("text")) {
			return Text.class;
		}
		// Unknown types, including plain layers, become bare entities.
		return BaseEntity.class;
	}

	ArrayList<PushButton> getPushButtons(String group) {
		ArrayList<PushButton> buttons = new ArrayList<PushButton>();
		for (BaseEntity entity : mEntities.values()) {
			// The order follows HashMap iteration and is therefore unspecified.
			if (entity instanceof PushButton && group.equals(((PushButton) entity).getConfig().getGroup())) {
				buttons.add((PushButton) entity);
			}
		}
		return buttons;
	}
}
