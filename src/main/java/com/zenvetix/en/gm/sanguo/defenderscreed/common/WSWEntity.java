/*
 * Factory helpers that build engine entities from texture, tiled-texture or font names looked up
 * in the activity's resource manager. Sprites and text use the activity's vertex buffer object
 * manager. Buttons go through the scene's entity manager with a filled-in config. Also sets up a
 * projectile-like motion handler, frame-mirrored animation playback, and four mask sprites that
 * leave a rectangular hole.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.EMPDropSprite;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.RunneDropSprite;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * 类 名：WSWEntity<br>
 * 功能说明：WSW的界面元素的封装类，可以快速地生成界面组件<br>
 * 
 */
public class WSWEntity {

	public static Sprite createSprite(SceneBase mSceneBase, float pX, float pY, String pTextureRegionName) {
		Sprite mSprite = new Sprite(pX, pY, WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, pTextureRegionName),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		return mSprite;
	}

	public static Sprite createSprite(SceneBase mSceneBase, float pX, float pY, int width, int height, String pTextureRegionName) {
		Sprite mSprite = new Sprite(pX, pY, width, height,
				WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, pTextureRegionName), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		return mSprite;
	}

	public static Sprite createSprite(SceneBase mSceneBase, float pX, float pY, String pTextureRegionName, boolean isVisiable) {
		Sprite mSprite = new Sprite(pX, pY, WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, pTextureRegionName),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mSprite.setVisible(isVisiable);
		return mSprite;
	}

	/**
	 * A lookup or construction failure is swallowed, so callers get null and must check for it.
	 */
	public static AnimatedSprite createAnimatedSprite(SceneBase mSceneBase, float pX, float pY, String pTextureRegionName) {
		AnimatedSprite sprite = null;
		try {
			sprite = new AnimatedSprite(pX, pY, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, pTextureRegionName),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		} catch (Exception exp) {
			exp.getMessage();
		}
		return sprite;
	}

