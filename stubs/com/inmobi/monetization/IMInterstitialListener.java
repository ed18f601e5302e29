/*
 * Stand-in for the InMobi SDK, which cannot be had here: only the members that InMobiAdapter
 * calls. It fetches and draws no ad; a load answers as when an ad is there.
 */
package com.inmobi.monetization;

import java.util.Map;

public interface IMInterstitialListener {
    void onShowInterstitialScreen(IMInterstitial ad);
    void onLeaveApplication(IMInterstitial ad);
    void onDismissInterstitialScreen(IMInterstitial ad);
    void onInterstitialLoaded(IMInterstitial ad);
    void onInterstitialInteraction(IMInterstitial ad, Map<String, String> params);
    void onInterstitialFailed(IMInterstitial ad, IMErrorCode error);
}
