// Stand-in for the StartApp ad SDK's StartAppAd: there is no splash ad, so asking for none has
// nothing to do.
package com.startapp.sdk.adsbase;

public class StartAppAd {

    public static void disableSplash() {
    }
}
