/*
 * Base class for pagers that own one section of an Activity. The constructor inflates the ViewStub
 * with the given id, and subclasses look up their child views in inflatedView. The Activity is
 * held weakly and handed out only while it is still alive.
 */
package com.lornenex.sporteducation.signup.pager;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class BasePager {
    private WeakReference<Activity> activityRef;
    protected int stubId;
    protected ViewStub stub;
    protected View inflatedView;

    /**
     * If the Activity has already been collected or the stub id is not found, inflatedView stays
     * null.
     */
    public BasePager(Activity activity, int stubId) {
        activityRef = new WeakReference<>(activity);

        this.stubId = stubId;

        Activity act = activityRef.get();

        if (act == null) {
            return;
        }

        stub = act.findViewById(this.stubId);

        if (stub != null) {
            inflatedView = stub.inflate();
        }
    }

    /**
     * Returns null once the Activity has been collected or destroyed, so callers must check the
     * result before using it.
     */
    @Nullable
    protected Activity getActivity() {
        Activity act = activityRef.get();
        if (act != null && !act.isDestroyed()) {
            return act;
        } else {
            return null;
        }
    }

}
