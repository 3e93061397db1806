/*
 * Runs the title screen. On start it loads the sound and vibration settings, builds the title
 * artwork, shows a bottom banner, and greys the survival button when that mode is locked. It then
 * registers itself as the network message handler and requests user data when local data does not
 * validate against the server. Server replies arrive through dispatchMessage, which reconnects on
 * socket errors, resubmits failed messages after a reconnect, and stores user data before closing
 * the waiting dialog. onUpdate times that dialog through shared GameConfig fields, and onEvent
 * maps button names to mode settings, scene transitions and settings toggles.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.widget.Toast;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.WSWLog;
import com.zenvetix.client.INetClientHandler;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerPosition;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerType;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWSystem;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.DataSave;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.NetClientEx;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerMethod;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ShopTable;
import com.zenvetix.en.gm.sanguo.ext.dc.IActivityListener;
import com.zenvetix.en.gm.sanguo.ext.dc.IBuyListener;
import com.zenvetix.message.Body;
import com.zenvetix.message.DCBody;
import com.zenvetix.message.Message;

import org.andengine.R;
import org.andengine.entity.sprite.Sprite;

/**
 * 首页
 */
public class IndexScene extends SceneBase implements INetClientHandler {

	/**
	 * Set once in onStart from server data. onEvent reads it to decide between opening survival
	 * mode and showing the locked toast.
	 */
	boolean isSurvivalUnLock;
	final EnumBannerType mADType = EnumBannerType.AdMob;

	public void onStart() {
		super.onStart();

		AppConfigRule mAppConfigRule = new AppConfigRule(WSWAndEngineActivity.getInstance());
		// Index 0 holds the sound setting and index 1 the vibration setting. A value of 1 means on
		// and any other value means off.
		int[] configValues = mAppConfigRule.getAppConfig();
		GameConfig.isPlaySound = configValues[0] == 1;
		GameConfig.isVibrate = configValues[1] == 1;
		AudioManager.enable(GameConfig.isPlaySound);
		VibratorManager.enable(GameConfig.isVibrate);

		((Button) this.getEntityManager().getEntity("btnRank")).getEntity().setScale(1.5f);

		imgEnemy = WSWEntity.createSprite(this, 4, 5, "Enemy");

		imgGates = WSWEntity.createSprite(this, 524, 65, "the_Gates");
		
		this.getEntityManager().getEntity("layerTitle").getEntity().attachChild(imgEnemy);
		this.getEntityManager().getEntity("layerTitle").getEntity().attachChild(imgGates);
		this.getEntityManager().getEntity("layerTitle").getEntity()
				.attachChild(WSWEntity.createSprite(this, 333, 72, "RELOADED_title"));

		GameConfig.mDefualtShopType = 1;

		((PushButton) mEntityManager.getEntity("btn_sound")).setPushed(!GameConfig.isPlaySound);
		((PushButton) mEntityManager.getEntity("btn_shake")).setPushed(!GameConfig.isVibrate);

		((IActivityListener) WSWAndEngineActivity.getInstance()).showAD(mADType, EnumBannerPosition.BOTTOM);

		// Read once here. Both the grey tint below and the survival branch in onEvent depend on
		// this value.
		isSurvivalUnLock = ServerDataConfig.isUnLockInInfiniteWave();

		if (!isSurvivalUnLock) {
			mEntityManager.getEntity("btnSurvival").getEntity().setColor(0.3f, 0.3f, 0.3f);
		}

		// The waiting dialog opens before the handler is registered and the request is sent, so a
		// user-data reply handled in showServerMessage can close it.
		this.showDialog(true, "Reading the data on the server ...");
		NetClientEx.getInstance_2().setMessageHandler(this);

		// User data (type 500) is requested only when local data fails to validate against the
		// server. Otherwise no request is sent, and nothing in this method closes the dialog.
		if (!ServerMethod.Instance.volidateLocalToServer()) {
			WSWLog.i("IndexScene 发送指令GET_USER_DATA");
			// 500: GET_USER_DATA
			NetClientEx.getInstance_2().sendMessage(500, null, null);
		}
	}

