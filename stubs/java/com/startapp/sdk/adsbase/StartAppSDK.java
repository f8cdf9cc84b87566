// Stand-in for the StartApp ad SDK's entry point: loads and shows no ads; it only keeps the last
// ad consent it is given, so that it can be read back.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    private static Boolean userConsent;

    public static void init(Context context, String appId, boolean returnAds) {
    }

    /**
     * Keeps only the flag, not type or time.
     */
    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        StartAppSDK.userConsent = enabled;
    }

    /** The last consent given to setUserConsent, or null if none was given. */
    public static Boolean getUserConsent() {
        return userConsent;
    }
}
