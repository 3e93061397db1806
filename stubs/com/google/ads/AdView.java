// Stand-in for the AdMob SDK (com.google.ads, legacy banner API): a plain empty view; no ads are
// fetched or shown, and no listener is ever called.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

	public AdView(Activity activity, AdSize size, String unitId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public void stopLoading() {
	}
}
