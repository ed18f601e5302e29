/*
 * Stand-in for the MobileCore (ironSource) SDK, which cannot be had here: only the members that
 * MobileCoreAdapter calls. It fetches and draws no ad; an offer refresh answers as when an ad is
 * there.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class MobileCore {
    public enum LOG_TYPE { DEBUG, PRODUCTION }

    public enum AD_UNITS { INTERSTITIAL }

    static String devHash;
    static List<AD_UNITS> adUnits;
    static AdUnitEventListener listener;

    public static void init(Activity activity, String hash, String userId, LOG_TYPE logType, AD_UNITS... units) {
        devHash = hash;
        adUnits = Arrays.asList(units);
    }

    /** Fetches the offers: each initialised ad unit is ready, and the listener hears so. */
    public static void refreshOffers() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AD_UNITS unit : adUnits) {
                    if (listener != null) listener.onAdUnitEvent(unit, AdUnitEventListener.EVENT_TYPE.AD_UNIT_READY);
                }
            }
        });
    }

    public static void setAdUnitEventListener(AdUnitEventListener eventListener) {
        listener = eventListener;
    }

    public static void showInterstitial(Activity activity, CallbackResponse callback) {
        Log.i("MobileCore", "Interstitial ad shown for " + devHash);
        // Reports INTERSTITIAL_SHOWN even before any refresh and never sends AD_UNIT_DISMISSED,
        // while MobileCore answers INTERSTITIAL_NOT_READY when no ad is ready.
        if (callback != null) callback.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_SHOWN);
    }
}
