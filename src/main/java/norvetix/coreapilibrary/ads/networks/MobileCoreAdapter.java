/*
 * Sets up a MobileCore interstitial and shows it straight away. loadAd initializes the SDK with
 * the MOBILECORE_DEV_HASH config value for the interstitial unit, fetches offers, registers an
 * ad-unit listener and then calls showAd directly. The listener logs readiness and finishes the
 * activity when the ad is dismissed. Unlike the other adapters, this one never touches failCount
 * or handleFailure, and resume does nothing.
 */
package norvetix.coreapilibrary.ads.networks;

import norvetix.coreapilibrary.Logger;
import norvetix.coreapilibrary.config.ConfigKeys;
import norvetix.coreapilibrary.config.ConfigReader;
import norvetix.coreapilibrary.ads.AdSource;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

public class MobileCoreAdapter extends AdAdapter {

    public MobileCoreAdapter(Context context) {
        super(context);
    }

    @Override
    public AdSource.AdSourceType getSource() {
        return AdSource.AdSourceType.MOBILECORE;
    }

    @Override
    public boolean showAd(final Activity activity) {
        // The callback only logs the confirmation, and showAd returns false in every case.
        MobileCore.showInterstitial(activity, new CallbackResponse() {

            @Override
            public void onConfirmation(TYPE arg0) {
                Logger.debug("----------", "MobileCore onConfirmation");
            }
        });
        return false;
    }

    @Override
    public void loadAd(final Activity activity) {

        MobileCore.init(activity, ConfigReader.getString(activity, ConfigKeys.ConfigKey.MOBILECORE_DEV_HASH, null), null,
                MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.INTERSTITIAL);
        MobileCore.refreshOffers(); // This line will 'prefetch' content so when
        // we show the ad it is already ready.
        MobileCore.setAdUnitEventListener(new AdUnitEventListener() {
            @Override
            public void onAdUnitEvent(MobileCore.AD_UNITS ad_units, EVENT_TYPE event_type) {
                // Events other than these three match no case and are ignored.
                switch (event_type) {
                    case AD_UNIT_READY:
                        // A MobileCore interstitial ad unit is ready
                        Logger.debug("----------", "MobileCore Ad Unit Ready");
                        break;
                    case AD_UNIT_NOT_READY:
                        // A MobileCore interstitial ad unit is NOT ready
                        Logger.debug("----------", "MobileCore Ad Unit NOT Ready");
                        break;
                    case AD_UNIT_DISMISSED:
                        // A MobileCore interstitial ad unit was dismissed
                        Logger.debug("----------", "MobileCore Ad Unit Dismissed");
                        // The listener captured the activity passed to loadAd, so that is the
                        // activity finished.
                        activity.finish(); // Finish as soon as dismissed.
                        break;
                }
            }

        });


        // Called right after refreshOffers, without waiting for AD_UNIT_READY. If the unit is not
        // ready, that is only logged.
        showAd(activity);
    }


    /**
     * Left empty because the dismissed event, not resume, closes the activity.
     */
    @Override
    public void resume(Activity activity) {

    }
}
