/*
 * Shows a banner ad inside a given RelativeLayout and sends a different keyword with each ad
 * request. init must run before show, because show uses adView without a null check; hide does
 * check it. Keywords come from the anonymous keyword set below and move on by one with each show
 * call.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.banner;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdMobAD
{
	public static short PRIORITY = -1;

	Activity activity;
	AdView adView;
	public static int FETCHTIMES = 0;
	RelativeLayout gameAds;
	/**
	 * Split on "#", this gives 14 keywords, and "+" stays inside a keyword; show takes them in
	 * order and wraps from "game" back to "galaxy".
	 */
	StaticStringKeywordSetBase thekeys = new StaticStringKeywordSetBase("#")
	{
		@Override
		public String getString()
		{
			return "galaxy#free#cheap#travel#chinese+history#china#great+wall#english#chinese+girls#dating#express#hero#warrior#game";
		}
	};

	public void init(Activity activity, RelativeLayout gameAds, String unitid)
	{
		this.gameAds = gameAds;
		// The view starts invisible and only show makes it visible.
		this.adView = new AdView(activity, AdSize.BANNER, unitid);
		adView.setAdListener(ADMOB_VIEWLISTENER);
		this.gameAds.addView(adView);
		this.adView.setVisibility(View.INVISIBLE);
	}

	public void show(final EnumBannerPosition mEnumBannerPosition)
	{
		String theKeyword = thekeys.nextKeyword();
		// With the non-empty keyword string above, nextKeyword never returns null here.
		if(theKeyword != null)
		{
			AdRequest req = new AdRequest();
			req.addKeyword(theKeyword);
			adView.loadAd(req);// adview 要求broadmob 廣告畫面
			adView.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams mLayoutParams =  new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The layout params go on the container, not the ad view: TOP and BOTTOM pin it to
			// that parent edge, centred horizontally, and any other position keeps its current
			// layout.
			switch(mEnumBannerPosition)
			{
			case TOP:
				mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				gameAds.setLayoutParams(mLayoutParams);
				break;
			case BOTTOM:
				mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				gameAds.setLayoutParams(mLayoutParams);
				break;
			default:
				break;
			}
		}
	}
	
	public void hide()
	{
		if(adView != null)
		{
			adView.stopLoading();
			adView.setVisibility(View.INVISIBLE);
		}
	}

	private final AdListener ADMOB_VIEWLISTENER = new AdListener() {
		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode)
		{
		}

		@Override
		public void onPresentScreen(Ad arg0)
		{
		}

		@Override
		public void onDismissScreen(Ad arg0)
		{
		}

		@Override
		public void onReceiveAd(Ad arg0)
		{
		}

		@Override
		public void onLeaveApplication(Ad arg0)
		{
		}
	};
}
