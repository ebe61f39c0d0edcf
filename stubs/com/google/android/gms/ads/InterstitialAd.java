// Stand-in for the Google Mobile Ads interstitial (an ad service that is not rebuilt here).
// It never loads an ad: isLoaded() is false, show() does nothing, loadAd keeps the request only.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String lStrAdUnitId;
    private AdRequest lObjRequest;
    private AdListener lObjListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        lStrAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        lObjListener = listener;
    }

    public void loadAd(AdRequest request) {
        lObjRequest = request;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
