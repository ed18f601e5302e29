/*
 * Looks up application meta-data by key name on every call, with no caching; getString simply
 * delegates to readValue.
 */
package norvetix.coreapilibrary.config;

import norvetix.coreapilibrary.Logger;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the library's settings: the application's meta-data in AndroidManifest.xml, one entry
 * named after each ConfigKey.
 */
public class ConfigReader {

    /**
     * Returns the value of key, or defaultValue when the manifest has none.
     */
    public static String readValue(Context context, ConfigKeys.ConfigKey key, String defaultValue) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // Bundle.getString returns null for a missing entry or for a non-string value, such as
            // a numeric one, and both fall back to defaultValue.
            if (metaData != null && metaData.getString(key.name()) != null) {
                return metaData.getString(key.name());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of this app's own package is logged and also yields defaultValue.
            Logger.error("ConfigReader", e.toString());
        }
        return defaultValue;
    }

    public static String getString(Context context, ConfigKeys.ConfigKey key, String defaultValue) {
        return readValue(context, key, defaultValue);
    }
}
