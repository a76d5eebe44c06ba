/*
 * Base page holding the hosting Activity and a root View that the constructor builds by calling
 * createView, so a subclass override runs before the subclass's own field initializers and
 * constructor body; initData is the hook for loading content.
 */
package com.lornenex.sporteducation.secondpager;

import android.app.Activity;
import android.view.View;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;

public class TwoBasePager {
    public Activity activity;
    public View view;

    public TwoBasePager(Activity activity) {
        this.activity = activity;
        view = createView();
    }

    public View createView(){
        View view = View.inflate(activity, R.layout.twobaseview, null);
        this.view = view;
        LogUtils.errorWithContext(activity, view+"====asddsg");
        return view;
    }

    public void initData(){

    }
}
