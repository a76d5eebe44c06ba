/*
 * Binds each course in the caller's list to one item_jigou_course row showing picture, name and
 * introduction. The list is held by reference, so the caller notifies the adapter after changing
 * it. Row views are recycled through a ViewHolder kept in the view's tag, so findViewById runs
 * only when a row is first inflated.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.JigouInfo;
import com.lornenex.sporteducation.photo.FoxGlide;

import java.util.List;

/**
 * Courses of an institution's space: picture, name and introduction. Clicks are handled by the
 * space screen.
 */
public class CourseAdapter2 extends BaseAdapter {

    private final Activity activity;
    /**
     * The caller's list, not a copy.
     */
    private final List<JigouInfo.DataBean.ListDataBean.ListBean> items;

    public CourseAdapter2(Activity activity, List<JigouInfo.DataBean.ListDataBean.ListBean> items) {
        this.activity = activity;
        this.items = items;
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
        // The id is just the position; it does not identify a course.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view gets its holder here; a recycled view reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_jigou_course, null);
            holder = new ViewHolder();
            holder.pic = convertView.findViewById(R.id.jigou_course_pic);
            holder.name = convertView.findViewById(R.id.jigou_course_name);
            holder.intro = convertView.findViewById(R.id.jigou_course_intro);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JigouInfo.DataBean.ListDataBean.ListBean bean = items.get(position);
        // zhan_course_new is passed to FoxGlide as the fallback image for the course picture.
        FoxGlide.loadImageFade(activity, bean.pic, R.mipmap.zhan_course_new, holder.pic);
        holder.name.setText(bean.name);
        holder.intro.setText(bean.intro);
        return convertView;
    }

    static class ViewHolder {
        ImageView pic;
        TextView name;
        TextView intro;
    }
}
