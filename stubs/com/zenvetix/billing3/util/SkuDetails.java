// Stand-in for the in-app billing helper (Google Play In-app Billing v3 sample API).
package com.zenvetix.billing3.util;

public class SkuDetails {
}
