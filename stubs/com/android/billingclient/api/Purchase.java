// Stand-in for a Play billing purchase record (a billing service that is not rebuilt here).
package com.android.billingclient.api;

public class Purchase {

    private final String lStrSku;

    Purchase(String sku) {
        lStrSku = sku;
    }

    public String getSku() {
        return lStrSku;
    }
}
