// Stand-in for the AdMob SDK (com.google.ads, legacy banner API): no ads are fetched or shown.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
