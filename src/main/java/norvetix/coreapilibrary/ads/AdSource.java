/*
 * Reads the start-up network name from the manifest through ConfigReader, turns it into an
 * AdSourceType and hands off to that network's adapter to launch its ad activity. createAdapter is
 * the single mapping from type to adapter, shared with ShowAdActivity.
 */
package norvetix.coreapilibrary.ads;

import norvetix.coreapilibrary.Logger;
import norvetix.coreapilibrary.ads.networks.AdAdapter;
import norvetix.coreapilibrary.ads.networks.AdMobAdapter;
import norvetix.coreapilibrary.ads.networks.InMobiAdapter;
import norvetix.coreapilibrary.ads.networks.LeadboltAdapter;
import norvetix.coreapilibrary.ads.networks.MobileCoreAdapter;
import norvetix.coreapilibrary.ads.networks.RevMobAdapter;
import norvetix.coreapilibrary.ads.networks.StartAppAdapter;
import norvetix.coreapilibrary.config.ConfigKeys;
import norvetix.coreapilibrary.config.ConfigReader;

import android.content.Context;

/**
 * Shows the start-up ad of the network that PRIMARY_STARTUP_KEY names. One instance per process.
 */
public class AdSource {

    public enum AdSourceType { ADMOB, INMOBI, LEADBOLT, MOBILECORE, REVMOB, STARTAPP }

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still get one
     * object.
     */
    private static AdSource instance;

    private final Context context;

    private AdSource(Context context) {
        // Keeps the application context, so no activity is held; the context given to later
        // getInstance calls is ignored.
        this.context = context.getApplicationContext();
    }

    public static synchronized AdSource getInstance(Context context) {
        if (instance == null) {
            instance = new AdSource(context);
        }
        return instance;
    }

    /**
     * The adapter of a network; ShowAdActivity gets its adapter here too.
     */
    public static AdAdapter createAdapter(Context context, AdSourceType type) {
        switch (type) {
            case ADMOB: return new AdMobAdapter(context);
            case INMOBI: return new InMobiAdapter(context);
            case LEADBOLT: return new LeadboltAdapter(context);
            case MOBILECORE: return new MobileCoreAdapter(context);
            case REVMOB: return new RevMobAdapter(context);
            // STARTAPP and any type not listed above get the StartApp adapter.
            default: return new StartAppAdapter(context);
        }
    }

    /**
     * Launches the configured network's ad activity; an empty or unknown name shows nothing.
     */
    public void show() {
        String name = ConfigReader.getString(context, ConfigKeys.ConfigKey.PRIMARY_STARTUP_KEY, "");
        AdSourceType type;
        try {
            // valueOf needs the exact, case-sensitive constant name: "ADMOB" works, while "admob"
            // and the empty default throw IllegalArgumentException.
            type = AdSourceType.valueOf(name);
        } catch (IllegalArgumentException e) {
            Logger.error("AdSource", "Unknown ad network '" + name + "'. Not showing an ad.");
            return;
        }
        createAdapter(context, type).launchAdActivity();
    }
}
