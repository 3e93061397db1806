package com.zenvetix.andengine.util;

/**
 * Payment types of the framework.
 */
public class WSWPayment {
	/** The outcome of a purchase. */
	public static class BuyResult {
	}
}
