/*
 * Wraps an engine text entity built from the layout's font, initial text and maximum length, and
 * lets scene code replace the text.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.EntityConfig;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;

/**
 * A label in one of the named fonts.
 */
public class Text extends BaseEntity {

	public Text(SceneBase scene, EntityConfig config) {
		super(scene, config);
	}

	@Override
	protected Entity createEntity() {
		// The character capacity is fixed here from maxLength (500 by default), so later setText
		// strings must stay within it.
		return new org.andengine.entity.text.Text(mConfig.getX(), mConfig.getY(),
				WSWAndEngineActivity.getResourceManager().getFont(mScene, mConfig.getFont()), mConfig.getText(),
				mConfig.getMaxLength(), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	}

	public void setText(String text) {
		((org.andengine.entity.text.Text) mEntity).setText(text);
	}
}
