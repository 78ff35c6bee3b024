// Stand-in for the Google Mobile Ads SDK, which is not served: only the members MainActivity calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** There is no ad service to reach, so there is nothing to set up. */
    public static void initialize(Context context, String applicationId) {
    }
}
