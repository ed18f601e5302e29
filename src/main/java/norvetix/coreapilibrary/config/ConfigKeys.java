/*
 * Enumerates the settings' names; each constant's name() is the exact meta-data name that is read.
 */
package norvetix.coreapilibrary.config;

/**
 * The keys of the library's settings. Each is read by ConfigReader from the manifest meta-data
 * of the same name.
 */
public class ConfigKeys {

    /**
     * Renaming a constant changes which manifest entry is read.
     */
    public enum ConfigKey {
        PRIMARY_STARTUP_KEY,
        SECONDARY_STARTUP_KEY,
        ADMOB_AD_UNIT_ID,
        INMOBI_APP_ID,
        LEADBOLT_API_KEY,
        MOBILECORE_DEV_HASH,
        STARTAPP_DEVELOPER_ID,
        STARTAPP_APP_ID
    }
}
