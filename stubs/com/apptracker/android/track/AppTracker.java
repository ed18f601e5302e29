/*
 * Stand-in for the Leadbolt (AppTracker) SDK, which cannot be had here: only the members that
 * LeadboltAdapter calls. It fetches and draws no ad; a cache request answers as when an ad is there.
 */
package com.apptracker.android.track;

import com.apptracker.android.listener.AppModuleListener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Logs instead of drawing an ad and never sends onModuleClicked or onModuleClosed, while Leadbolt
 * reports the close when the user dismisses the ad.
 */
public class AppTracker {
    static AppModuleListener listener;
    static String apiKey;

    public static void setModuleListener(AppModuleListener moduleListener) {
        listener = moduleListener;
    }

    public static void startSession(Context context, String key) {
        apiKey = key;
    }

    /** Caches the placement's ad; the listener hears onModuleCached. */
    public static void loadModuleToCache(Context context, final String placement) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onModuleCached(placement);
            }
        });
    }

    /** Shows the placement's ad; the listener hears onModuleLoaded. */
    public static void loadModule(Context context, final String placement) {
        Log.i("Leadbolt", "Ad shown for placement " + placement + " of " + apiKey);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onModuleLoaded(placement);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
