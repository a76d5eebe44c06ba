package com.lornenex.baselib.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows dialogs on behalf of an activity and dismisses those still showing when that activity is
 * destroyed, so no dialog outlives (and leaks) its window. It registers itself with the
 * application the first time it shows a dialog for an activity.
 */
public class ActivityDialogLifecycleImpl implements Application.ActivityLifecycleCallbacks {
    private static volatile ActivityDialogLifecycleImpl instance;

    private final Map<Activity, List<Dialog>> dialogs = new HashMap<>();
    private boolean registered;

    private ActivityDialogLifecycleImpl() {
    }

    public static ActivityDialogLifecycleImpl getInstance() {
        if (instance == null) {
            synchronized (ActivityDialogLifecycleImpl.class) {
                if (instance == null) {
                    instance = new ActivityDialogLifecycleImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Shows the dialog unless the activity behind the context is finishing or gone; a context
     * that leads to no activity (e.g. the application's) shows it as it is.
     */
    public void showDialog(@Nullable Context context, @Nullable Dialog dialog) {
        if (dialog == null) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            activity = findActivity(dialog.getContext());
        }
        if (activity != null) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (!registered) {
                activity.getApplication().registerActivityLifecycleCallbacks(this);
                registered = true;
            }
            List<Dialog> list = dialogs.get(activity);
            if (list == null) {
                list = new ArrayList<>();
                dialogs.put(activity, list);
            }
            if (!list.contains(dialog)) {
                list.add(dialog);
            }
        }
        dialog.show();
    }

    @Nullable
    private static Activity findActivity(@Nullable Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        List<Dialog> list = dialogs.remove(activity);
        if (list == null) {
            return;
        }
        for (Dialog dialog : list) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
