/*
 * Handles the cancel button of the forced-offline dialog: it closes the dialog, starts
 * HomeActivity again and clears offlineDialog so a later offline event can show a new one. It then
 * posts a sticky GoHomeTabEvent(0), which goJiGouPage consumes to select the home tab.
 */
package com.lornenex.sporteducation.activitys;

import android.content.Intent;
import android.view.View;

import com.lornenex.sporteducation.eventbuss.GoHomeTabEvent;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

import org.greenrobot.eventbus.EventBus;

class HomeOfflineHomeListener implements OnDialogButtonClickListener {

    final HomeActivity homeActivity;

    HomeOfflineHomeListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public boolean onClick(BaseDialog dialog, View v) {
        dialog.doDismiss();
        homeActivity.startActivity(new Intent(homeActivity, HomeActivity.class));
        homeActivity.offlineDialog = null;
        EventBus.getDefault().postSticky(new GoHomeTabEvent(0));
        return false;
    }
}
