/*
 * Thin wrapper that owns one AdMobAD for an activity's ad container; show and hide do nothing
 * until initAdMobAD has been called, and each further initAdMobAD call adds another ad view to the
 * same container.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.banner;

import android.app.Activity;
import android.widget.RelativeLayout;

public class BannerAD
{
	Activity activity;
	RelativeLayout gameAds;
	AdMobAD mAdMobAD;
	
	public BannerAD(Activity activity, RelativeLayout gameAds)
	{
		this.activity = activity;
		this.gameAds = gameAds;
	}
	
	public void initAdMobAD(String unitID)
	{
		this.mAdMobAD = new AdMobAD();
		mAdMobAD.init(activity, gameAds, unitID);
	}
	
	//呼叫這個函式之後會去抓廣告。
	public void showAdMobAD(final EnumBannerPosition mEnumBannerPosition)
	{		
		if(mAdMobAD != null)
    		mAdMobAD.show(mEnumBannerPosition);
	}
	
	public void hideAdMobAD()
	{
		if(mAdMobAD != null)
			mAdMobAD.hide();
	}
}
