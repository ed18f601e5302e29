/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, which cannot be had here: only the members that
 * AdMobAdapter calls. It fetches and draws no ad; a load answers as when an ad is there.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads: the ad is there, and the listener's d() (loaded) runs on the main looper. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.d();
            }
        });
    }

    /** Whether a loaded ad is ready to show. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void b() {
        // Shows nothing, even when no ad is loaded, and tells the listener nothing; AdMob skips an
        // unloaded ad and reports opening and closing.
        Log.i("AdMob", "Interstitial ad shown for unit " + adUnitId);
        loaded = false;
    }
}
