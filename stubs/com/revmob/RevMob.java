/*
 * Stand-in for the RevMob SDK, which cannot be had here: only the members that RevMobAdapter
 * calls. It fetches and draws no ad; a request answers as when an ad is there.
 */
package com.revmob;

import com.revmob.ads.fullscreen.RevMobFullscreen;

import android.app.Activity;

public class RevMob {
    public static RevMob start(Activity activity) {
        return new RevMob();
    }

    /** Requests a full-screen ad; the listener hears it received. */
    public RevMobFullscreen a(Activity activity, RevMobAdsListener listener) {
        return new RevMobFullscreen(listener);
    }
}
