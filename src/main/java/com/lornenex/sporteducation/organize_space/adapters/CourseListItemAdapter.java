/*
 * Binds course list rows: each row shows a title, description, price and cropped cover image,
 * opens the course commodities screen when its content area is tapped, and can expose a swipe-out
 * delete button. The host turns swiping on or off with setSwipeMenuEnabled and learns of delete
 * taps through CourseDeleteCallback, which receives only the row position, so removing the item
 * and refreshing the list are up to the callback.
 */
package com.lornenex.sporteducation.organize_space.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.baselib.widget.SwipeMenuLayout;
import com.lornenex.module.course.ui.CourseCommoditiesActivityKt;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.organize_space.beans.CourseListItemBean;

import java.util.List;

public class CourseListItemAdapter extends CommonAdapter<CourseListItemBean> {

    /**
     * Optional; when it is null, a delete tap still closes the menu but reports nothing.
     */
    private CourseDeleteCallback deleteCallback;

    /**
     * Read on every bind, so a change reaches a row only after that row is bound again.
     */
    private boolean swipeMenuEnabled;

    public void setDeleteCallback(CourseDeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public void setSwipeMenuEnabled(boolean swipeMenuEnabled) {
        this.swipeMenuEnabled = swipeMenuEnabled;
    }

    protected CourseListItemAdapter(Context context, List<CourseListItemBean> datas, @LayoutRes int layoutId) {
        super(context, datas, layoutId);
    }

    private void openCourseCommodities(CourseListItemBean bean, View view) {
        CourseCommoditiesActivityKt.startCourseCommoditiesActivity(mContext, bean.getProduct_id());
    }

    /**
     * The menu is closed before the callback runs so the row is not left swiped open.
     */
    private void onDeleteClick(SwipeMenuLayout swipeMenuLayout, int position, View view) {
        swipeMenuLayout.closeMenu();
        if (null != deleteCallback) {
            deleteCallback.onDeleteItem(position);
        }
    }
    @Override
    public void convert(ViewHolder holder, CourseListItemBean item, int position) {
        holder.setTextById(R.id.tv_course_name, item.getProduct_title());
        holder.setTextById(R.id.tv_course_description, item.getProduct_content());
        TextView tvPrice = (TextView) holder.findView(R.id.tv_course_price);
        // A null or empty money string is shown as blank text rather than passed on to setText.
        if (TextUtils.isEmpty(item.getMoney())) {
            tvPrice.setText("");
        } else {
            tvPrice.setText(item.getMoney());
        }
        GlideApp.with(holder.getContext()).load(item.getProduct_pic())
                .placeholder(R.mipmap.zhan_course_new)
                .error(R.mipmap.zhan_course_new)
                .centerCrop()
                .into((ImageView) holder.findView(R.id.iv_course_pic));
        // The divider is hidden only on the final row: with 5 items, positions 0 to 3 show it and
        // position 4 does not.
        holder.setVisibleById(R.id.view_line, position != getCount() - 1);
        holder.setOnClickListenerById(R.id.cl_content_container, v -> {
            openCourseCommodities(item, v);
        });

        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.findView(R.id.swipe_menu_layout);
        // Every bind starts with the menu closed, so a freshly bound row never appears already
        // swiped open.
        swipeMenuLayout.closeMenu();
        TextView tvDeleteCourse = (TextView) holder.findView(R.id.tv_delete_cource);
        // When swiping is disabled the delete listener is removed too, so the hidden button cannot
        // report a deletion.
        if (swipeMenuEnabled) {
            swipeMenuLayout.setSwipeEnable(true);
            tvDeleteCourse.setOnClickListener(v -> onDeleteClick(swipeMenuLayout, position, v));
        } else {
            swipeMenuLayout.setSwipeEnable(false);
            tvDeleteCourse.setOnClickListener(null);
        }
    }

    /**
     * Receives the adapter position that was bound to the row whose delete button was tapped.
     */
    public interface CourseDeleteCallback {
        void onDeleteItem(int position);
    }
}
