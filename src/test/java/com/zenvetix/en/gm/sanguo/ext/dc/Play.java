package com.zenvetix.en.gm.sanguo.ext.dc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: runs the game under Robolectric and plays the steps of -Dplay, separated by
 * ';': a number of seconds to run, "tap X Y" (800x480 screen), "drag X1 Y1 X2 Y2", "back",
 * "ok"/"cancel" on the open dialog, "type TEXT" into its text field, "shot NAME"
 * (target/play/NAME.png). Prints each scene change, toast and dialog. Without steps it runs 15 s
 * and saves one shot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws Exception {
		String steps = System.getProperty("play", "15; shot play");
		GameHost host = new GameHost().startServers();
		try {
			host.launch();
			String toast = null;
			AlertDialog dialog = null;
			for (String raw : steps.split(";")) {
				String step = raw.trim();
				String[] w = step.split("\\s+");
				if (step.isEmpty()) {
					continue;
				} else if (w[0].equals("tap")) {
					host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				} else if (w[0].equals("drag")) {
					host.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				} else if (w[0].equals("back")) {
					host.back();
				} else if (w[0].equals("shot")) {
					System.out.println("[play] shot " + host.shot(new File("target/play"), w[1]));
				} else if (w[0].equals("ok") || w[0].equals("cancel")) {
					ShadowAlertDialog.getLatestAlertDialog().getButton(
							w[0].equals("ok") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
				} else if (w[0].equals("type")) {
					((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(org.andengine.R.id.editText1))
							.setText(step.substring(5));
				} else {
					step = w[0];
				}
				float seconds = step.matches("[0-9.]+") ? Float.parseFloat(step) : 0.1f;
				for (float t = 0; t < seconds; t += 0.1f) {
					System.out.print(prefix(host.advance(0.1f)));
					if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
						toast = ShadowToast.getTextOfLatestToast();
						System.out.println("[play] toast: " + toast);
					}
					if (ShadowAlertDialog.getLatestAlertDialog() != dialog) {
						dialog = ShadowAlertDialog.getLatestAlertDialog();
						System.out.println("[play] dialog: " + org.robolectric.Shadows.shadowOf(dialog).getMessage());
					}
				}
			}
		} finally {
			host.stop();
		}
	}

	private static String prefix(String changes) {
		return changes.isEmpty() ? "" : "[play] scene: " + changes.trim().replace("\n", "\n[play] scene: ") + "\n";
	}
}
