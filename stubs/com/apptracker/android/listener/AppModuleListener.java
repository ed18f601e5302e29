/*
 * Stand-in for the Leadbolt (AppTracker) SDK, which cannot be had here: only the members that
 * LeadboltAdapter calls. It fetches and draws no ad; a cache request answers as when an ad is there.
 */
package com.apptracker.android.listener;

public interface AppModuleListener {
    void onModuleCached(String placement);
    void onModuleClicked(String placement);
    void onModuleClosed(String placement);
    void onModuleFailed(String placement, String errorCode, boolean finalFailure);
    void onModuleLoaded(String placement);
    void onMediaFinished(boolean viewCompleted);
}
