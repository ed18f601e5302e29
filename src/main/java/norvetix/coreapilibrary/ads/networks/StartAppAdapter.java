/*
 * Loads and shows a StartApp ad, targeted by device location when one is available. loadAd creates
 * the StartAppAd and initializes the SDK with the developer and app ids from config. pause and
 * resume forward to StartAppAd, and resume also calls showAd before finishing the activity. showAd
 * requests an ad in AUTOMATIC mode and shows it as soon as it is received. Failures to receive go
 * to handleFailure, while display, click and hide reset the static failCount shared with the other
 * adapters.
 */
package norvetix.coreapilibrary.ads.networks;

import norvetix.coreapilibrary.LocationHelper;
import norvetix.coreapilibrary.Logger;
import norvetix.coreapilibrary.config.ConfigKeys;
import norvetix.coreapilibrary.config.ConfigReader;
import norvetix.coreapilibrary.ads.AdSource;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.model.AdPreferences;

public class StartAppAdapter extends  AdAdapter {

    public StartAppAdapter(Context context) {
        super(context);
    }

    @Override
    public AdSource.AdSourceType getSource() {
        return AdSource.AdSourceType.STARTAPP;
    }

    /**
     * Null until loadAd runs. pause, resume and showAd all dereference it, so loadAd must come
     * first.
     */
    private StartAppAd startAppAd = null;

    @Override
    public boolean showAd(final Activity activity) {

        // Stays null when no location is known, and that null is passed to loadAd unchanged.
        AdPreferences mAdPref = null;
        // Index 0 is read as latitude and index 1 as longitude. For example, a SparseArray holding
        // 0 to 10.0 and 1 to 20.0 gives latitude 10.0 and longitude 20.0.
        SparseArray<Double> location = LocationHelper.getLocation(activity);
        if (location != null) {
            mAdPref = new AdPreferences().setLatitude(location.get(0)).setLongitude(location.get(1));
            Logger.verbose("-----------", "Setting location for StartApp: " + location.get(0) + ", " + location.get(1));
        }
        else Logger.warn("-----------", "No location data available for StartApp");



        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, mAdPref, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {

                // Showing is chained inside onReceiveAd, so it happens only after a successful
                // load.
                startAppAd.showAd(new AdDisplayListener(){

                    @Override
                    public void adHidden(Ad arg0) {
                        failCount = 0;
                        Logger.error("--------------", "Startapp adHidden called");
                    }

                    @Override
                    public void adNotDisplayed(Ad arg0) {
                        // Leaves failCount unchanged and starts no retry.
                        Logger.error("--------------", "Startapp adNotDisplayed called");
                    }

                    @Override
                    public void adDisplayed(Ad arg0) {
                        failCount = 0;
                        Logger.error("--------------", "Startapp adDisplayed called");
                    }

                    @Override
                    public void adClicked(Ad arg0) {
                        failCount = 0;
                        Logger.error("--------------", "Startapp adClicked called");
                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0) {
                // The callback gives no error text, so a fixed message goes to the shared retry
                // logic.
                handleFailure("StartApp", "no error msg available");
            }
        });

        // Returns false; the outcome arrives only through the listeners.
        return false;
    }

    @Override
    public void loadAd(final Activity activity) {
        startAppAd = new StartAppAd(activity);
        StartAppSDK.init(activity, ConfigReader.getString(activity, ConfigKeys.ConfigKey.STARTAPP_DEVELOPER_ID, null), ConfigReader.getString(activity, ConfigKeys.ConfigKey.STARTAPP_APP_ID, null), false);
    }

    @Override
    public void pause(final Activity activity) {
        startAppAd.onPause();
    }

    @Override
    public void resume(final Activity activity) {
        startAppAd.onResume();
        // finish is called as soon as showAd returns, without waiting for any ad callback.
        showAd(activity);
        activity.finish(); //So the ad gets hidden or x'd, user is returned to the previous activity
    }
}
