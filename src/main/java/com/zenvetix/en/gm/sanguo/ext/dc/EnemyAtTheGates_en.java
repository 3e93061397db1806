/*
 * Hosts the game on Android: it gives the base activity its layout, render view, loading scene and
 * first scene, and answers what scenes ask for, such as banners, sharing, store pages and a
 * progress dialog. onCreate starts billing and registers a connectivity receiver, and onDestroy
 * removes both. A connectivity broadcast, or a return from the wireless settings screen, leads to
 * onNetworkChanged. When the device is online, that method hands the change to the scene stored by
 * setNetWorkScene, on the update thread. onBillingSupported keeps its answer in mCanBuy, which
 * IsCanBuy returns.
 */
package com.zenvetix.en.gm.sanguo.ext.dc;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.LoadingSceneBase;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.NetUtilEx;
import com.zenvetix.billing3.BillingManager;
import com.zenvetix.billing3.IGooglePay;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.BannerAD;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerPosition;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.INetWork;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.NetClientEx;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.LoadingScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.LogoTopScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scenerule.BattleSceneRule;

import org.andengine.R;

/**
 * The game's activity: the render view with the banner above it, the first scenes, and what the
 * scenes ask of Android (ads, sharing, the store, dialogs, the network).
 */
public class EnemyAtTheGates_en extends WSWAndEngineActivity implements IActivityListener, IBuyListener, IGooglePay {
	public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/** The request code RankScene opens the wireless settings with. */
	public static final int REQUEST_NETWORK_SETTINGS = 10;

	private BannerAD mBannerAD;
	/**
	 * The scene to tell when the network returns; null means no scene is waiting.
	 */
	private INetWork mNetWorkScene;
	/**
	 * Stays false until onBillingSupported reports support.
	 */
	private boolean mCanBuy;
	/**
	 * At most one dialog is open at a time, because showDialog dismisses the old one first.
	 */
	private ProgressDialog mProgressDialog;

	/**
	 * Kept in a field so the same instance can be unregistered in onDestroy.
	 */
	private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onNetworkChanged();
		}
	};

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game_view;
	}

	@Override
	protected Class<? extends LoadingSceneBase> getLoadingSceneClass() {
		return LoadingScene.class;
	}

	@Override
	protected Class<? extends SceneBase> getFirstSceneClass() {
		return LogoTopScene.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BillingManager.Instance.init(this, false);
		registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	protected void onCreateGame() {
		// showAD and hideAD use mBannerAD, which stays null until this line runs.
		mBannerAD = new BannerAD(this, (RelativeLayout) findViewById(R.id.gameads));
		mBannerAD.initAdMobAD(AD_UNIT_ID);
		// Connecting at once brings the server's time (the daily card's date) before the title asks.
		NetClientEx.getInstance_2().connect();
		// The helps still to show, for every way into a battle (survival goes from the title to the shop).
		GameConfig.mHelpIDs = BattleSceneRule.getNeedHelps();
		super.onCreateGame();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mNetworkReceiver);
		BillingManager.Instance.unInit();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to billing first; only the settings request code also starts a network
		// check.
		BillingManager.Instance.handleActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_NETWORK_SETTINGS) {
			onNetworkChanged();
		}
	}

	private void onNetworkChanged() {
		// Copied to a local so the runnable uses the scene set at this moment, even if
		// setNetWorkScene changes the field before it runs.
		final INetWork scene = mNetWorkScene;
		// Nothing happens when offline or with no scene set, so a lost connection is never passed
		// on.
		if (scene != null && NetUtilEx.isOnline(this)) {
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					// Runs on the engine's update thread, not on the thread that delivered the
					// broadcast or result.
					scene.volidateNetWork();
				}
			});
		}
	}

	public void setNetWorkScene(INetWork scene) {
		mNetWorkScene = scene;
	}

	/**
	 * Static, so scenes can call it without holding the activity; it finds the activity through
	 * getInstance().
	 */
	public static void showNoNetWorkMessage() {
		Toast.makeText(getInstance(), "No network connection. Please check your network settings.", Toast.LENGTH_LONG).show();
	}

	public boolean IsCanBuy() {
		return mCanBuy;
	}

	@Override
	public void onBillingSupported(boolean supported) {
		mCanBuy = supported;
	}

	@Override
	public void showDialog(boolean isShow, String message) {
		// Both flags are reset on every call, whether showing or hiding, so runTimes starts again
		// at zero.
		GameConfig.server_dialog_Run = isShow;
		GameConfig.server_dialog_runTimes = 0;
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		if (isShow) {
			// The dialog is indeterminate and cannot be cancelled, so only a later call with
			// isShow false closes it.
			mProgressDialog = ProgressDialog.show(this, null, message, true, false);
		}
	}

	@Override
	public void showAD(final EnumBannerType type, final EnumBannerPosition position) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only AdMob banners are shown, and only while isShowAD is set; any other type
				// does nothing.
				if (type == EnumBannerType.AdMob && GameConfig.isShowAD) {
					mBannerAD.showAdMobAD(position);
				}
			}
		});
	}

	@Override
	public void hideAD(final EnumBannerType type) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (type == EnumBannerType.AdMob) {
					mBannerAD.hideAdMobAD();
				}
			}
		});
	}

	@Override
	public void shareGame() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_description));
		startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
	}

	@Override
	public void showMoreGame() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(getString(R.string.appName)))));
	}

	@Override
	public void writeComment() {
		// Opens this app's own store page, found by its package name.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}
}
