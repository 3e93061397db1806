/*
 * Shows the result screen after an endless-mode run: the reached wave, the best score and, when
 * beaten, a new-best mark, with the new best saved locally and submitted. Buttons lead to replay,
 * shop, ranking or the title screen. The scene registers itself as handler of the second
 * NetClientEx connection, so server replies come back through dispatchMessage. That handler
 * reconnects on socket errors and chains local-to-server validation after each reply. A wait
 * dialog covers submission and is closed when offline or when volidateLocalToServer returns false,
 * while onUpdate sends the player to the title screen after 30 seconds.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.widget.Toast;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.NetUtilEx;
import com.zenvetix.bean.UserData;
import com.zenvetix.client.INetClientHandler;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerPosition;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerType;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.WSWFlurryEvent;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.DataSave;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.NetClientEx;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerMethod;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ShopTable;
import com.zenvetix.en.gm.sanguo.defenderscreed.scenerule.BattleSceneRule;
import com.zenvetix.en.gm.sanguo.ext.dc.IActivityListener;
import com.zenvetix.en.gm.sanguo.ext.dc.IBuyListener;
import com.zenvetix.message.Body;
import com.zenvetix.message.Message;

import org.andengine.entity.sprite.Sprite;

public class BattleInfiniteGameOverScene extends SceneBase implements
		INetClientHandler {
	Text txt_score, txt_bestScore;
	BattleScene mBattleScene;
	int bestScore;
	Image newbest,flag;

	final EnumBannerType mADType = EnumBannerType.AdMob;
	
	boolean isAutoSubmit = false;
	@Override
	public void onStart() {
		super.onStart();
		isAutoSubmit = false;
		this.getScene().setBackgroundEnabled(false);

		MusicManager.stop("bgMusic");

		SoundManager.play("Failure");

		// Registered before any submission below so replies to passBattle and validation reach
		// dispatchMessage.
		NetClientEx.getInstance_2().setMessageHandler(this);

		txt_score = (Text) getEntityManager().getEntity("txt_score");
		txt_score.getEntity().setScale(1.5f);
		txt_bestScore  = (Text) getEntityManager().getEntity("txt_bestScore" );
		newbest = (Image) getEntityManager().getEntity("newbest");
		newbest.hide();
		flag = (Image) getEntityManager().getEntity("flag");
		flag.getEntity().setFlippedHorizontal(true);
		((IActivityListener) WSWAndEngineActivity.getInstance()).showAD(mADType, EnumBannerPosition.TOP);
		// The parent must be a BattleScene; its mInfiniteWaveIndex is the wave reached in this
		// run.
		mBattleScene = ((BattleScene) super.getParent());
		if (WSWAndEngineActivity.isLanguageZH()) {
			Sprite sp = (Sprite)getEntityManager().getEntity("goTitle").getEntity();
			sp.setPosition((800-sp.getWidth())/2, sp.getY());
			
			getEntityManager().getEntity("waveBAR").getEntity().setPosition(323, 220);
		}
		// Reads the stored best from battle 9 checkpoint 1, the same slot saveBattle91Score writes
		// after a successful save.
		bestScore = ServerDataConfig.getBattleScore(9, 1);
		// Only a strictly higher wave is a new best; for example, with a best of 12 and a reached
		// wave of 15, the best becomes 15, is shown, submitted and saved, while reaching 12 takes
		// the other branch.
		if(bestScore<mBattleScene.mInfiniteWaveIndex){
			bestScore=mBattleScene.mInfiniteWaveIndex;
			UserData mUserData = new UserData();
			if(mBattleScene.selectHero != null)
				mUserData.setLast_hero(mBattleScene.selectHero.getiD());
			showDialog(true, "Submitting data to server, please wait ...");
			// Offline, the score is still saved locally and marked new, but a toast says the
			// reward needs a connection and the dialog closes at once.
			if(NetUtilEx.isOnline()){
				WSWLog.i("提交新的无限关卡数据 ");
				ServerMethod.Instance.passBattle(mUserData,bestScore);
			}else{
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(WSWAndEngineActivity.getInstance(), "You can get reward only when you are online.", Toast.LENGTH_LONG).show();
					}
				});
				showDialog(false, null);
			}
			newbest.show();
			BattleSceneRule.saveInfiniteWaveScore(bestScore);
			
			isAutoSubmit = true;
		}else{
			showDialog(true, "Submitting data to server, please wait ...");
			if(NetUtilEx.isOnline() ){
				WSWLog.i("SERVER 检测本地是否有消耗品数据上传至服务器 ");
				// A false result closes the dialog here; otherwise it stays open until a server
				// reply closes it or the 30-second limit in onUpdate ends the wait.
				if(!ServerMethod.Instance.volidateLocalToServer())showDialog(false, null);
			}else{
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(WSWAndEngineActivity.getInstance(), "You can get reward only when you are online.", Toast.LENGTH_LONG).show();
					}
				});
				showDialog(false, null);
			}
		}
		WSWFlurryEvent.stageFail(mBattleScene.mInfiniteWaveIndex);
		txt_score.setText(""+mBattleScene.mInfiniteWaveIndex );

		txt_bestScore.setText(""+bestScore);
	}
	
	/**
	 * Posted to the UI thread because Android dialogs may only be touched there, while scene
	 * callbacks run on the engine's update thread.
	 */
	private void showDialog(final boolean isShow,final String message){
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			public void run() {
				((IBuyListener) WSWAndEngineActivity.getInstance()).showDialog(isShow, message);
			}
		});	
	}
	@Override
	public void onStop() {
		// Removes the banner shown in onStart.
		super.onStop();
		((IActivityListener) WSWAndEngineActivity.getInstance()).hideAD(mADType);
	}

	@Override
	public void onEvent(String eventName) {
		if (eventName.equals("btnChoose")) {
			transitScene(IndexScene.class);
		} else if (eventName.equals("btnReplay")) {
			((BattleScene) super.getParent()).initScene();
			MusicManager.play("bgMusic");
			showParentScene();
		}else if (eventName.equals("btnConfig")) {
			GameConfig.mDefualtShopType = 3;
			transitScene(ShopScene.class);
		}else if (eventName.equals("OnRank")) {
        	GameConfig.infiniteIndex = 1;
			transitScene(RankScene.class);
		}
	}
	
	@Override
	public boolean onPressBack() {
		// Back is consumed and ignored, so the player must pick a button.
		return true;
	}
	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		// The elapsed time builds up while the server dialog flag is set, and past 30 seconds the
		// dialog is dropped and the title screen opens. The counter is reset only on reconnect in
		// showServerMessage.
		if(GameConfig.server_dialog_Run){
			GameConfig.server_dialog_runTimes+=secondsElapsed;
			if(GameConfig.server_dialog_runTimes>30){
				WSWLog.i("ShopScene 超时 跳转到首页");
				showDialog(false, null);transitScene(IndexScene.class);
			}
		}
	}

	@Override
	public void dispatchMessage(Message<Body> msg) {
		showServerMessage(msg);
	}

	private void showServerMessage(final Message<Body> msg) {
		WSWLog.i("获取得到服务器参数 "+msg.toString());
		// Socket errors are detected by text in the message; the client is pointed back at this
		// scene, closed and reconnected, and the timer restarts so the retry gets the full 30
		// seconds.
		if(msg.toString().contains("SocketException")){
			WSWLog.i("连接服务器出错，重新连接");	
			NetClientEx.getInstance_2().setMessageHandler(this);
			WSWLog.i("BattleInfiniteGameOverScene [NetClientEx.getInstance().connect()]");
			NetClientEx.getInstance_2().close();
			NetClientEx.getInstance_2().connect();
			GameConfig.server_dialog_runTimes = 0f;
			return ;
		}

		switch (msg.getType()) {
		// On connect, the fail message is sent before continuing into the save and validation of
		// case 505.
		case 0:
			WSWLog.i("BattleInfiniteGameOverScene CLIENT_CONNECT 连接成功.");
			WSWLog.i("BattleInfiniteGameOverScene sendFailMessage()");
			NetClientEx.getInstance_2().sendFailMessage();
			// falls through: local data is saved and validated as well
		case 505:
			// Stores the current user data in ShopTable before validation runs.
			ShopTable.getInstance().saveLocalMessage(ServerMethod.Instance.getSaveUserData());
			if(!ServerMethod.Instance.volidateLocalToServer())showDialog(false, null);
			break;
		case 506:
			//保存数据 成功
			DataSave.saveNewWave(mBattleScene.mInfiniteWaveIndex);
			// Saves the wave as the new wave and as the battle 9-1 score read in onStart, then
			// validates again.
			ServerDataConfig.saveBattle91Score(mBattleScene.mInfiniteWaveIndex);
			WSWLog.i("无限关 用户数据保存服务器成功");
			if(!ServerMethod.Instance.volidateLocalToServer())showDialog(false, null);
		break;
		}
	}
}
