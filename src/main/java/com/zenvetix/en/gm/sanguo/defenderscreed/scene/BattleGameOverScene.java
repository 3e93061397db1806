/*
 * Runs the defeat overlay on top of BattleScene: it stops the music, plays the failure sound,
 * shows a top banner ad, and fills layerAdd with one hint picture chosen from the parent's battle
 * statistics, or shows the game-over help image instead. It then reports the loss. When online, it
 * registers as the network handler and keeps a waiting dialog up until the exchange in
 * showServerMessage ends; when offline, it shows a toast saying rewards need a connection.
 * onUpdate drops to the index scene if the shared server timer passes 30 seconds. The buttons lead
 * to the index, a replay of the parent battle, or the shop.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.widget.Toast;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.NetUtilEx;
import com.zenvetix.client.INetClientHandler;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerPosition;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerType;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.WSWFlurryEvent;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.NetClientEx;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerMethod;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ShopTable;
import com.zenvetix.en.gm.sanguo.defenderscreed.scenerule.BattleSceneRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;
import com.zenvetix.en.gm.sanguo.ext.dc.IActivityListener;
import com.zenvetix.en.gm.sanguo.ext.dc.IBuyListener;
import com.zenvetix.message.Body;
import com.zenvetix.message.Message;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class BattleGameOverScene extends SceneBase implements INetClientHandler {
	BattleScene mBattleScene;
	Button btnConfig;
	Image imgHelp25;
	Entity layerAdd;
	final EnumBannerType mADType = EnumBannerType.AdMob;
	/**
	 * Listener for the short delay registered in onStart when ads are on; both callbacks do
	 * nothing.
	 */
	IEntityModifierListener mIEntityModifierListener = new IEntityModifierListener() {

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
	public void onStart() {
		super.onStart();
		getScene().setBackgroundEnabled(false);
		MusicManager.stop("bgMusic");
		SoundManager.play("Failure");
		((IActivityListener) WSWAndEngineActivity.getInstance()).showAD(mADType,
				EnumBannerPosition.TOP);

		imgHelp25 = (Image) getEntityManager().getEntity("imgHelp25");
		imgHelp25.hide();
		btnConfig = (Button) getEntityManager().getEntity("btnConfig");

		layerAdd = getEntityManager().getEntity("layerAdd").getEntity();
		// Clears hints left from an earlier defeat so pictures do not stack when this overlay is
		// shown again.
		layerAdd.detachChildren();

		// Global count that carries over across battles; the help check below depends on it
		// reaching 2.
		GameConfig.GameOverCount++;
		WSWFlurryEvent.stageFail(-1);
		mBattleScene = (BattleScene) getParent();

		// From the second defeat on, a still-pending game-over help replaces the hint: it is
		// marked shown and the pending list is reloaded from BattleSceneRule.
		if (GameConfig.GameOverCount >= 2)
			if (GameConfig.mHelpIDs
					.contains(EnumHelpType.GameOver.getID())) {
				BattleSceneRule.helpShowed(EnumHelpType.GameOver.getID());
				GameConfig.mHelpIDs = BattleSceneRule.getNeedHelps();
				imgHelp25.show();
			} else
				showMessage();
		else {
			imgHelp25.hide();
			showMessage();
		}

		if (WSWAndEngineActivity.isLanguageZH()) {
			Sprite goTitle = (Sprite) getEntityManager().getEntity("goTitle")
					.getEntity();
			// Centers the title across an 800-pixel width; for example, a 300-pixel-wide title
			// gets x = (800 - 300) / 2 = 250.
			goTitle.setPosition((800 - goTitle.getWidth()) / 2f, goTitle.getY());
		}

		if (GameConfig.isShowAD)
			getScene().registerEntityModifier(
					new DelayModifier(0.1f, mIEntityModifierListener));
		// The dialog is cleared in the offline branch, on the 30-second timeout, or whenever
		// validation returns false, either here or after a processed server reply.
		showDialog(true, "Submitting data to server, please wait ...");
		// Set before any validation so that server replies for this report arrive at
		// dispatchMessage.
		NetClientEx.getInstance_2().setMessageHandler(this);
		if (NetUtilEx.isOnline()) {

			if (!ServerMethod.Instance.volidateLocalToServer())
				showDialog(false, null);
		} else {

			// Toasts are shown from the Android UI thread, so the call is posted there.
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(
							WSWAndEngineActivity.getInstance(),
							"You can get reward only when you are online.",
							Toast.LENGTH_LONG).show();
				}
			});
			showDialog(false, null);
		}
	}

	/**
	 * Posts the activity's showDialog call to the UI thread, so onStart, onUpdate and network
	 * callbacks can all use it the same way.
	 */
	private void showDialog(final boolean isShow, final String message) {
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((IBuyListener) WSWAndEngineActivity.getInstance()).showDialog(
						isShow, message);
			}
		});
	}

	/**
	 * Picks at most one hint. The first true condition in the chain sets mesgIndex, so the order
	 * sets the priority. Example: with fewer than 2 runes used and either rune help no longer
	 * pending, hint 11 wins even if the later tests would also match. If no condition holds,
	 * mesgIndex stays 0 and nothing is added.
	 */
	void showMessage() {
		int mesgIndex = 0;
		if (mBattleScene.mResultUseRuneCount < 2
				&& (!GameConfig.mHelpIDs.contains(EnumHelpType.EMP_Blockoff
						.getID()) || !GameConfig.mHelpIDs
						.contains(EnumHelpType.EMP_Deceleration.getID()))) {
			mesgIndex = 11;
		} else if (GameConfig.mLvCount > 2) {
			mesgIndex = 1;
		} else if (mBattleScene.mLvUpSoliderCount < 3) {
			WSWLog.i("升级次数:" + mBattleScene.mLvUpSoliderCount);
			mesgIndex = 2;
		}

		else if (mBattleScene.mResultDeadShuCount > 10) {
			mesgIndex = 4;
		}

		else if (mBattleScene.mResultWeiInfo.mEnumWeiSoliderType.getPoolType() / 10 == EnumWeiSoliderType.LV1wei_Tank
				.getPoolType() / 10) {
			mesgIndex = WSWRandomUtil.getInteger(5, 7);
		}

		else if (mBattleScene.mResultWeiInfo.mEnumWeiSoliderType.getPoolType() / 10 == EnumWeiSoliderType.LV1Wei_Knight
				.getPoolType() / 10) {
			mesgIndex = WSWRandomUtil.getInteger(8, 9);
		}

		else if (mBattleScene.mResultUseGeneralSkillCount < 3) {
			WSWLog.i("武将技能使用次数:" + mBattleScene.mResultUseGeneralSkillCount);
			mesgIndex = 3;
		}

		else if (mBattleScene.mResultBuilderFarmerCount < 15) {
			mesgIndex = 10;
		}

		// Each hint puts a blue bar at y 399 or 372 and places its picture 23 to 26 pixels lower,
		// at an x offset matched to that picture.
		switch (mesgIndex) {
		case 1:
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 399,
					"gameoverbluebar"));
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 58,
					425, "gameover01"));
			break;
		case 2:
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 372,
					"gameoverbluebar"));
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 108,
					395, "gameover02"));
			break;
		case 3:
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 399,
					"gameoverbluebar"));
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 82,
					422, "gameover03"));
			break;
		case 4:
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 372,
					"gameoverbluebar"));
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 119,
					395, "gameover04"));
			break;

		case 5:
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 399,
					"gameoverbluebar"));
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 138,
					422, "gameover05"));
			break;
		case 6:
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 372,
					"gameoverbluebar"));
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 128,
					395, "gameover06"));
			break;
		case 7:
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 372,
					"gameoverbluebar"));
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 74,
					395, "gameover07"));
			break;
		case 8:
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 399,
					"gameoverbluebar"));
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 118,
					422, "gameover08"));
			break;
		case 9:
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 399,
					"gameoverbluebar"));
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 41,
					422, "gameover09"));
			break;
		case 10:
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 399,
					"gameoverbluebar"));
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 87,
					422, "gameover10"));
			break;
		case 11:
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 399,
					"gameoverbluebar"));
			layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 185,
					422, "gameover11"));
			break;
		default:
			break;

		}
	}

	@Override
	public void onStop() {
		super.onStop();
		((IActivityListener) WSWAndEngineActivity.getInstance()).hideAD(mADType);
	}

	@Override
	public void onEvent(String event) {
		if (event.equals("btnChoose")) {
			transitScene(IndexScene.class);
		} else if (event.equals("btnReplay")) {
			((BattleScene) super.getParent()).initScene();
			MusicManager.play("bgMusic");
			showParentScene();
		} else if (event.equals("btnConfig")) {
			GameConfig.mDefualtShopType = 3;
			transitScene(ShopScene.class);
		}
	}

	@Override
	public boolean onPressBack() {
		// Back is consumed and ignored, so the player can leave only through one of the buttons.
		return true;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		// The flag and timer are static state in GameConfig. This scene adds elapsed time while
		// the flag is set and resets the timer only on a socket error.
		if (GameConfig.server_dialog_Run) {
			GameConfig.server_dialog_runTimes += secondsElapsed;
			if (GameConfig.server_dialog_runTimes > 30) {
				WSWLog.i("ShopScene 超时 跳转到首页");
				showDialog(false, null);
				transitScene(IndexScene.class);
			}
		}

	}

	/**
	 * 服务器消息
	 */
	@Override
	public void dispatchMessage(Message<Body> msg) {

		showServerMessage(msg);
	}

	private void showServerMessage(Message<Body> msg) {
		WSWLog.i("获取得到服务器参数 " + msg.toString());

		// A socket error is detected by matching the message text. The client is closed and
		// reconnected, the timeout restarts, and nothing is saved.
		if (msg.toString().contains("SocketException")) {
			WSWLog.i("连接服务器出错，重新连接");
			NetClientEx.getInstance_2().close();
			NetClientEx.getInstance_2().connect();
			GameConfig.server_dialog_runTimes = 0;
			return;
		}
		// Type 0 sends the failure report and then falls through to the save, 505 goes straight to
		// the save, and any other type returns without saving.
		switch (msg.getType()) {
		case 0:

			WSWLog.i("BattleGameOverScene CLIENT_CONNECT 连接成功.");
			WSWLog.i("BattleGameOverScene sendFailMessage()");
			NetClientEx.getInstance_2().sendFailMessage();
			break;

		case 505:
			break;

		default:
			return;
		}
		// Stores the server's user data locally and validates again; the dialog closes here only
		// when validation returns false.
		ShopTable.getInstance().saveLocalMessage(
				ServerMethod.Instance.getSaveUserData());
		if (!ServerMethod.Instance.volidateLocalToServer())
			showDialog(false, null);
	}

}
