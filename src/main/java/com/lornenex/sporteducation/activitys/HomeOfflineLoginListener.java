/*
 * Handles the confirm button of the forced-offline dialog by closing it, opening LogInActivity and
 * clearing the activity's offlineDialog so a later offline event can show a new dialog.
 */
package com.lornenex.sporteducation.activitys;

import android.content.Intent;
import android.view.View;

import com.lornenex.sporteducation.login.LogInActivity;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class HomeOfflineLoginListener implements OnDialogButtonClickListener {
    final HomeActivity homeActivity;

    HomeOfflineLoginListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public boolean onClick(BaseDialog dialog, View v) {
        dialog.doDismiss();
        homeActivity.startActivity(new Intent(homeActivity, LogInActivity.class));
        homeActivity.offlineDialog = null;
        return false;
    }
}
