/*
 * Binds a user's courses to item_course_detail rows with picture, title, content, price and a
 * click that opens the row's go_action. The rows live in the adapter's own list, filled from the
 * constructor's list and changed only by clearData and addData. Neither method notifies, so
 * callers follow them with notifyDataSetChanged. Rows are recycled through a ViewHolder kept in
 * the view's tag.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.CourseDetailInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.photo.FoxGlide;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's course list: picture, title, content and price; a row opens its go_action. The
 * adapter keeps its own copy of the rows (clearData / addData). uid is the viewer and touid the
 * list's owner, as on the course screen.
 */
public class CourseDetailAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<CourseDetailInfo.DataBean.ListDataBean> items = new ArrayList<>();
    private final String uid;
    private final String touid;

    public CourseDetailAdapter(Activity activity, List<CourseDetailInfo.DataBean.ListDataBean> items, String uid, String touid) {
        this.activity = activity;
        // Copies the rows. Later changes to the caller's list are not seen, and the list passed in
        // must not be null.
        this.items.addAll(items);
        this.uid = uid;
        this.touid = touid;
    }

    /**
     * Does not notify. A refresh is clearData, then addData, then notifyDataSetChanged.
     */
    public void clearData() {
        items.clear();
    }

    /**
     * Appends after existing rows, as for load more. data must not be null.
     */
    public void addData(List<CourseDetailInfo.DataBean.ListDataBean> data) {
        items.addAll(data);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_course_detail, null);
            holder = new ViewHolder();
            holder.pic = convertView.findViewById(R.id.course_detail_pic);
            holder.title = convertView.findViewById(R.id.course_detail_title);
            holder.content = convertView.findViewById(R.id.course_detail_content);
            holder.price = convertView.findViewById(R.id.course_detail_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // final so the click listener below captures this row's bean.
        final CourseDetailInfo.DataBean.ListDataBean bean = items.get(position);
        FoxGlide.loadImageFade(activity, bean.product_pic, R.mipmap.zhan_course_new, holder.pic);
        holder.title.setText(bean.product_title);
        holder.content.setText(bean.product_content);
        // Example: product_price "99" is shown as "¥ 99".
        holder.price.setText("¥ " + bean.product_price);
        // Set on every bind, so a recycled view opens the current row's action rather than that of
        // the row it last showed.
        convertView.setOnClickListener(v -> FocusLink.handleAction(activity, bean.go_action, bean.go_action_id, bean.go_action_text));
        return convertView;
    }

    static class ViewHolder {
        ImageView pic;
        TextView title, content, price;
    }
}
