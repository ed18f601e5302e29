/*
 * Stand-in for the MobileCore (ironSource) SDK, which cannot be had here: only the members that
 * MobileCoreAdapter calls. It fetches and draws no ad; an offer refresh answers as when an ad is
 * there.
 */
package com.ironsource.mobilcore;

public interface CallbackResponse {
    enum TYPE { INTERSTITIAL_SHOWN, INTERSTITIAL_NOT_READY }

    void onConfirmation(TYPE type);
}
