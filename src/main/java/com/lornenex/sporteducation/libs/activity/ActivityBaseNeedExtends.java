/*
 * Base activity that keeps a Bundle of extras and drives a StatefulLayoutHelper through the
 * activity lifecycle. The extras come from the saved state in onCreate, else from the intent, else
 * an empty Bundle, and onNewIntent replaces them. The helper is created in onCreate, bound to
 * getRootView and given its first load in the first onStart, and reset in onDestroy. Each stateful
 * method forwards to the helper, so it may be called only after onCreate.
 */
package com.lornenex.sporteducation.libs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.LogUtils;
import com.zy.libs.QuickWorkInterface;
import com.zy.libs.stateful_layout_helper.StatefulLayoutHelper;
import com.zy.libs.stateful_layout_helper.StatefulLayoutHelperInterface;
import com.zy.libs.stateful_layout_helper.StatefulLayoutInterface;

public abstract class ActivityBaseNeedExtends extends RootActivity implements StatefulLayoutInterface, StatefulLayoutHelperInterface, QuickWorkInterface{
    /**
     * Created in onCreate; the other methods use it without a null check, so they throw
     * NullPointerException if called before onCreate.
     */
    private StatefulLayoutHelper layoutHelper=null;
    private boolean firstStart=true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.info("ActivityBaseNeedExtends","onCreate: "+this.getClass().getSimpleName());

        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            extras = savedInstanceState;
        } else {
            extras = getIntent().getExtras();
            if (extras==null)
                extras = new Bundle();
        }

        if (layoutHelper==null)
            layoutHelper=new StatefulLayoutHelper(this,this);
        // Reset on each onCreate, so the first onStart of every new instance binds the root view
        // again.
        firstStart=true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.info("ActivityBaseNeedExtends","onDestroy: "+this.getClass().getSimpleName());

        // reset runs after super.onDestroy.
        layoutHelper.reset();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Takes the new intent's extras as they are, which can be null.
        extras=intent.getExtras();
        LogUtils.info("ActivityBaseNeedExtends","onNewIntent: "+this.getClass().getSimpleName());

    }

    private Bundle extras;

    protected Bundle getExtras2() {
        return extras;
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.info("ActivityBaseNeedExtends","onStart: "+this.getClass().getSimpleName());

        // Only the first onStart binds the view and loads with the stored flags; a start after
        // returning from another screen does not reload.
        if (firstStart){
            firstStart=false;
            layoutHelper.setRootView(getRootView());
            layoutHelper.loadData(layoutHelper.isOffline(),layoutHelper.isShowLoading(),layoutHelper.getLastTag());
        }
    }

    /**
     * Unchecked cast: a wrong target type throws ClassCastException where the result is assigned.
     */
    public <T> T findView2(@IdRes int id) {
        return (T)this.findViewById(id);
    }

    public <T> T findViewIn(View view, @IdRes int id) {
        return (T)view.findViewById(id);
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // The toolbar's up button acts like the back key.
        onBackPressed();
        return true;
    }


    @UiThread
    public void showStatefulState(int newState) {
        layoutHelper.showContent(newState);
    }

    // 显示自定义文本内容
    @UiThread
    public void showStatefulMessage(int lastTag, String msg) {
        layoutHelper.showEmpty(lastTag,msg);
    }

    public void setStatefulMessage(int newState, String msg, int errorCode) {
        layoutHelper.showError(newState,msg,errorCode);
    }

    /**
     * Stores the flags first, then loads with the same values, so the helper's state matches this
     * load.
     */
    public void applyStatefulState(boolean offline, boolean loading, int lastTag) {
        setStatefulFlags(offline,loading, lastTag);
        layoutHelper.loadData(offline,loading,lastTag);
    }

    @UiThread
    public void setStatefulFlags(boolean offline, boolean loading,int lastTag) {
        layoutHelper.setOffline(offline);
        // The loading argument is passed only to setShowLoading; setLoading always receives true.
        layoutHelper.setLoading(true);
        layoutHelper.setShowLoading(loading);
        layoutHelper.setLastTag(lastTag);
    }
}
