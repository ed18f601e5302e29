/*
 * Stand-in for the StartApp SDK, which cannot be had here: only the members that StartAppAdapter
 * and MainActivity call. It fetches and draws no ad; a load answers as when an ad is there.
 */
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
    static String developerId, appId;
    static boolean returnAds;

    public static void init(Activity activity, String developer, String app, boolean enableReturnAds) {
        developerId = developer;
        appId = app;
        // Nothing reads this; StartApp then shows return ads.
        returnAds = enableReturnAds;
    }
}
