// Stand-in for the AdMob SDK (com.google.ads, legacy banner API): no ads are fetched or shown.
package com.google.ads;

public interface Ad {
}
