// Stand-in for the AdMob SDK (com.google.ads, legacy banner API): no ads are fetched or shown.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}

	public void addKeyword(String keyword) {
	}
}
