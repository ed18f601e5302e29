/*
 * Stand-in for the MobileCore (ironSource) SDK, which cannot be had here: only the members that
 * MobileCoreAdapter calls. It fetches and draws no ad; an offer refresh answers as when an ad is
 * there.
 */
package com.ironsource.mobilcore;

public interface AdUnitEventListener {
    enum EVENT_TYPE { AD_UNIT_READY, AD_UNIT_NOT_READY, AD_UNIT_DISMISSED }

    void onAdUnitEvent(MobileCore.AD_UNITS adUnit, EVENT_TYPE eventType);
}
