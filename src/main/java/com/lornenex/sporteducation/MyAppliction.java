package com.lornenex.sporteducation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.ServiceSettings;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.amap.api.location.AMapLocationClient;
import com.lornenex.baselib.BaseApplication;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;

import java.lang.ref.WeakReference;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's Application (named in the manifest). It sets up page routing at start, keeps the
 * activity in front, and initialises the SDKs that wait for the user's privacy consent when
 * SplashActivity or HomeActivity calls initSdks().
 */
public class MyAppliction extends BaseApplication {

    /** The app-wide state of the privacy confirmation box in score entry. */
    public static boolean isPrivacyAgreed;

    /** The customer-service options, changed in place before the service screen opens. */
    public YSFOptions ysfOptions = new YSFOptions();

    /** The activity in front, or an empty reference when none is. */
    public WeakReference<Activity> currentActivityRef = new WeakReference<>(null);

    private boolean sdksInitialized;

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        // the SimpleDraweeView screens (sign-up steps, user centre, news rows) need Fresco, as in MyApplication
        Fresco.initialize(this);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivityRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivityRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivityRef.get() == activity) currentActivityRef = new WeakReference<>(null);
            }
        });
    }

    /** Initialises the consent-bound SDKs once; later calls do nothing. */
    public void initSdks() {
        if (sdksInitialized) return;
        sdksInitialized = true;
        Unicorn.init(this, "", ysfOptions, null);
        JPushInterface.init(this);
        // the location and search SDKs work only once the user has seen and agreed to the privacy terms
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
    }

    public Activity getCurrentActivity() {
        return currentActivityRef.get();
    }
}
