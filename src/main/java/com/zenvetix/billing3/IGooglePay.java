package com.zenvetix.billing3;

/**
 * Told whether in-app billing is available.
 */
public interface IGooglePay {
	void onBillingSupported(boolean supported);
}
