/*
 * Stand-in for the RevMob SDK, which cannot be had here: only the members that RevMobAdapter
 * calls. It fetches and draws no ad; a request answers as when an ad is there.
 */
package com.revmob;

public interface RevMobAdsListener {
    /** Session started. */
    void a();
    /** Session not started. */
    void a(String message);
    /** Ad received. */
    void b();
    /** Ad not received. */
    void b(String message);
    /** Ad dismissed. */
    void c();
    /** Ad clicked. */
    void d();
    /** Ad displayed. */
    void e();
    /** Video loaded. */
    void f();
    /** Video started. */
    void g();
    /** Video finished. */
    void h();
}
