/*
 * Forwards a tapped ad to FocusLink.handleAction, passing the ad's action, action id and action
 * text along with the activity captured when the listener was built.
 */
package com.lornenex.sporteducation.ad;

import android.app.Activity;
import android.view.View;

import com.lornenex.baselib.beans.AdBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.zy.libs.utils.QuickWorkUtils;

import java.lang.ref.WeakReference;

public class AdClickImpl implements View.OnClickListener {
    /**
     * Held weakly so a listener stored on a view does not keep the activity in memory.
     */
    private WeakReference<Activity> activityRef;
    private AdBean adBean;

    public AdClickImpl(AdBean adBean, Activity activity) {
        this.adBean = adBean;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onClick(View v) {
        Activity activity = activityRef.get();
        // A cleared reference or a destroyed activity ends the click with nothing done.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (QuickWorkUtils.allNotBlank(adBean.getAd_go_action())) {
            FocusLink.handleAction(activity, adBean.getAd_go_action(), adBean.getAd_go_action_id(), adBean.getAd_go_action_text());
        }
    }
}
