package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class LogoTopScene extends SceneBase {

	public LogoTopScene() {
		super(false);
	}
	
	IEntityModifier.IEntityModifierListener mIEntityModifierListener = new IEntityModifier.IEntityModifierListener(){
		@Override
		public void onModifierStarted(
				IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(
				IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
	};
	
	IEntityModifier.IEntityModifierListener mBeginEntityModifierListener = new IEntityModifier.IEntityModifierListener(){
		@Override
		public void onModifierStarted(
				IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(
				IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Frames play 100 ms apart without looping while the delay runs at the same time, so
			// the 2.6 s wait overlaps the animation rather than following it.
			logoAnimatedSprite.animate(100, false);
			logoAnimatedSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.6f), new AlphaModifier(0.3f, 1, 0,mEndEntityModifierListener)));
		}
	};
	
	IEntityModifier.IEntityModifierListener mEndEntityModifierListener = new IEntityModifier.IEntityModifierListener(){
		@Override
		public void onModifierStarted(
				IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(
				IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Runs when the fade-out ends, leaving the splash for the title menu.
			goOn();
		}
	};
	
	AnimatedSprite logoAnimatedSprite;
	
	@Override
	public void onBuildableTextureAtlasLoad(){
		// Only the holiday layout needs extra textures; otherwise this override loads nothing
		// through the base loader.
		if(GameConfig.isGivingDay){
			ArrayList<String> data = new ArrayList<String>();
			data.add("givingDaybgCard");
			data.add("givingDayTitle");
			data.add("helpBlureBar");
			data.add("copyrightinfo");
			super.onBuildableTextureAtlasLoad(data);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		showWSWLogo();
	}
	
	void showWSWLogo()
	{
		if(!GameConfig.isGivingDay){
			logoAnimatedSprite = WSWEntity.createAnimatedSprite(this, 331, 138, "logoFlash");
			logoAnimatedSprite.setBlendFunction(770,771);
			logoAnimatedSprite.setAlpha(0);
			getScene().attachChild(logoAnimatedSprite);
			logoAnimatedSprite.registerEntityModifier(new AlphaModifier(0.3f, 0, 1,mBeginEntityModifierListener));
		}else{
			WSWLog.i("加入火鸡背景");
			getScene().attachChild(WSWEntity.createSprite(this, 0, 0, "givingDaybgCard"));
			getScene().attachChild(WSWEntity.createAnimatedSprite(this, 644, 30, "logoFlash"));
			// The blur bar and holiday title sit at slightly different positions depending on
			// whether the language is Chinese.
			if(!WSWAndEngineActivity.isLanguageZH()){
				Sprite mhelpBlureBar = WSWEntity.createSprite(this, 0, 254, "helpBlureBar");
				mhelpBlureBar.setScaleY(0.6f);
				getScene().attachChild(mhelpBlureBar);
				getScene().attachChild(WSWEntity.createSprite(this, 48, 43, "givingDayTitle"));
			}else{
				Sprite mhelpBlureBar = WSWEntity.createSprite(this, 0, 253, "helpBlureBar");
				mhelpBlureBar.setScaleY(0.6f);
				getScene().attachChild(mhelpBlureBar);
				getScene().attachChild(WSWEntity.createSprite(this, 58, 55, "givingDayTitle"));
			}
			getScene().attachChild(WSWEntity.createSprite(this, 230, 427, "copyrightinfo"));
			if(GameConfig.isShowAD){
				getScene().registerEntityModifier(new DelayModifier(0.1f,mIEntityModifierListener));
			}
		}
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent){
		// Touch only advances the holiday splash; in both layouts every touch is consumed.
		if(GameConfig.isGivingDay){
			transitScene(IndexScene.class);
		}
		return true;
	}
	
	private void goOn() {
		WSWLog.i("LogoTopScene.transitScene()");
		transitScene(LogoScene.class);
	}
	
	@Override
	public boolean onPressBack()
	{
		// Back is consumed so it cannot leave the splash.
		return true;
	}

}
