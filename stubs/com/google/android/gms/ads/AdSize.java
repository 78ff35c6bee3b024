// Stand-in for the Google Mobile Ads SDK, which is not served: only the members MainActivity calls.
package com.google.android.gms.ads;

public class AdSize {
    /** 320 × 50 dp. */
    public static final AdSize BANNER = new AdSize(320, 50);

    final int widthDp, heightDp;

    /**
     * Package-private here, public in the SDK.
     */
    AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
