/*
 * Shows the game's AlertDialogs through the activity singleton. Buy and card prompts share
 * confirm, whose positive button hands the answer to the scene's runConfirm, while the negative
 * button just closes the dialog. The quit prompt posts itself to the UI thread and finishes the
 * activity on OK.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenvetix.andengine.WSWAndEngineActivity;

import org.andengine.R;

/**
 * The game's Android dialogs. The confirming scene's runConfirm runs on the engine's thread.
 */
public class WSWSystem {
	private static final String QUIT_MESSAGE = "Do you want to quit the game?";

	public static void showBuyDialog(IConfirmScene scene, String title, String message) {
		confirm(scene, title, message, R.string.buy_confirm, R.string.buy_cancel);
	}

	public static void showCardDialog(IConfirmScene scene, String message) {
		confirm(scene, WSWAndEngineActivity.getInstance().getString(R.string.card_title), message,
				R.string.card_confirm, R.string.card_cancel);
	}

	/**
	 * ok and cancel are string resource ids for the two button labels; the null cancel listener
	 * only dismisses.
	 */
	private static void confirm(final IConfirmScene scene, String title, String message, int ok, int cancel) {
		new AlertDialog.Builder(WSWAndEngineActivity.getInstance()).setTitle(title).setMessage(message)
				.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Dialog clicks arrive on the UI thread; runConfirm is queued to the
						// engine's update thread instead.
						WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								scene.runConfirm();
							}
						});
					}
				}).setNegativeButton(cancel, null).show();
	}

	/**
	 * One OK button with no listener, which only dismisses.
	 */
	public static void showDialogMessage(String message) {
		new AlertDialog.Builder(WSWAndEngineActivity.getInstance()).setMessage(message)
				.setPositiveButton(R.string.alertOK, null).show();
	}

	/** Asks whether to leave the game; callers are on the engine's thread. */
	public static void showQuitDialog() {
		final WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		// The dialog has to be built on the UI thread, so the work is posted there.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setMessage(QUIT_MESSAGE)
						.setPositiveButton(R.string.alertOK, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								activity.finish();
							}
						}).setNegativeButton(R.string.alertCancel, null).show();
			}
		});
	}
}
