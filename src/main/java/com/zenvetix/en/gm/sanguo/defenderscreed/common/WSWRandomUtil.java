package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import com.zenvetix.andengine.util.RandomUtil;

/**
 * The game's random numbers: getInteger(min, max), both bounds inclusive.
 */
public class WSWRandomUtil extends RandomUtil {
}
