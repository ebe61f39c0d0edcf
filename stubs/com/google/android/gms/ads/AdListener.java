// Stand-in for the Google Mobile Ads listener (an ad service that is not rebuilt here).
// Callers override onAdClosed; the stand-in ad never loads, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
