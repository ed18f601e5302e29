/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, which cannot be had here: only the members that
 * AdMobAdapter calls. It fetches and draws no ad; a load answers as when an ad is there.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) { }
    /** Closed. */
    public void a() { }
    /** Left the application. */
    public void b() { }
    /** Opened. */
    public void c() { }
    /** Loaded. */
    public void d() { }
}
