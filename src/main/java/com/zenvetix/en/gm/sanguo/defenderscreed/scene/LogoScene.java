/*
 * Runs the title menu that follows the splash. A timed intro in onUpdate fades in the background,
 * then reveals the title art, then the menu buttons. Its last step enables input, decides whether
 * the daily card reward is allowed and shows a bottom banner. Input in onEvent and onPressBack is
 * ignored until that step sets isEnd. Starting a game mode needs the server check: gameCheck opens
 * CheckScene when needed, and onChildSceneStop reacts when that child closes by updating the
 * survival lock and possibly opening CardScene. Sound and vibration flags are read from
 * AppConfigRule in onStart and written back when toggled.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.widget.Toast;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerPosition;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerType;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.DateTimeRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.NetRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWSystem;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.CardRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.INetWork;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.ext.dc.EnemyAtTheGates_en;
import com.zenvetix.en.gm.sanguo.ext.dc.IActivityListener;

import org.andengine.R;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

public class LogoScene extends SceneBase implements INetWork{

	public static final EnumBannerType mADType = EnumBannerType.AdMob;
	/**
	 * CardScene is opened from onModifierStarted, so it appears when the modifier first runs
	 * rather than when its delay finishes.
	 */
	IEntityModifier.IEntityModifierListener mShowCardScene = new IEntityModifier.IEntityModifierListener(){
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			showChildScene("CardScene");
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem){
			
		}
	};
	
	public LogoScene() {
		super(false);
	}
	Image imgEnemy,imgGates,RELOADED_title,imgAboutUS,bg;
	PushButton btnSound,btnV;
	Button  btnNormal, btnSurvival, btnShare, btnRank;
	/**
	 * isEnd marks the end of the intro and gates all input; isOK marks that the menu buttons have
	 * already been revealed.
	 */
	boolean isEnd,isOK;
	/**
	 * Intro clock in seconds; 0 means the intro has not begun, and onStart resets it so the intro
	 * replays each time the scene starts.
	 */
	float runTimes;
	boolean isSurvivalUnLock;
	
	@Override
	public void onStart(){
		super.onStart();
		// The activity is given this scene as its network scene here, and onStop clears it again.
		isOK = false;
		((EnemyAtTheGates_en)WSWAndEngineActivity.getInstance()).setNetWorkScene(this);
		if(GameConfig.isGivingDay)
			getEntityManager().getEntity("bg").getEntity().attachChild(WSWEntity.createSprite(this, 0, 0, "givingDaybgCard"));
		runTimes = 0;
		isEnd = false;
		AppConfigRule mAppConfigRule = new AppConfigRule(WSWAndEngineActivity.getInstance());
		// Index 0 holds the sound flag and index 1 the vibration flag, with 1 meaning on.
		int[] configValues =  mAppConfigRule.getAppConfig();
		GameConfig.isPlaySound = configValues[0] == 1;
		GameConfig.isVibrate = configValues[1] == 1;
		AudioManager.enable(GameConfig.isPlaySound);
		VibratorManager.enable(GameConfig.isVibrate);
		imgEnemy = (Image) getEntityManager().getEntity("imgEnemy");
		imgGates = (Image) getEntityManager().getEntity("imgGates");
		RELOADED_title = (Image) getEntityManager().getEntity("RELOADED_title");
		imgAboutUS= (Image) getEntityManager().getEntity("imgAboutUS");
		bg = (Image) getEntityManager().getEntity("bg");
		bg.getEntity().setBlendFunction(770,771);
		bg.getEntity().setAlpha(0);
		this.btnSound = (PushButton) getEntityManager().getEntity("btn_sound");
		this.btnV = (PushButton) getEntityManager().getEntity("btn_shake");
		btnShare = (Button)getEntityManager().getEntity("btnShare");
		btnNormal = (Button) getEntityManager().getEntity("btnEasy");
		btnSurvival = (Button) getEntityManager().getEntity("btnSurvival");
		btnNormal.setDisable(true,false);
		btnSurvival.setDisable(true,false);;
		btnRank = (Button)getEntityManager().getEntity("btnRank");
		btnRank.getEntity().setScale(1.5f);
		BattleRule mBattleRule = new BattleRule(WSWAndEngineActivity.getInstance());
		// Survival stays locked until BattleRule reports it has started; a locked button is tinted
		// dark grey (0.3 per channel).
		isSurvivalUnLock = mBattleRule.isStartInfinite();
		if(!isSurvivalUnLock){
			btnSurvival.getEntity().setColor(0.3f, 0.3f, 0.3f);
		}
		WSWLog.i("刺客入场！！");
		PushButton btnSound = (PushButton)mEntityManager.getEntity("btn_sound");
		// A pushed toggle shows its setting as off, so each pushed state is the negation of its
		// flag.
		btnSound.setPushed(!GameConfig.isPlaySound);
		PushButton btnVirbrate = (PushButton)mEntityManager.getEntity("btn_shake");
		btnVirbrate.setPushed(!GameConfig.isVibrate?true:false);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();		
		((IActivityListener)WSWAndEngineActivity.getInstance()).hideAD(mADType);
		((EnemyAtTheGates_en)WSWAndEngineActivity.getInstance()).setNetWorkScene(null);
	}
	
	/**
	 * Fades each given entity from transparent to opaque over 0.3 seconds, registering a new
	 * modifier on every entity.
	 */
	void addEntityAlpha(Entity... infos){
		AlphaModifier mALAlphaModifier;
		for(Entity info:infos){
			mALAlphaModifier = new AlphaModifier(0.3f, 0, 1);
			info.registerEntityModifier(mALAlphaModifier);
		}
	}

	@Override
	public void onChildSceneStop(String child){
		super.onChildSceneStop(child);
		// Whichever child closes, survival is unlocked and its grey tint removed if the server
		// config now allows infinite waves.
		if(ServerDataConfig.isUnLockInInfiniteWave()){
			btnSurvival.getEntity().setColor(1,1,1);
			isSurvivalUnLock = true;
		}
		if(child.equals("CheckScene")){// 显示每日奖励
			CardRule mCardRule = new CardRule(WSWAndEngineActivity.getInstance());
			// The daily reward is offered only after the server check closes, when onUpdate
			// allowed card use and CardRule reports uses left.
			if(GameConfig.isCanUseCard && mCardRule.getUseCount()>0){
				WSWLog.i("显示每日奖励");
				getScene().registerEntityModifier(new DelayModifier(1,mShowCardScene));
			}
		}
	}
	
	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		// First frame after onStart: start the music, jump the clock to 6.5 and fade the
		// background in over 1.5 s. From there the title art appears after 8 (about 1.5 s in), the
		// menu after 10.1 (about 3.6 s) and the intro ends after 10.7 (about 4.2 s).
		if(runTimes == 0){
			MusicManager.play("logoBg");
			runTimes = 6.5f;
			bg.getEntity().registerEntityModifier(new AlphaModifier(1.5f, 0, 1));
		}
		runTimes += secondsElapsed;
		// Checked first and guarded by isEnd so it runs once; if one long frame jumps past both
		// thresholds, this branch runs first and the menu reveal follows on the next frame because
		// isOK is still false.
		if(runTimes > 10.7f && !isEnd){
			isEnd = true;
			WSWLog.i("判断是否显示每日奖励");
			CardRule mCardRule = new CardRule(WSWAndEngineActivity.getInstance());
			// Without a known server date card use is refused; otherwise CardRule decides from the
			// formatted server time.
			if(GameConfig.serverDate == null){
				GameConfig.isCanUseCard = false;
			}else{
				GameConfig.isCanUseCard = mCardRule.isCanUseCard(DateTimeRule.GetServerFormatTime());
			}
			gameCheck();
			((IActivityListener)WSWAndEngineActivity.getInstance()).showAD(mADType,EnumBannerPosition.BOTTOM);
		}else if(!isOK && runTimes > 10.099999f){
			isOK = true;
			RELOADED_title.show();
			btnSound.show();
			btnV.show();
			btnNormal.show();
			imgAboutUS.show();
			btnSurvival.show();
			btnRank.show();
			btnShare.show();
			// The survival lock is read again just before the menu appears.
			BattleRule mBattleRule = new BattleRule(WSWAndEngineActivity.getInstance());
			isSurvivalUnLock = mBattleRule.isStartInfinite();
			if(!isSurvivalUnLock){
				btnSurvival.getEntity().setColor(0.3f, 0.3f, 0.3f);
			}
			addEntityAlpha(btnSound.getEntity(),btnV.getEntity(),btnNormal.getEntity(),btnSurvival.getEntity(),imgAboutUS.getEntity());
		}else if(!imgEnemy.getEntity().isVisible() && runTimes > 8){
			imgEnemy.show();
			imgGates.show();
		}
	}
	
	@Override
	public boolean onPressBack()
	{
		// Back is swallowed during the intro; afterwards an open child scene handles it, otherwise
		// the quit dialog opens.
		if(isEnd){
			if(mCurrentChildScene != null){
				return mCurrentChildScene.onPressBack();				
			}else{
				//open quit dialog
				WSWSystem.showQuitDialog();
			}			
		}
		return true;
	}
	
	@Override
	public void onEvent(String name){
		// Every event is ignored until the intro ends; only then are events also passed to the
		// base class.
		if(isEnd){
			if(name.equals("btnEasy"))
			{
				// Until the server check has passed, the button reruns gameCheck instead of
				// starting play; the survival button does the same.
				if(!ServerDataConfig.isChecked()){
					gameCheck();
					return;
				}
				GameConfig.isInfiniteWave = false;
				GameConfig.mSelectDifficulty = 0;
				transitScene(SelectBattleScene.class);
			}
			else if(name.equals("btnSurvival"))
			{
				if(!ServerDataConfig.isChecked()){
					gameCheck();
					return;
				}
				if(isSurvivalUnLock){
					// Survival starts from fixed selections, difficulty 0, battle 1 and checkpoint
					// 2 with infinite waves, and goes through ShopScene first.
					GameConfig.mSelectDifficulty = 0;
					GameConfig.mSelectBattleID = 1;
					GameConfig.mSelectCheckPoint = 2;
					GameConfig.isInfiniteWave = true;
					transitScene(ShopScene.class);
				}else{
					// Android toasts must be shown from the UI thread, so the message is posted
					// there.
					WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(WSWAndEngineActivity.getInstance(), WSWAndEngineActivity.getInstance().getString(R.string.survivalTitle), 1).show(); 
						}
					});
				}
			}
			else if(name.equals("OnRank"))
			{
				GameConfig.infiniteIndex = 0;
				transitScene(RankScene.class);
			}
			else if(name.equals("OnShare"))
			{
				((IActivityListener)WSWAndEngineActivity.getInstance()).shareGame();
			}
			else if(name.equals("OnMore"))
			{
				((IActivityListener)WSWAndEngineActivity.getInstance()).showMoreGame();
			}
			else if(name.equals("OnMessage"))
			{
				((IActivityListener)WSWAndEngineActivity.getInstance()).writeComment();
			}
			else if(name.equals("OnAbout"))
			{
			}
			else if(name.equals("OnSound"))
			{
				// Flips the flag, persists it through AppConfigRule and applies it to the audio
				// manager; OnShake does the same for vibration.
				GameConfig.isPlaySound = !GameConfig.isPlaySound?true:false;
				new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState("isPlaySound", GameConfig.isPlaySound);
				AudioManager.enable(GameConfig.isPlaySound);
			}
			else if(name.equals("OnShake"))
			{
				GameConfig.isVibrate = !GameConfig.isVibrate?true:false;
				new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState("isVibrate", GameConfig.isVibrate);
				VibratorManager.enable(GameConfig.isVibrate);
			}
			super.onEvent(name);
		}
		
	}

	/**
	 * When offline it posts a no-network message to the UI thread and returns false; when the
	 * server was already checked it returns true; otherwise it opens CheckScene, whose closing is
	 * handled in onChildSceneStop, and returns true.
	 */
	private boolean gameCheck(){
		if(!NetRule.VolidateConnectInternetState()){
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					EnemyAtTheGates_en.showNoNetWorkMessage(); 
				}
			});
			return false;
		}
		if(GameConfig.isCheckServered){
			return true;
		}
		showChildScene("CheckScene");
		return true;
	}
	
	@Override
	public void volidateNetWork() {
		gameCheck();
	}
	
}
