/*
 * Shows a RevMob fullscreen ad in the ad activity. loadAd starts a RevMob session and stores it.
 * resume posts a delayed call to showAd, which gets a fullscreen ad from the session with a
 * listener attached and then calls a(true) on it. The listener logs each event, passes a failure
 * message to handleFailure for the shared retry logic, and finishes the activity when the ad is
 * dismissed. Nothing in this class resets failCount.
 */
package norvetix.coreapilibrary.ads.networks;

import norvetix.coreapilibrary.Logger;
import norvetix.coreapilibrary.ads.AdSource;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.fullscreen.RevMobFullscreen;

public class RevMobAdapter extends AdAdapter {
    public RevMobAdapter(Context context) {
        super(context);
    }

    /**
     * Set by loadAd. showAd dereferences it, so loadAd must run before the first delayed show
     * fires.
     */
    private RevMob session;

    /**
     * Replaced on every showAd call. The listener reads this field, so it acts on the most recent
     * ad.
     */
    RevMobFullscreen fullscreenAd = null;

    @Override
    public AdSource.AdSourceType getSource() {
        return AdSource.AdSourceType.REVMOB;
    }

    @Override
    public boolean showAd(final Activity activity) {
        fullscreenAd = session.a(activity, new RevMobAdsListener() {
            @Override
            public void a() {
                // Use to check if the session was successfully started or not
                Logger.debug("-----", "RevMob session is started.");
            }

            // Only this callback feeds handleFailure, so up to three relaunches of ShowAdActivity
            // can follow before the shared counter resets.
            @Override
            public void a(String message) {
                Logger.debug("-----", "RevMob session failed to start.");
                handleFailure("RevMob", message);
            }

            @Override
            public void b() {
                Logger.debug("-----", "RevMob ad received.");
            }

            @Override
            public void b(String message) {
                Logger.debug("-----", "RevMob ad not received.");
                if (fullscreenAd != null)
                    fullscreenAd.a();
            }

            @Override
            public void c() {
                Logger.debug("-----", "Ad dismissed.");
                // Finishing here is what makes the isFinishing check in resume skip any later
                // show.
                activity.finish(); // Finish as soon as dismissed.
            }

            @Override
            public void d() {
                Logger.debug("-----", "Ad clicked.");
            }

            @Override
            public void e() {
                Logger.debug("-----", "Ad displayed.");
            }

            @Override
            public void f() {
                Logger.debug("-----", "RevMob video loaded.");
            }

            @Override
            public void g() {
                Logger.debug("-----", "RevMob video started.");
            }

            @Override
            public void h() {
                Logger.debug("-----", "RevMob video finished playing");
            }

        });

        // Returns false whatever happens to the ad; outcomes arrive only through the listener.
        fullscreenAd.a(true);
        return false;
    }


    @Override
    public void loadAd(final Activity activity) {
        session = RevMob.start(activity);
    }

    @Override
    public void resume(final Activity activity) {
        // Show the ad after a short delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1000 ms later on the looper of the thread that called resume. Each resume
                // posts another show; once the ad is dismissed, the activity is finishing and none
                // is shown.
                if (!activity.isFinishing())
                    showAd(activity);
            }
        }, 1000);
    }
}
