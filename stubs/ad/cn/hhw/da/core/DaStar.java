package cn.hhw.da.core;

import android.app.Activity;

/**
 * Stand-in for the ad service's SDK entry point: the real SDK is an outside ad service that is not
 * rebuilt here. It has only the calls that the app makes, shows no ad and changes nothing on
 * screen.
 */
public class DaStar {
    private static final DaStar INSTANCE = new DaStar();

    public static DaStar get() {
        return INSTANCE;
    }

    /** Interstitial request: shows nothing. */
    public void getDaCpAd(Activity activity) {
    }

    /** Banner request for the slot named containerName: shows nothing. */
    public void getDaBlsAd(Activity activity, String sizeKey, int size, String containerKey, String containerName) {
    }
}
