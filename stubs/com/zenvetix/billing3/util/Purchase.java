// Stand-in for the in-app billing helper (Google Play In-app Billing v3 sample API): a purchase
// of one SKU.
package com.zenvetix.billing3.util;

public class Purchase {
	private final String mSku;

	public Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}

	@Override
	public String toString() {
		return "Purchase: " + mSku;
	}
}
