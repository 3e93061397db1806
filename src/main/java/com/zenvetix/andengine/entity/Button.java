package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.entity.EntityConfig;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

/**
 * A button: touch-up inside it sends the configured event to the owner scene. Tiles of its
 * texture: 0 normal, 1 pressed, 2 disabled look (as far as the texture has them).
 */
public class Button extends BaseEntity {
	public static final String CLICK_SOUND = "blrClick";
	protected static final int TILE_NORMAL = 0;
	protected static final int TILE_PRESSED = 1;
	protected static final int TILE_DISABLED = 2;

	private boolean mDisabled;
	private boolean mDisabledLook;

	public Button(SceneBase scene, EntityConfig config) {
		super(scene, config);
	}

	@Override
	protected Entity createEntity() {
		return new AnimatedSprite(mConfig.getX(), mConfig.getY(),
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mScene, mConfig.getTextureRegion()),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
				return onTouched(event);
			}
		};
	}

	@Override
	public AnimatedSprite getEntity() {
		return (AnimatedSprite) mEntity;
	}

	public ButtonConfig getConfig() {
		return (ButtonConfig) mConfig;
	}

	/** A hidden button takes no taps; one in a hidden layer does, its scene checks that. */
	protected boolean onTouched(TouchEvent event) {
		if (!mEntity.isVisible() || mDisabled) {
			return false;
		}
		if (event.isActionDown()) {
			showTile(TILE_PRESSED);
		} else if (event.isActionUp()) {
			showTile(TILE_NORMAL);
			onClick();
		} else if (event.isActionCancel()) {
			showTile(TILE_NORMAL);
		}
		return true;
	}

	protected void onClick() {
		if (getConfig().isEnableSound()) {
			SoundManager.play(CLICK_SOUND);
		}
		mScene.onEvent(getConfig().getOnButtonUp());
	}

	protected void showTile(int tile) {
		AnimatedSprite sprite = getEntity();
		sprite.setCurrentTileIndex(Math.min(tile, sprite.getTileCount() - 1));
	}

	public void setDisable(boolean disabled) {
		setDisable(disabled, true);
	}

	/** changeLook false blocks taps without the disabled look. */
	public void setDisable(boolean disabled, boolean changeLook) {
		mDisabled = disabled;
		mDisabledLook = disabled && changeLook;
		showTile(mDisabledLook ? TILE_DISABLED : TILE_NORMAL);
	}

	public boolean isDisabled() {
		return mDisabled;
	}

	@Override
	public void show() {
		super.show();
		if (mDisabled) {
			setDisable(false);
		}
	}
}
