/*
 * Stand-in for the StartApp SDK, which cannot be had here: only the members that StartAppAdapter
 * and MainActivity call. It fetches and draws no ad; a load answers as when an ad is there.
 */
package com.startapp.android.publish;

public interface AdDisplayListener {
    void adHidden(Ad ad);
    void adNotDisplayed(Ad ad);
    void adDisplayed(Ad ad);
    void adClicked(Ad ad);
}
