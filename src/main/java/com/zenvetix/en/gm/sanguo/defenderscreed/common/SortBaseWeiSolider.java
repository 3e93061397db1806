package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.Comparator;

/**
 * Orders enemies by x, so the one nearest the wall comes first.
 */
public class SortBaseWeiSolider implements Comparator<BaseWeiSolider> {
	@Override
	public int compare(BaseWeiSolider a, BaseWeiSolider b) {
		return Float.compare(a.getX(), b.getX());
	}
}
