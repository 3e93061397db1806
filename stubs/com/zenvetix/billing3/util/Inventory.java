// Stand-in for the in-app billing helper (Google Play In-app Billing v3 sample API): the stand-in
// store lists no product details.
package com.zenvetix.billing3.util;

public class Inventory {

	public SkuDetails getSkuDetails(String sku) {
		return null;
	}
}
