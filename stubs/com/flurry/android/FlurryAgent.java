// Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent): events are dropped.
package com.flurry.android;

import java.util.Map;

public class FlurryAgent {

	public static void logEvent(String event) {
	}

	public static void logEvent(String event, Map<String, String> parameters) {
	}
}
