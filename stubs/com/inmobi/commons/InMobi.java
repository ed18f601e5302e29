/*
 * Stand-in for the InMobi SDK, which cannot be had here: only the members that InMobiAdapter
 * calls. It fetches and draws no ad; a load answers as when an ad is there.
 */
package com.inmobi.commons;

import android.content.Context;
import android.util.Log;

public class InMobi {
    public enum LOG_LEVEL { NONE, VERBOSE }

    static String appId;
    static LOG_LEVEL logLevel = LOG_LEVEL.NONE;

    public static void initialize(Context context, String appId) {
        InMobi.appId = appId;
        if (logLevel != LOG_LEVEL.NONE) Log.v("InMobi", "Initialized for " + appId);
    }

    public static void setLogLevel(LOG_LEVEL level) {
        logLevel = level;
    }
}