	/**
	 * The dialog call is posted to the activity's UI thread because scene code can run on the
	 * engine's update thread.
	 */
	private void showDialog(final boolean isShow, final String message) {
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((IBuyListener) WSWAndEngineActivity.getInstance()).showDialog(isShow, message);
			}
		});
	}

	private void showServerMessage(Message<Body> msg) {
		String result = msg.toString();
		// A socket error is detected by a text match on the message's string form. In that case
		// the client is closed and reconnected, the dialog timer is reset to 0, and the message
		// type is not examined.
		if (result.contains("SocketException")) {

			NetClientEx.getInstance_2().close();
			NetClientEx.getInstance_2().connect();
			com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig.server_dialog_runTimes = 0;

		} else
			switch (msg.getType()) {
			// CLIENT_CONNECT
			case 0:
				WSWLog.i("SERVER IndexScene 重新连接  MessageType.CLIENT_CONNECT ");
				WSWLog.i("重新连接后 提交未成功数据 .");
				// After a reconnect, messages that previously failed to send are resubmitted.
				NetClientEx.getInstance_2().sendFailMessage();
				break;

			// GET_USER_DATA
			case 500:
				WSWLog.i("IndexScene 接收GET_USER_DATA");
				DCBody bodyObject = (DCBody) msg.getBody();
				// The server's user data is stored before stars are saved locally, and only then
				// is the waiting dialog closed on the UI thread.
				ServerDataConfig.initUserData(bodyObject.getUserData());
				DataSave.saveStar();
				WSWLog.i("IndexScene 发送及接收完成 ");

				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						((IBuyListener) WSWAndEngineActivity.getInstance()).showDialog(false, "");

					}
				});
				break;
			// SAVE_LOCAL_MESSAGE
			case 505:
				WSWLog.i("SERVER IndexScene 接收SAVE_LOCAL_MESSAGE");
				// The local copy of the user data is saved first. Fresh server data is then
				// requested again if local data still does not validate.
				ShopTable.getInstance().saveLocalMessage(ServerMethod.Instance.getSaveUserData());
				if (!ServerMethod.Instance.volidateLocalToServer()) {
					NetClientEx.getInstance_2().sendMessage(500, null, null);
				}
				break;
			default:
				break;
			}
	}

	/**
	 * Entry point for the network client registered in onStart. All handling is passed to
	 * showServerMessage.
	 */
	public void dispatchMessage(final Message<Body> msg) {
		showServerMessage(msg);
	}

	/**
	 * Hides the banner shown in onStart, using the same ad type.
	 */
	@Override
	public void onStop() {
		super.onStop();

		((IActivityListener) WSWAndEngineActivity.getInstance()).hideAD(mADType);
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);

		// While the flag is set, frame time accumulates in server_dialog_runTimes. For example, at
		// 60 frames per second roughly 1800 frames pass before it exceeds 30 and the dialog is
		// closed.
		if (GameConfig.server_dialog_Run) {
			GameConfig.server_dialog_runTimes += secondsElapsed;

			WSWLog.i("IndexScene 计时：" + GameConfig.server_dialog_runTimes);

			// close the waiting dialog after 30 seconds
			if (GameConfig.server_dialog_runTimes > 30.0f) {
				showDialog(false, null);
			}
		}

	}

	@Override
	public boolean onPressBack() {
		boolean onPressBack;

		// A child scene handles the back press first. With no child scene, the quit dialog is
		// shown and true reports the press as consumed.
		if (mCurrentChildScene != null) {
			onPressBack = mCurrentChildScene.onPressBack();
		} else {
			WSWSystem.showQuitDialog();
			onPressBack = true;
		}

		return onPressBack;
	}

	@Override
	public void onEvent(String itemName) {
		// Easy mode clears the infinite-wave flag and selects difficulty 0 before opening battle
		// selection.
		if (itemName.equals("btnEasy")) {
			GameConfig.isInfiniteWave = false;
			GameConfig.mSelectDifficulty = 0;
			transitScene(SelectBattleScene.class);
		} else if (itemName.equals("btnSurvival")) {

			// Survival fixes battle 1, checkpoint 2 and difficulty 0 with infinite waves, then
			// opens the shop. When survival is locked, only a long toast is shown, posted to the
			// UI thread.
			if (isSurvivalUnLock) {
				GameConfig.mSelectDifficulty = 0;
				GameConfig.mSelectBattleID = 1;
				GameConfig.mSelectCheckPoint = 2;
				GameConfig.isInfiniteWave = true;
				transitScene(ShopScene.class);
			} else {
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(WSWAndEngineActivity.getInstance(),
								WSWAndEngineActivity.getInstance().getString(R.string.survivalTitle),
								Toast.LENGTH_LONG).show();
					}
				});
			}

		} else if (itemName.equals("OnRank")) {
			// infiniteIndex is reset to 0 before the rank scene opens.
			GameConfig.infiniteIndex = 0;
			transitScene(RankScene.class);
		} else if (itemName.equals("OnShare")) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).shareGame();
		} else if (itemName.equals("OnMore")) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).showMoreGame();
		} else if (itemName.equals("OnMessage")) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).writeComment();
		} else if (itemName.equals("OnAbout")) {
			// no action for the about button
		} else if (itemName.equals("OnSound")) {
			// Each toggle flips its flag, saves it under its key, and then applies it to the
			// matching manager.
			GameConfig.isPlaySound = !GameConfig.isPlaySound;
			new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState("isPlaySound", GameConfig.isPlaySound);
			AudioManager.enable(GameConfig.isPlaySound);
		} else if (itemName.equals("OnShake")) {
			GameConfig.isVibrate = !GameConfig.isVibrate;
			new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState("isVibrate", GameConfig.isVibrate);

			VibratorManager.enable(GameConfig.isVibrate);
		}

		// The base handler runs for every item name, including those already matched above.
		super.onEvent(itemName);
	}

	Sprite imgEnemy;
	Sprite imgGates;
}
