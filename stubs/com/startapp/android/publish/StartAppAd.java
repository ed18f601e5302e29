/*
 * Stand-in for the StartApp SDK, which cannot be had here: only the members that StartAppAdapter
 * and MainActivity call. It fetches and draws no ad; a load answers as when an ad is there.
 */
package com.startapp.android.publish;

import com.startapp.android.publish.model.AdPreferences;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC, FULLPAGE, OFFERWALL }

    private final Context context;
    AdMode mode;
    AdPreferences preferences;
    private boolean loaded;

    public StartAppAd(Context context) {
        this.context = context;
    }

    /** Loads: the ad is there, and the listener hears onReceiveAd on the main looper. */
    public void loadAd(AdMode adMode, AdPreferences adPreferences, final AdEventListener listener) {
        mode = adMode;
        preferences = adPreferences;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onReceiveAd(StartAppAd.this);
            }
        });
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!loaded) {
            listener.adNotDisplayed(this);
            return false;
        }
        Log.i("StartApp", "Ad shown (" + mode + ")");
        loaded = false;
        listener.adDisplayed(this);
        return true;
    }

    /**
     * Empty here, like onResume; in StartApp these pass the activity's pause and resume on to the
     * ad.
     */
    public void onPause() {
    }

    public void onResume() {
    }
}
