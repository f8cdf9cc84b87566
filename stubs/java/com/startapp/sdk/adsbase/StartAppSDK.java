// Stand-in for the StartApp ad SDK's entry point: loads and shows no ads; it only keeps the app id
// it is started with and the last ad consent it is given, so that they can be read back.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    private static String appId;
    private static Boolean userConsent;
    private static String consentType;
    private static long consentTimestamp;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        StartAppSDK.consentType = consentType;
        StartAppSDK.consentTimestamp = timestamp;
        StartAppSDK.userConsent = enabled;
    }

    /** The app id given to init, or null before init. */
    public static String getAppId() {
        return appId;
    }

    /** The last consent given to setUserConsent, or null if none was given. */
    public static Boolean getUserConsent() {
        return userConsent;
    }

    public static String getConsentType() {
        return consentType;
    }

    public static long getConsentTimestamp() {
        return consentTimestamp;
    }
}
