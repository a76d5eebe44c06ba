// Stand-in for Kongzue Dialog v3 (com.kongzue.dialog.v3, not served): only the members this app calls.
package com.kongzue.dialog.v3;

import androidx.appcompat.app.AppCompatActivity;

/** A TipDialog that starts with the busy wheel; setTip later turns it into a result box. */
public class WaitDialog extends TipDialog {
    protected WaitDialog(AppCompatActivity activity) {
        super(activity);
    }

    public static WaitDialog show(AppCompatActivity context, CharSequence message) {
        WaitDialog dialog = new WaitDialog(context);
        dialog.message = message;
        dialog.showDialog();
        return dialog;
    }
}
