/*
 * Stand-in for the StartApp SDK, which cannot be had here: only the members that StartAppAdapter
 * and MainActivity call. It fetches and draws no ad; a load answers as when an ad is there.
 */
package com.startapp.android.publish.model;

public class AdPreferences {
    Double latitude, longitude;

    public AdPreferences setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public AdPreferences setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }
}
