package com.zenvetix.en.gm.sanguo.ext.dc;

import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerPosition;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerType;

/**
 * What scenes ask of the activity. Callers may be off the UI thread.
 */
public interface IActivityListener {
	void showAD(EnumBannerType type, EnumBannerPosition position);

	void hideAD(EnumBannerType type);

	void shareGame();

	void showMoreGame();

	void writeComment();
}
