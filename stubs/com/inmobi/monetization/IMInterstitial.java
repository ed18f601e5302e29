/*
 * Stand-in for the InMobi SDK, which cannot be had here: only the members that InMobiAdapter
 * calls. It fetches and draws no ad; a load answers as when an ad is there.
 */
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IMInterstitial {
    public enum State { INIT, LOADING, READY, ACTIVE }

    private final Activity activity;
    private final String appId;
    private IMInterstitialListener listener;
    private State state = State.INIT;

    public IMInterstitial(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    public void setIMInterstitialListener(IMInterstitialListener listener) {
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    /** Loads: the ad is there, state READY, and the listener hears onInterstitialLoaded. */
    public void loadInterstitial() {
        state = State.LOADING;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                state = State.READY;
                if (listener != null) listener.onInterstitialLoaded(IMInterstitial.this);
            }
        });
    }

    public void show() {
        Log.i("InMobi", "Interstitial ad shown for app " + appId);
        state = State.ACTIVE;
        // No dismissal is ever sent and state stays ACTIVE, while InMobi calls
        // onDismissInterstitialScreen when the user closes the ad.
        if (listener != null) listener.onShowInterstitialScreen(this);
    }
}
