/*
 * Shows the unlock announcement for the soldier type whose ID is the first entry of the parent
 * battle's checkpoint result. onStart adds a pulsing light backdrop and calls initSolider, which
 * places five sprites at scale zero. The portrait fades and grows in after half a second. onUpdate
 * adds up elapsed time and snaps the other four sprites to full size at 1, 1.5, 2 and 2.5 seconds.
 * After the last one appears, a touch returns to the parent and opens either BattleFirstChildScene
 * (archer) or BattlePassScene.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class BattleActivationScene extends SceneBase
{
	/**
	 * Seconds since onStart, where it is reset to zero; it drives the staged reveal in onUpdate.
	 */
	float runTimes;
	
	/**
	 * Only initSolider sets this, and only for the archer type; it makes the touch handler open
	 * BattleFirstChildScene instead of BattlePassScene.
	 */
	boolean isFirst=false;

	BaseBattle mBaseBattle;

	/**
	 * Set once 2.5 seconds have run; until then touches are consumed with no effect.
	 */
	boolean isEnd;
	
	/**
	 * The order is fixed: 0 portrait, 1 name, 2 unlock title, 3 info message, 4 unlocked message;
	 * onUpdate and the archer branch look sprites up by these indices.
	 */
	ArrayList<Sprite> lstAddSprits;
	
	Sprite imgLightflash;
	
	@Override
	public void onStart()
	{
		super.onStart();
		this.getScene().setBackgroundEnabled(false);
		isEnd=false;
		
		mBaseBattle=this.getParent();
		
		imgLightflash=WSWEntity.createSprite(mBaseBattle, 172, 0, "lightflash");
		// Standard alpha blending, so the alpha modifiers registered in initSolider actually fade
		// the light over the scene.
		imgLightflash.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		imgLightflash.setVisible(true);
		this.getScene().attachChild(imgLightflash);
		
		runTimes=0;
		lstAddSprits=new ArrayList<Sprite>();
		// The first checkpoint result entry is read as the unlocked soldier ID.
		initSolider(mBaseBattle.mSaveCheckPointResult[0]);
	}

	void initSolider(int soliderID){
		EnumShuSoliderType soliderType=EnumShuSoliderType.getEnumShuSoliderType(soliderID);
		float x=0,y=0;
		float x1=0,y1=0;
		float xInfo=0;
		// Each type sets its own portrait (x, y), name (x1, y1) and message left edge xInfo; the
		// message y is fixed at 378.
		switch(soliderType){
		case SHUInfantry:
			x=303;	y=88;
			x1=449;	y1=116;
			xInfo=235;
			
			break;
		case SHUArcher:
			x=313;	y=88;
			x1=449;	y1=116;
			xInfo=208;
			
			isFirst=true;
			break;
		case SHUCatapult:
			x=297;	y=132;
			x1=448;	y1=116;
			xInfo=217;
			
			break;
		case SHUKnight:
			x=270;	y=74;
			x1=448;	y1=116;
			xInfo=243;
			
			break;
		case SHUHeavyArmor:
			x=275;	y=75;
			x1=448;	y1=117;
			xInfo=225;
			
			break;
		case SHUWizard:
			x=252;	y=61;
			x1=449;	y1=116;
			xInfo=171;
			
			break;
		case SHUDrummer:
			x=275;	y=74;
			x1=448;	y1=117;
			xInfo=245;
			
			break;
		}
		// Texture keys are the enum name plus a suffix, e.g. SHUKnight gives "SHUKnightInfo",
		// "SHUKnightInfoName" and "SHUKnightInfoMessage".
		Sprite mPicSprite=WSWEntity.createSprite(mBaseBattle, x, y, soliderType.toString()+"Info");
		Sprite mNameSprite=WSWEntity.createSprite(mBaseBattle, x1, y1, soliderType.toString()+"InfoName");
		Sprite mUnLockSprite=WSWEntity.createSprite(mBaseBattle, 278, 314, "UnlockedTitle");
		Sprite mInfoMessagSprite=WSWEntity.createSprite(mBaseBattle, xInfo, 378, soliderType.toString()+"InfoMessage");
		if(WSWAndEngineActivity.isLanguageZH()){
			// For Chinese the message is centred on an 800-wide screen and keeps its y, e.g. a
			// width of 300 gives x = 250.
			mInfoMessagSprite.setPosition((800-mInfoMessagSprite.getWidth())/2, mInfoMessagSprite.getY());
		}
		Sprite mMessagSprite=WSWEntity.createSprite(mBaseBattle, 166, 400, "UnlockedMessage");
		
		this.getScene().attachChild(mPicSprite);
		this.getScene().attachChild(mNameSprite);
		this.getScene().attachChild(mUnLockSprite);
		this.getScene().attachChild(mInfoMessagSprite);
		this.getScene().attachChild(mMessagSprite);
		
		lstAddSprits.add(mPicSprite);
		lstAddSprits.add(mNameSprite);
		lstAddSprits.add(mUnLockSprite);
		lstAddSprits.add(mInfoMessagSprite);
		lstAddSprits.add(mMessagSprite);
		
		// The light fades in over 0.5 s, then loops forever between alpha 1 and 0.3, 0.5 s each
		// way, a 1 s pulse.
		AlphaModifier mBgAlphaModifier=new AlphaModifier(0.5f, 0, 1);
		
		AlphaModifier mBg10080=new AlphaModifier(0.5f, 1, 0.3f);
		AlphaModifier mBg80100=new AlphaModifier(0.5f, 0.3f, 1);
		SequenceEntityModifier mBgEntityModifier=new SequenceEntityModifier(mBg10080,mBg80100);
		LoopEntityModifier mBgLoopEntityModifier=new LoopEntityModifier(mBgEntityModifier);
		
		imgLightflash.registerEntityModifier(new SequenceEntityModifier(mBgAlphaModifier,mBgLoopEntityModifier));
		
		// Zero scale hides every sprite until onUpdate or the portrait's modifier enlarges it.
		mPicSprite.setScale(0);
		mNameSprite.setScale(0);
		mUnLockSprite.setScale(0);
		mInfoMessagSprite.setScale(0);
		mMessagSprite.setScale(0);
		
		// Two modifiers run side by side after the same 0.5 s delay: alpha goes 0→1 while scale
		// jumps from 0 to 0.7 and grows to 1 over 0.5 s.
		AlphaModifier mPicAlphaModifier=new AlphaModifier(0.5f, 0, 1);
		ScaleModifier mScaleModifier=new ScaleModifier(0.5f, 0.7f, 1);
		mPicSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f),mPicAlphaModifier));
		mPicSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f),mScaleModifier));
		
		// For the archer the unlock title and unlocked message stay hidden; onUpdate still
		// rescales them, but they remain invisible.
		if(soliderType==EnumShuSoliderType.SHUArcher){
			lstAddSprits.get(2).setVisible(false);
			lstAddSprits.get(4).setVisible(false);
		}
	}
	
	public BattleActivationScene(){
		super();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene,TouchEvent pSceneTouchEvent)
	{
		// Touches before the end are consumed too, because the method always returns true.
		if(isEnd){
			showParentScene();
			if(isFirst)mBaseBattle.showChildScene("BattleFirstChildScene");
			else mBaseBattle.showChildScene("BattlePassScene");
		}
		return true;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		runTimes+=secondsElapsed;
		
		// Thresholds are checked from the latest down, so a frame rescales at most one sprite,
		// e.g. at 1.7 s only index 2, the unlock title.
		if(runTimes>=2.5F){
			lstAddSprits.get(4).setScale(1);
			isEnd=true;
		}else if(runTimes>=2){
			lstAddSprits.get(3).setScale(1);
		}else if(runTimes >=1.5F){
			lstAddSprits.get(2).setScale(1);			
		}else if(runTimes>=1){
			lstAddSprits.get(1).setScale(1);
		}
		
	}

	@Override
	public void onEvent(String event){
		super.onEvent(event);
	}

	@Override
	public BattleScene getParent() {
		return (BattleScene)super.getParent();
	}
	
	@Override
	public boolean onPressBack(){
		return true;
	}
}
