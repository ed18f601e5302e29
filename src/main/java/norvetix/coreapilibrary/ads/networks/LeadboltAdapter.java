package norvetix.coreapilibrary.ads.networks;

import norvetix.coreapilibrary.Logger;
import norvetix.coreapilibrary.config.ConfigKeys;
import norvetix.coreapilibrary.config.ConfigReader;
import norvetix.coreapilibrary.ads.AdSource;

import android.app.Activity;
import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;

public class LeadboltAdapter extends  AdAdapter {
    /**
     * This name must match in loadModuleToCache, loadModule and the listener callbacks.
     */
    final String placement = "inapp";
    /**
     * Static and set by loadAd; the last call wins for all instances. onModuleCached reads it, so
     * loadAd must have run before any module is cached.
     */
    static Activity activity;

    public LeadboltAdapter(Context context) {
        super(context);

    }

    @Override
    public AdSource.AdSourceType getSource() {
        return AdSource.AdSourceType.LEADBOLT;
    }

    @Override
    public boolean showAd(final Activity activity) {
        // Always returns false; the result of the display is reported only through the listener.
        AppTracker.loadModule(activity.getApplicationContext(), placement);
        return false;
    }

    /**
     * Each callback's placement parameter shadows the field, which is why
     * LeadboltAdapter.this.placement is used below.
     */
    private AppModuleListener listener = new AppModuleListener() {

        @Override
        public void onModuleCached(String placement) {
            // The module is displayed as soon as it is cached, so the cache request made in resume
            // is what leads to display.
            Logger.error("----------","Leadbolt Ad Cached");
            // Ensure the placement value you use when invoking loadModule
            // is the same as you receive in the listener callback
            AppTracker.loadModule(activity.getApplicationContext(), LeadboltAdapter.this.placement);
        }


        @Override
        public void onModuleClicked(String placement) {
            // Placement clicked
            failCount = 0;
        }

        @Override
        public void onModuleClosed(String placement) {
            // Placement closed
            failCount = 0;
        }

        // final_failure is ignored; every failure goes through the shared retry logic.
        @Override
        public void onModuleFailed(String placement, String errorCode, boolean final_failure) {

            // Placement failed to load the specified placement
            handleFailure("LeadBolt", errorCode);
        }


        @Override
        public void onModuleLoaded(String placement) {
            // Placement loaded
            Logger.error("--------------", "Leadbolt Ad Loaded!");

            failCount = 0;
        }


        @Override
        public void onMediaFinished(boolean placement) {
            failCount = 0;
        }
    };

    @Override
    public void loadAd(final Activity activity) {
        AppTracker.setModuleListener(listener);
        AppTracker.startSession(activity.getApplicationContext(), ConfigReader.getString(activity, ConfigKeys.ConfigKey.LEADBOLT_API_KEY, null));//You can add callback to start session if you wish
        this.activity = activity;
    }

    @Override
    public void resume(final Activity activity) {
        // Preload the PLACEMENT onResume so when the call to loadModule is invoke, we have an ad immediately
        AppTracker.loadModuleToCache(activity.getApplicationContext(), placement);

        // The activity is finished straight after the cache request. Display then relies on the
        // stored activity's application context.
        activity.finish(); //So the ad gets hidden or x'd, user is returned to the previous activity
    }
}
