// Stand-in for the StartApp ad SDK's StartAppAd: there is no splash ad; disableSplash only notes
// that the app asked for none.
package com.startapp.sdk.adsbase;

public class StartAppAd {

    private static boolean splashDisabled;

    public static void disableSplash() {
        splashDisabled = true;
    }

    public static boolean isSplashDisabled() {
        return splashDisabled;
    }
}
