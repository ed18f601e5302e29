/*
 * Wraps a Google Mobile Ads interstitial for the ad activity. loadAd builds an InterstitialAd with
 * the ADMOB_AD_UNIT_ID config value, requests an ad and attaches a listener whose d callback calls
 * showAd with the same activity. Load failures use the static failCount from AdAdapter, which
 * every adapter shares: below maxRetries, a failure schedules a relaunch of ShowAdActivity, and
 * the other callbacks reset the count. resume finishes the activity.
 */
package norvetix.coreapilibrary.ads.networks;

import norvetix.coreapilibrary.Logger;
import norvetix.coreapilibrary.config.ConfigKeys;
import norvetix.coreapilibrary.config.ConfigReader;
import norvetix.coreapilibrary.ads.AdSource;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobAdapter extends AdAdapter{

    public AdMobAdapter(Context context) {
        super(context);
    }

    @Override
    public AdSource.AdSourceType getSource() {
        return AdSource.AdSourceType.ADMOB;
    }

    /**
     * Set only by loadAd, so showAd can run only after loadAd has run on this instance.
     */
    InterstitialAd interstitial;

    @Override
    public boolean showAd(Activity activity) {
        if (interstitial.a())
        {
            interstitial.b();
        }
        else
        {
            Logger.error("--------------", "AdMob ad loaded, but state is not ready. Not showing ad.");
        }

        // Returns false whether or not the ad was shown.
        return false;
    }

    @Override
    public void loadAd(final Activity activity) {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(ConfigReader.getString(activity, ConfigKeys.ConfigKey.ADMOB_AD_UNIT_ID, null));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().b(AdRequest.a).b("7CCB7084E2711F2F16341CCD74FF3A31").a();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                //Lets re-try++
                if (failCount < maxRetries)
                {
                    Logger.error("--------------", "AdMob Failed to load ad (trying again): " + errorCode);

                    failCount++;

                    // Relaunch the ad activity to retry, 2 seconds later, without blocking the
                    // thread that delivered the callback.
                    relaunchAdActivityLater();
                } else {
                    Logger.error("--------------", "AdMob Failed to load ad, attempts ran out: " + errorCode);
                    // As in handleFailure, the next failure begins a new round.
                    failCount = 0;
                }
            }

            // Callbacks a, b and c only reset the shared failCount after calling the superclass.
            @Override
            public void a() {
                super.a();
                failCount = 0;
            }

            @Override
            public void b() {
                super.b();
                failCount = 0;
            }

            @Override
            public void c() {
                super.c();
                failCount = 0;
            }

            // d is the only callback that shows the ad, using the activity captured in loadAd.
            @Override
            public void d() {
                super.d();
                failCount = 0;
                showAd(activity);
            }
        });

    }

    /**
     * Finishes the hosting activity each time it resumes.
     */
    @Override
    public void resume(Activity activity) {
        activity.finish();
    }
}