	public static EMPDropSprite createEMPDropSprite(SceneBase mSceneBase, float pX, float pY, String pTextureRegionName) {
		EMPDropSprite info = new EMPDropSprite(pX, pY, WSWAndEngineActivity.getResourceManager()
				.getTextureRegion(mSceneBase, pTextureRegionName), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		return info;
	}

	public static RunneDropSprite createRunneDropSprite(SceneBase mSceneBase, float pX, float pY, String pTextureRegionName) {
		RunneDropSprite info = new RunneDropSprite(pX, pY, WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, pTextureRegionName),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		return info;
	}

	/**
	 * The button-up name is also used as the button id, so two buttons with the same handler name
	 * share an id.
	 */
	public static Button createButton(SceneBase mSceneBase, float pX, float pY, String pTextureRegionName, String buttonUpName) {
		ButtonConfig mModeBtn = new ButtonConfig();
		mModeBtn.setX(pX);
		mModeBtn.setY(pY);
		mModeBtn.setId(buttonUpName);
		mModeBtn.setTextureRegion(pTextureRegionName);
		mModeBtn.setOnButtonUp(buttonUpName);
		return mSceneBase.getEntityManager().create(Button.class, mModeBtn);
	}

	public static Button createButton(SceneBase mSceneBase, float pX, float pY, String pTextureRegionName, String buttonUpName, boolean isPlaySounde) {
		ButtonConfig mModeBtn = new ButtonConfig();
		mModeBtn.setX(pX);
		mModeBtn.setY(pY);
		mModeBtn.setId(buttonUpName);
		mModeBtn.setTextureRegion(pTextureRegionName);
		mModeBtn.setOnButtonUp(buttonUpName);
		mModeBtn.setEnableSound(isPlaySounde);
		return mSceneBase.getEntityManager().create(Button.class, mModeBtn);
	}

	public static Text createText(SceneBase mSceneBase, float pX, float pY, String fontID, String txtContent, int pCharactersMaximum) {
		Text info = new Text(pX, pY, WSWAndEngineActivity.getResourceManager().getFont(null, fontID), txtContent, pCharactersMaximum,
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		return info;
	}

	/**
	 * The character limit is the text length plus one, for example 6 for "Score"; longer strings
	 * set later need the other overload.
	 */
	public static Text createText(SceneBase mSceneBase, float pX, float pY, String fontID, String txtContent) {
		Text info = new Text(pX, pY, WSWAndEngineActivity.getResourceManager().getFont(null, fontID), txtContent, txtContent.length() + 1,
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		return info;
	}

	/**
	 * Sets up motion toward xEnd over mSumTimes. The horizontal speed is the average speed minus
	 * v1, and the vertical speed is the negated horizontal speed, the same as dividing by
	 * tan(-45°). The Y acceleration brings the vertical speed to zero at half the time. Example:
	 * xBegin 100, xEnd 400, v1 0, mSumTimes 3 gives Vx 100, Vy about -100, and g about 66.7; Vy
	 * reaches zero after 1.5.
	 */
	public static PhysicsHandler registerPhysicsHandler(IEntity mSprite, float xBegin, float xEnd, float v1, float mSumTimes) {
		float Vx, Vy;
		float g;

		float S = xEnd - xBegin;
		Vx = S / mSumTimes - v1;
		PhysicsHandler mPhysicsHandler = new AngularPhysicsHandler(mSprite, mSumTimes);
		mPhysicsHandler.setVelocityX(Vx);
		Vy = (float) (Vx / Math.tan(Math.toRadians(-45)));

		// avy=g*t
		// 0-vy= g * (t/2)
		// g=-2vy/t
		g = -2 * Vy / mSumTimes;// 速度递减到0的时候，就是最高点了,半个抛物线
		mPhysicsHandler.setAccelerationY(g);
		mPhysicsHandler.setVelocityY(Vy);
		// Once registered, the handler moves the entity on every engine update, and the caller
		// receives it to adjust it or unregister it.
		mSprite.registerUpdateHandler(mPhysicsHandler);
		return mPhysicsHandler;
	}

	/**
	 * Plays each frame mirrored: every frame change sets the tile to count-1-new. With 4 tiles,
	 * frame 0 shows tile 3 and frame 1 shows tile 2. It plays once at 100 ms per frame.
	 */
	public static void animateReverse(AnimatedSprite mAnimatedSprite) {
		AnimatedSprite.IAnimationListener mIAnimationListener = new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
				pAnimatedSprite.setCurrentTileIndex(pAnimatedSprite.getTileCount() - 1 - pNewFrameIndex);
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

			}
		};
		mAnimatedSprite.animate(100, false, mIAnimationListener);
	}

	/**
	 * Same mirrored playback as the overload above, with a caller-chosen per-frame duration in
	 * milliseconds.
	 */
	public static void animateReverse(AnimatedSprite mAnimatedSprite, long time) {
		AnimatedSprite.IAnimationListener mIAnimationListener = new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
				pAnimatedSprite.setCurrentTileIndex(pAnimatedSprite.getTileCount() - 1 - pNewFrameIndex);
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

			}
		};
		mAnimatedSprite.animate(time, false, mIAnimationListener);
	}

	/***
	 * 显示一个透明区域
	 * 
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param sprites
	 */
	public static void showEmptyArea(float x, float y, float w, float h, Sprite... sprites) {
		// Needs left, right, top and bottom masks in that order; with fewer than four it changes
		// nothing, and extra sprites are ignored.
		if (sprites.length < 4) {
			return;
		}
		Sprite bgLeft = sprites[0];
		Sprite bgRight = sprites[1];
		Sprite bgTop = sprites[2];
		Sprite bgBottom = sprites[3];

		// 左、右、上、下四块遮罩围出中间的空洞区域
		bgLeft.setWidth(x);
		// Heights use a fixed 480 screen height, and the right strip uses 800 as the screen width.
		bgLeft.setHeight(480);
		bgLeft.setPosition(0, 0);

		bgRight.setWidth(800 - x + w);
		bgRight.setHeight(480);
		bgRight.setPosition(x + w, 0);

		// Top and bottom masks span only the hole's width. For x=100, y=50, w=200, h=100, the top
		// is 200x50 at (100,0) and the bottom is 200x330 at (100,150).
		bgTop.setWidth(w);
		bgTop.setHeight(y);
		bgTop.setPosition(x, 0);

		bgBottom.setWidth(w);
		bgBottom.setHeight(480 - y - h);
		bgBottom.setPosition(x, y + h);
	}

}
