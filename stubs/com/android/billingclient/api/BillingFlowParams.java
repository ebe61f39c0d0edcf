// Stand-in for the Play billing flow parameters (a billing service that is not rebuilt here).
package com.android.billingclient.api;

public class BillingFlowParams {

    String lStrSku;
    String lStrType;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams lObjParams = new BillingFlowParams();

        public Builder setSku(String sku) {
            lObjParams.lStrSku = sku;
            return this;
        }

        public Builder setType(String type) {
            lObjParams.lStrType = type;
            return this;
        }

        public BillingFlowParams build() {
            return lObjParams;
        }
    }
}
