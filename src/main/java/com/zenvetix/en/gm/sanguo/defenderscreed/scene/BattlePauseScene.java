/*
 * Shows the pause overlay over a running battle. onStart turns off this scene's background, pauses
 * the background music, shows the top banner ad and sets the sound and vibration buttons to match
 * GameConfig, and onStop hides that ad again. Button events either return to the battle, restart
 * it through the parent BattleScene, go to IndexScene, or flip a setting. A flipped setting is
 * saved through AppConfigRule and applied to the audio or vibrator manager.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerPosition;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.ext.dc.IActivityListener;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class BattlePauseScene extends SceneBase {
	/**
	 * One ad type is shared by showAD in onStart and hideAD in onStop, so both calls act on the
	 * same banner.
	 */
	final EnumBannerType mADType = EnumBannerType.AdMob;
	@Override
	public void onStart() {
		super.onStart();
		getScene().setBackgroundEnabled(false);
		MusicManager.pause("bgMusic");
		((IActivityListener) WSWAndEngineActivity.getInstance()).showAD(mADType, EnumBannerPosition.TOP);
		
		if (WSWAndEngineActivity.isLanguageZH()) {
			Sprite Pausetitle = (Sprite) getEntityManager().getEntity("Pausetitle").getEntity();
			// Center the title horizontally on the 800px wide screen
			Pausetitle.setPosition((800 - Pausetitle.getWidth()) / 2, Pausetitle.getY());
		}

		// Pushed means the setting is off, so the flag is inverted: with isPlaySound true the
		// button is set to not pushed.
		PushButton btnSound = (PushButton) mEntityManager.getEntity("btn_sound");
		btnSound.setPushed(!GameConfig.isPlaySound);
		// In infinite-wave mode the sound button is disabled and hidden, so OnSound cannot come
		// from it.
		if(GameConfig.isInfiniteWave){
			btnSound.setDisable(true);
			btnSound.hide();
		}
		PushButton btnVirbrate = (PushButton) mEntityManager.getEntity("btn_shake");
		btnVirbrate.setPushed(!GameConfig.isVibrate);
	}

	@Override
	public void onStop() {
		super.onStop();
		((IActivityListener) WSWAndEngineActivity.getInstance()).hideAD(mADType);
	}
	
	@Override
	public void onEvent(String event) {
		if (event.equals("btnResume")) {
			// Restarts the music that onStart paused before handing control back to the battle.
			MusicManager.play("bgMusic");
			showParentScene();

		} else if (event.equals("btnReplay")) {
			/* 重新开局。 */
			((BattleScene) super.getParent()).initScene();
			MusicManager.stop("bgMusic");
			MusicManager.play("bgMusic");
			
			showParentScene();

		} else if (event.equals("btnMenu")) {
			transitScene(IndexScene.class);

		} else if (event.equals("OnSound")) {
			// The flag is flipped first, so the saved value and the value passed to the manager
			// are the same new state.
			GameConfig.isPlaySound = !GameConfig.isPlaySound;
			new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState("isPlaySound", GameConfig.isPlaySound);
			AudioManager.enable(GameConfig.isPlaySound);

		} else if (event.equals("OnShake")) {
			GameConfig.isVibrate = !GameConfig.isVibrate;
			new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState("isVibrate", GameConfig.isVibrate);
			VibratorManager.enable(GameConfig.isVibrate);

		}
	}

	IEntityModifier.IEntityModifierListener mIEntityModifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {

		}
	};

	@Override
	public boolean onPressBack() {
		return true;
	}

}
