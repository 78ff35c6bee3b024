// Stand-in for the Google Mobile Ads SDK, which is not served: only the members MainActivity calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Loads at once, as there is no network to ask, and shows only a log line, as there is no ad. */
public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The listener is dropped, so no events fire; the SDK calls it.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "interstitial shown: " + adUnitId);
    }
}
