/*
 * Connects MyStudentsActivity's annotated fields to the views in its layout and wires the tv_more
 * click to onViewClicked, and unbind undoes all of it. Each lookup fails with an error naming the
 * field if the id is missing or has the wrong view type. The click listener is debounced, so rapid
 * repeated taps do not each fire.
 */
package com.lornenex.sporteducation.personalcenter.students.activitys;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyStudentsActivity_ViewBinding implements Unbinder {
    private MyStudentsActivity target;

    /**
     * Kept only so unbind can remove the click listener from the same view.
     */
    private View viewTvMore;

    @UiThread
    public MyStudentsActivity_ViewBinding(final MyStudentsActivity target, View source) {
        this.target = target;

        View view;
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", GridView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
        target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
        viewTvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyStudentsActivity target = this.target;
        // Unbinding works once: target is nulled right away, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.grid_view = null;
        target.tv_more = null;
        target.listview = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        viewTvMore.setOnClickListener(null);
        viewTvMore = null;
    }
}
