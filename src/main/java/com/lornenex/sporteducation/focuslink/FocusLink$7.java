/*
 * Click listener that dismisses its CustomDialog and then passes the JSON object's action fields,
 * with the stored context, to FocusLink.handleAction.
 */
package com.lornenex.sporteducation.focuslink;

import android.content.Context;
import android.view.View;

import com.kongzue.dialog.v3.CustomDialog;

import org.json.JSONObject;

class FocusLink$7 implements View.OnClickListener {

    final CustomDialog dialog;
    final Context context;
    final JSONObject json;

    FocusLink$7(CustomDialog dialog, Context context, JSONObject json) {
        this.dialog = dialog;
        this.context = context;
        this.json = json;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the action runs, so it is closed even if handleAction
        // starts another screen.
        dialog.doDismiss();
        // A missing key does not throw, because optString returns an empty string for it.
        FocusLink.handleAction(context, json.optString("action"), json.optString("action_id"), json.optString("action_text"));
    }
}
