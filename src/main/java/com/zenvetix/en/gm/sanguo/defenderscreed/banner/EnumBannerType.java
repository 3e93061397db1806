/*
 * Ad banner networks; AdMob is the only one listed here.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.banner;

public enum EnumBannerType {
	AdMob
}
