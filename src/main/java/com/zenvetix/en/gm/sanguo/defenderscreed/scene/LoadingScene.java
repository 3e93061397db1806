/*
 * Drives a loading screen whose progress bar follows resource loading. onLoadingResources turns
 * the percentage into a fraction, and changProcessPic stretches the glow and red line and moves
 * the light head along with them. The preparing image shows until the base class reports a real
 * update, after which the loading image replaces it. When progress reaches exactly 1, the pulsing
 * loops become single flashes, the loading image fades out, and after a 0.5 second delay mEnd sets
 * the inherited transit flag. A top banner is shown on start and hidden on stop, and a random tip
 * fills the text.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.opengl.GLES20;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.LoadingSceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerPosition;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerType;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.JPConfig;
import com.zenvetix.en.gm.sanguo.ext.dc.IActivityListener;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class LoadingScene extends LoadingSceneBase {

	final static String[] LOADING_TEXTS = JPConfig.LOADING_TEXTS;

	/**
	 * Set once full progress is handled. This stops onLoadingResources from redrawing the bar and
	 * keeps the end sequence from running more than once.
	 */
	boolean isLoadEnd;
	final EnumBannerType mADType = EnumBannerType.AdMob;

	public void onStart() {
		super.onStart();

		((IActivityListener) WSWAndEngineActivity.getInstance()).showAD(mADType, EnumBannerPosition.TOP);

		isLoadEnd = false;

		imgRedlineglow = ((Image) this.getEntityManager().getEntity("imgRedlineglow"));
		// The bars start at zero width and grow in changProcessPic.
		imgRedlineglow.getEntity().setWidth(0);
		AlphaModifier mRedlineglowModifiy1 = new AlphaModifier(0.25f, 0, 1);
		AlphaModifier mRedlineglowModifiy2 = new AlphaModifier(0.25f, 1, 0);
		SequenceEntityModifier mRedlineglowS = new SequenceEntityModifier(mRedlineglowModifiy1, mRedlineglowModifiy2);
		// The loop pulses alpha from 0 to 1 to 0 over 0.5 seconds and repeats until it is cleared
		// at full progress.
		LoopEntityModifier loopRedlineglow = new LoopEntityModifier(mRedlineglowS);
		imgRedlineglow.getEntity().registerEntityModifier(loopRedlineglow);

		imgRedline = ((Image) this.getEntityManager().getEntity("imgRedline"));
		imgRedline.getEntity().setWidth(0);

		imgLighthead = ((Image) this.getEntityManager().getEntity("imgLighthead"));

		// When isGivingDay is set, an extra sprite is placed 10 to the right of and 30 above the
		// light head, and changProcessPic keeps it in that offset.
		if (GameConfig.isGivingDay) {
			mTurkeySprite = WSWEntity.createSprite(this, imgLighthead.getEntity().getX() + 10, imgLighthead.getEntity()
					.getY() - 30, "loadingTurckey");
			getScene().attachChild(mTurkeySprite);
		}

		imgRedLeft = ((Image) this.getEntityManager().getEntity("imgRedLeft"));
		// Standard alpha blending lets setAlpha and the alpha modifiers fade these images.
		imgRedLeft.getEntity().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		imgRedLeft.getEntity().setAlpha(0);
		AlphaModifier mLeftModifiy1 = new AlphaModifier(0.25f, 0, 1);
		AlphaModifier mLeftModifiy2 = new AlphaModifier(0.25f, 1, 0);
		SequenceEntityModifier mLeftS = new SequenceEntityModifier(mLeftModifiy1, mLeftModifiy2);
		LoopEntityModifier loopLeft = new LoopEntityModifier(mLeftS);
		imgRedLeft.getEntity().registerEntityModifier(loopLeft);

		imgRedRight = ((Image) this.getEntityManager().getEntity("imgRedRight"));
		imgRedRight.getEntity().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// The right flash stays hidden until full progress.
		imgRedRight.getEntity().setAlpha(0);

		imgLoading = ((Image) this.getEntityManager().getEntity("imgLoading"));
		imgLoading.getEntity().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		imgLoading.getEntity().setAlpha(0);

		imgPreparing = ((Image) this.getEntityManager().getEntity("imgPreparing"));
		imgPreparing.getEntity().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// The preparing image is visible first; onUpdate swaps it for the loading image.
		imgPreparing.getEntity().setAlpha(1);

		Text txt_Loading = (Text) this.getEntityManager().getEntity("txt_Loading");
		org.andengine.entity.text.Text mEntityTxt = (org.andengine.entity.text.Text) txt_Loading.getEntity();
		mEntityTxt.setAutoWrap(org.andengine.entity.text.Text.TextOptions.AutoWrap.WORDS);
		// Tip text wraps at word boundaries at a width of 700.
		mEntityTxt.setAutoWrapWidth(700f);
		// Picks one tip, using an index between 0 and the array length minus 1.
		txt_Loading.setText(LOADING_TEXTS[WSWRandomUtil.getInteger(0, LOADING_TEXTS.length - 1)]);
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);

		// mRealUpdate comes from the base class. Once it is true, the preparing image is hidden
		// and the loading image shown on every frame.
		if (mRealUpdate) {
			imgPreparing.getEntity().setAlpha(0);
			imgLoading.getEntity().setAlpha(1);

		}
	}

	private void changProcessPic(float presentValue) {
		float secondWidth = 550 * presentValue;
		imgRedlineglow.getEntity().setWidth(secondWidth);

		secondWidth = 510 * presentValue;
		imgRedline.getEntity().setWidth(secondWidth);

		imgLighthead.getEntity()
				.setPosition(imgLighthead.getEntity().getInitialX() + secondWidth, imgLighthead.getEntity().getInitialY());

		if (mTurkeySprite != null) {
			mTurkeySprite.setPosition(imgLighthead.getEntity().getX() + 10, imgLighthead.getEntity().getY() - 30);
		}

		// This is an exact float equality with 1, reached when onLoadingResources is given 100.
		if (presentValue == 1) {
			AlphaModifier mLoading = new AlphaModifier(0.5f, 1, 0);
			imgLoading.getEntity().registerEntityModifier(mLoading);

			// The light head returns to its starting position once loading completes.
			imgLighthead.getEntity().setPosition(imgLighthead.getEntity().getInitialX(),
					imgLighthead.getEntity().getInitialY());

			isLoadEnd = true;

			AlphaModifier mLeftModifiy1 = new AlphaModifier(0.25f, 0, 1);
			AlphaModifier mLeftModifiy2 = new AlphaModifier(0.25f, 1, 0);
			SequenceEntityModifier mLeftS = new SequenceEntityModifier(mLeftModifiy1, mLeftModifiy2);
			imgRedRight.getEntity().registerEntityModifier(mLeftS);

			// The looping pulse is cleared before the single flash is registered, so only one
			// modifier drives the left image's alpha.
			imgRedLeft.getEntity().clearEntityModifiers();

			AlphaModifier mLeftModifiy3 = new AlphaModifier(0.25f, 0, 1);
			AlphaModifier mLeftModifiy4 = new AlphaModifier(0.25f, 1, 0);
			SequenceEntityModifier mSEnd = new SequenceEntityModifier(mLeftModifiy3, mLeftModifiy4);
			imgRedLeft.getEntity().registerEntityModifier(mSEnd);

			// The glow ends with a single fade up to fully visible.
			imgRedlineglow.getEntity().clearEntityModifiers();
			AlphaModifier mRedlineglowModifiy = new AlphaModifier(0.25f, 0, 1);
			imgRedlineglow.getEntity().registerEntityModifier(mRedlineglowModifiy);

			// The delay only acts as a timer. Its 0.5 seconds match the length of the flashes, and
			// mEnd fires when it finishes.
			SequenceEntityModifier mRedLine = new SequenceEntityModifier(new DelayModifier(0.5f, mEnd));
			imgRedline.getEntity().registerEntityModifier(mRedLine);
		}
	}

	IEntityModifier.IEntityModifierListener mEnd = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			// Set only here, after the closing delay, so the inherited transit flag waits for the
			// end animation.
			isTransitSceneNow = true;
		}

	};

	@Override
	public void onStop() {
		super.onStop();

		((IActivityListener) WSWAndEngineActivity.getInstance()).hideAD(mADType);
	}

	/**
	 * Null unless isGivingDay was set in onStart, which is why changProcessPic checks for null.
	 */
	Sprite mTurkeySprite;
	Image imgPreparing;
	Image imgLoading;
	Image imgRedline;
	Image imgLighthead;
	Image imgRedlineglow;
	Image imgRedLeft;
	Image imgRedRight;

	@Override
	public void onLoadingResources(int pPerc) {
		// Calls that arrive after full progress are ignored. A pPerc of 100 becomes 1 through the
		// 0.01 scale and triggers the end sequence.
		if (!isLoadEnd) {
			changProcessPic(pPerc * 0.01f);
		}
	}
}
