/*
 * Stand-in for the RevMob SDK, which cannot be had here: only the members that RevMobAdapter
 * calls. It fetches and draws no ad; a request answers as when an ad is there.
 */
package com.revmob.ads.fullscreen;

import com.revmob.RevMobAdsListener;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class RevMobFullscreen {
    private final RevMobAdsListener listener;
    private boolean showWhenReceived;

    public RevMobFullscreen(RevMobAdsListener revMobListener) {
        this.listener = revMobListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always reports the ad received and never calls b(String), while a real RevMob
                // request can fail and report that.
                listener.b();
                if (showWhenReceived) {
                    Log.i("RevMob", "Full-screen ad shown");
                    listener.e();
                }
            }
        });
    }

    /** Shows the ad once it is received. */
    public void a(boolean show) {
        showWhenReceived = show;
    }

    /** Hides the ad. */
    public void a() {
        showWhenReceived = false;
    }
}
