// Stand-in for the Google Mobile Ads request (an ad service that is not rebuilt here).
// It carries nothing; InterstitialAd only keeps it.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
