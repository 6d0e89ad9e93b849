/*
 * Reads the install channel from the app's metadata at startup, pre-initialises Umeng analytics
 * with it and enables automatic page collection. It also counts started activities, and each time
 * that count goes from zero to one outside the splash screen it calls DaStar.get().getDaCpAd.
 */
package cn.oblafen.jokesRiddle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.hhw.da.core.DaStar;
import cn.oblafen.jokesRiddle.privacyview.AppUtil;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MainApp extends Application {
    private ActivityLifecycleCallbacksImpl mActivityLifecycleCallbacksImpl;
    public static String INITCHANNEL = "adtest1202";
    /**
     * Number of activities started but not yet stopped, so zero means nothing is visible.
     */
    static private int activityCounter = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Overwrites the default channel before preInit receives it.
        INITCHANNEL = AppUtil.getMetaDataFromApp(getApplicationContext());
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacksImpl = new ActivityLifecycleCallbacksImpl());
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", INITCHANNEL);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private class ActivityLifecycleCallbacksImpl implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Switching screens starts the new activity before stopping the old one (1→2→1), so
            // only a return from the background reaches 1.
            activityCounter++;
            // Show an ad when the app comes back to the foreground, except on the splash screen
            if (activityCounter == 1 && !activity.getClass().getSimpleName().equals("SplashActivity")) {
                DaStar.get().getDaCpAd(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Leaving the app brings the count back to 0.
            activityCounter--;
        }
    }
}
