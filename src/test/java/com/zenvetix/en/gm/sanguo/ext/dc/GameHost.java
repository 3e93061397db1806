package com.zenvetix.en.gm.sanguo.ext.dc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.client.NetClient;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.BattleUseTable;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ShopTable;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.standin.server.GameServerStandIn;
import com.zenvetix.standin.server.RankServiceStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.andengine.engine.Engine;
import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part, as a device would do it: the server stand-ins on this machine, the app's signing
 * certificate, media info for the players, then the activity launched as Android launches it;
 * time, taps and the back key are driven from here.
 */
public class GameHost {
	public GameServerStandIn server;
	public RankServiceStandIn rank;
	public ActivityController<EnemyAtTheGates_en> controller;
	public EnemyAtTheGates_en activity;
	private String mLastScenes = "";

	/**
	 * Robolectric keeps the app's classes, and so their statics, from one test to the next in a JVM.
	 * This forgets those that tie the game to an earlier launch: the network client (bound to that
	 * launch's server port), the tables kept for that activity, the title's "checked" flag, a help not
	 * shown yet and the helps still to show. Call it before startServers.
	 */
	public static void forgetEarlierLaunch() throws ReflectiveOperationException {
		NetClient client = (NetClient) forget(NetClient.class, "sInstance");
		if (client != null) {
			client.close();
		}
		forget(ShopTable.class, "instance");
		forget(BattleUseTable.class, "instance");
		GameConfig.isCheckServered = false;
		GameConfig.mSelectHelpType = null;
		GameConfig.mHelpIDs = null;
	}

	private static Object forget(Class<?> type, String field) throws ReflectiveOperationException {
		Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		Object old = f.get(null);
		f.set(null, null);
		return old;
	}

	/** Starts the server stand-ins and points the game at them. */
	public GameHost startServers() throws IOException {
		server = new GameServerStandIn(0);
		server.start();
		System.setProperty("dc.server.host", "127.0.0.1");
		System.setProperty("dc.server.port", Integer.toString(server.getPort()));
		rank = new RankServiceStandIn(0);
		rank.start();
		System.setProperty("dc.rank.url", rank.getUrl());
		return this;
	}

	public GameHost launch() throws IOException {
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		info.signatures = new Signature[] { new Signature(read("/signing-cert.der")) };
		// An hour long: Robolectric's looping player doubles its queued events at each loop.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Robolectric prints the allocation site of every cursor the game leaves open; quiet.
		dalvik.system.CloseGuard.setEnabled(false);
		controller = Robolectric.buildActivity(EnemyAtTheGates_en.class).setup();
		activity = controller.get();
		return this;
	}

	public void stop() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		if (server != null) {
			server.stop();
		}
		if (rank != null) {
			rank.stop();
		}
	}

	/** Advances game time in engine steps; returns the scene changes seen, one per line. */
	public String advance(float seconds) {
		StringBuilder changes = new StringBuilder();
		for (long t = 0; t < seconds * 1000; t += Engine.STEP_MS) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Engine.STEP_MS));
			String scenes = scenes();
			if (!scenes.equals(mLastScenes)) {
				mLastScenes = scenes;
				changes.append(scenes).append('\n');
			}
		}
		return changes.toString();
	}

	/** Advances until the scenes shown are exactly these (at most maxSeconds); returns the changes seen. */
	public String until(String scenes, float maxSeconds) throws InterruptedException {
		StringBuilder changes = new StringBuilder();
		for (float t = 0; t < maxSeconds && !scenes().equals(scenes); t += 0.05f) {
			changes.append(advance(0.05f));
			Thread.sleep(20);
		}
		return changes.toString();
	}

	/**
	 * Waits (at most 10 s of game time) for what the server stand-in's replies bring, with game
	 * time kept near real time, so the game's own 30 s server timeouts don't run out first.
	 */
	public void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			advance(0.05f);
			Thread.sleep(50);
		}
		if (!done.getAsBoolean()) {
			throw new AssertionError("no reply: " + scenes());
		}
	}

	/**
	 * Advances game time in steps of 0.1 s until the condition holds (replies of the server come on
	 * other threads), at most maxSeconds; returns whether it holds.
	 */
	public boolean advanceUntil(float maxSeconds, BooleanSupplier condition) {
		for (float t = 0; t < maxSeconds && !condition.getAsBoolean(); t += 0.1f) {
			advance(0.1f);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return condition.getAsBoolean();
	}

	/** Presses OK (true) or Cancel (false) on the dialog shown last; false when there is none. */
	public boolean answerDialog(boolean ok) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || !dialog.isShowing()) {
			return false;
		}
		dialog.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	/** The current scene and its shown child scenes, e.g. "LogoScene > CheckScene". */
	public String scenes() {
		StringBuilder sb = new StringBuilder();
		for (SceneBase s = activity.getSceneManager().getCurrentScene(); s != null; s = s.getCurrentChildScene()) {
			sb.append(sb.length() == 0 ? "" : " > ").append(s.getClass().getSimpleName());
		}
		return sb.toString();
	}

	public SceneBase scene() {
		SceneBase s = activity.getSceneManager().getCurrentScene();
		while (s != null && s.getCurrentChildScene() != null) {
			s = s.getCurrentChildScene();
		}
		return s;
	}

	/** A finger down and up at (x, y) of the 800x480 screen, through the render view. */
	public void tap(float x, float y) {
		RenderSurfaceView view = view();
		float sx = view.getWidth() == 0 ? 1 : view.getWidth() / (float) Engine.CAMERA_WIDTH;
		float sy = view.getHeight() == 0 ? 1 : view.getHeight() / (float) Engine.CAMERA_HEIGHT;
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * sx, y * sy, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x * sx, y * sy, 0);
		view.dispatchTouchEvent(down);
		view.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger down at (x1, y1), moved in five steps to (x2, y2) and lifted there. */
	public void drag(float x1, float y1, float x2, float y2) {
		RenderSurfaceView view = view();
		float sx = view.getWidth() == 0 ? 1 : view.getWidth() / (float) Engine.CAMERA_WIDTH;
		float sy = view.getHeight() == 0 ? 1 : view.getHeight() / (float) Engine.CAMERA_HEIGHT;
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i <= 6; i++) {
			float x = i == 0 ? x1 : x1 + (x2 - x1) * Math.min(i, 5) / 5, y = i == 0 ? y1 : y1 + (y2 - y1) * Math.min(i, 5) / 5;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(now, now + 50 * i, action, x * sx, y * sy, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Starts a battle as the battle selection and the shop's Go do: the selection in GameConfig,
	 * the helps still to show, then the transit (through the loading scene) to BattleScene.
	 * Call it once the title's server check has loaded the user data.
	 */
	public void startBattle(int battle, int checkPoint) {
		GameConfig.isInfiniteWave = false;
		GameConfig.mSelectBattleID = battle;
		GameConfig.mSelectCheckPoint = checkPoint;
		GameConfig.mSelectDifficulty = 0;
		GameConfig.mHelpIDs = new BattleRule(activity).getNeedHelps();
		activity.getSceneManager().transitScene(BattleScene.class);
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the screen shows, as a PNG file. */
	public File shot(File dir, String name) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(Engine.CAMERA_WIDTH, Engine.CAMERA_HEIGHT, Bitmap.Config.ARGB_8888);
		view().drawFrame(new Canvas(bitmap));
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	private RenderSurfaceView view() {
		return (RenderSurfaceView) activity.findViewById(org.andengine.R.id.game_view);
	}

	private static byte[] read(String resource) throws IOException {
		try (InputStream in = GameHost.class.getResourceAsStream(resource)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}
}
