// Stand-in for the Google Mobile Ads SDK, which is not served: only the members MainActivity calls.
package com.google.android.gms.ads;

/** Kept by the ads, never called: the stand-in has no ad events. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
