/*
 * Drives an InMobi interstitial from the ad activity's lifecycle. loadAd initializes the InMobi
 * SDK and starts loading an IMInterstitial keyed by the INMOBI_APP_ID config value. resume then
 * calls showAd, which only installs a listener, and finishes the activity. The listener shows the
 * interstitial once it reports loaded and READY. Display and interaction events reset the static
 * failCount that all adapters share, and load failures go to handleFailure for a delayed retry.
 */
package norvetix.coreapilibrary.ads.networks;

import norvetix.coreapilibrary.Logger;
import norvetix.coreapilibrary.config.ConfigKeys;
import norvetix.coreapilibrary.config.ConfigReader;
import norvetix.coreapilibrary.ads.AdSource;

import android.app.Activity;
import android.content.Context;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.Map;

public class InMobiAdapter extends AdAdapter {


    @Override
    public AdSource.AdSourceType getSource() {
        return AdSource.AdSourceType.INMOBI;
    }

    /**
     * Null until loadAd runs. showAd and resume dereference it, so loadAd must come first.
     */
    IMInterstitial interstitial = null;

    public InMobiAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean showAd(final Activity activity) {
        // Showing happens inside onInterstitialLoaded, so nothing is shown directly here.
        interstitial.setIMInterstitialListener(new IMInterstitialListener() {
            @Override
            public void onShowInterstitialScreen(IMInterstitial ad) {
                failCount = 0;
            }

            @Override
            public void onLeaveApplication(IMInterstitial arg0) {
                failCount = 0;
            }

            @Override
            public void onDismissInterstitialScreen(IMInterstitial arg0) {
                failCount = 0;
            }

            @Override
            public void onInterstitialLoaded(IMInterstitial adInterstitial) {
                // Checks the field rather than the callback argument and shows only in READY. Any
                // other state is logged, and the ad is dropped without a retry.
                if (interstitial.getState() == IMInterstitial.State.READY) {
                    interstitial.show();
                    failCount = 0;
                } else {
                    Logger.error("--------------", "Inmobi ad loaded, but state is not ready.");
                }
            }

            @Override
            public void onInterstitialInteraction(IMInterstitial ad, Map<String, String> arg1) {


                failCount = 0;


            }

            @Override
            public void onInterstitialFailed(IMInterstitial interstitial,
                                             IMErrorCode error) {
                // Takes the shared retry path: at most three delayed relaunches of ShowAdActivity,
                // then the counter resets.
                handleFailure("InMobi", error.toString());
            }
        });

        return false;
    }

    @Override
    public void loadAd(Activity activity) {
        Logger.verbose("------", "Immobi onCreate called.");
        InMobi.initialize(activity, ConfigReader.getString(activity, ConfigKeys.ConfigKey.INMOBI_APP_ID, null));
        // A Logger.logLevel of 0 turns InMobi logging off; any other value turns on verbose
        // logging.
        InMobi.setLogLevel(Logger.logLevel == 0 ? InMobi.LOG_LEVEL.NONE : InMobi.LOG_LEVEL.VERBOSE);

        // The same INMOBI_APP_ID value given to initialize is used as the interstitial's id.
        interstitial =  new IMInterstitial(activity, ConfigReader.getString(activity, ConfigKeys.ConfigKey.INMOBI_APP_ID, null));


        interstitial.loadInterstitial();
    }

    @Override
    public void resume(final Activity activity) {
        Logger.verbose("------", "Immobi onResume called.");
        showAd(activity);
        activity.finish(); //So the ad gets hidden or x'd, user is returned to the previous activity
    }
}
