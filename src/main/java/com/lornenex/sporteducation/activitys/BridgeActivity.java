/*
 * Pass-through activity that reads the action, id and logo extras and logs them. When action is
 * non-empty, it hands them to FocusLink.handleAction, and it always finishes at once.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.os.Bundle;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.focuslink.FocusLink;

public class BridgeActivity  extends Activity {

    private String action = "";
    private String id = "";
    private String logo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getIntent().getStringExtra("action");
        id = getIntent().getStringExtra("id");
        logo = getIntent().getStringExtra("logo");

        LogUtils.errorWithContext(this,"拿到的参数====="+action+"------"+id+"========="+logo);

        // A null or empty action skips dispatch, while id and logo are passed on even when null.
        if (action!=null&&!action.isEmpty()) {
            FocusLink.handleAction(this, action, id, logo);
        }

        finish();
    }
}
