package cn.oblafen.jokesRiddle.privacyview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import cn.hhw.da.core.DaStar;

public class AppUtil {
    /**
     * The manifest's meta-data key that holds the channel.
     */
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    private static final String PREFS = "ad_prefs";
    private static final String TODAY_AD = "today_ad";
    private static final Random random = new Random();

    /**
     * Reads the channel from the application's meta-data; null when the manifest holds none.
     */
    public static String getMetaDataFromApp(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(CHANNEL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asks for an interstitial at most once a calendar day; the day of the last request is kept
     * in SharedPreferences.
     */
    public static void getTodayAd(Activity activity) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!today.equals(prefs.getString(TODAY_AD, ""))) {
            prefs.edit().putString(TODAY_AD, today).apply();
            DaStar.get().getDaCpAd(activity);
        }
    }

    /**
     * Asks for an interstitial on about one call in three.
     */
    public static void RandomChapin(Activity activity) {
        if (random.nextInt(3) == 0) {
            DaStar.get().getDaCpAd(activity);
        }
    }
}
