package norvetix.coreapilibrary.ads.networks;

import norvetix.coreapilibrary.Logger;
import norvetix.coreapilibrary.ads.AdSource;
import norvetix.coreapilibrary.ads.ShowAdActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Base class for every ad network. Subclasses supply getSource and override only the lifecycle
 * hooks they need. The defaults do nothing, and showAd returns false.
 */
public abstract class AdAdapter {

    transient Context context;

    /**
     * Static, so one counter is shared by all adapters and instances. A success in any network
     * resets it for all of them.
     */
    static  int failCount = 0;
    final int retryDelay = 2 * 1000; // Miliseconds
    final int maxRetries = 3;

    protected Context getContext() { return context; }

    public AdAdapter(Context context) {
        this.context = context;
    }

    public boolean launchAdActivity(){
        Intent intent = new Intent(getContext(), ShowAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//needed to start activity from our context;
        intent.putExtra("adSource", this.getSource().name());
        // A unique action makes each intent unequal to earlier ones under Intent.filterEquals.
        intent.setAction("cachebreaker" + System.currentTimeMillis());
        // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set.
        // Returns true without checking that the start succeeded.
        getContext().getApplicationContext().startActivity(intent);
        return true;//Should signify that the ad act was launched
    }

    public abstract AdSource.AdSourceType getSource();

    public boolean showAd(final Activity activity) {
        return false;
    }
    public void pause(final Activity activity) { }
    public void resume(final Activity activity) { }
    public void stop(final Activity activity) { }
    public void start(final Activity activity) { }
    public void destroy(final Activity activity) { }
    public void loadAd(final Activity activity) { }

    public void handleFailure(final String networkName, String errorStringFromApi){
        // Failures 1 to 3 each relaunch after retryDelay, posted to the main looper so that the
        // calling thread is not blocked. The 4th logs the error and resets the counter to 0, so the
        // next failure begins a new round.
        if (failCount < maxRetries)
        {
            Logger.error("--------------", networkName + " Failed to load ad (trying again). Error: " + errorStringFromApi);
            failCount += 1;

            // Relaunch the ad activity to retry.
            relaunchAdActivityLater();
        } else {
            Logger.error("--------------", networkName + " Failed to load ad, attempts ran out. Error: " + errorStringFromApi);
            failCount = 0;
        }
    }

    void relaunchAdActivityLater() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                launchAdActivity();
            }
        }, retryDelay);
    }
}
