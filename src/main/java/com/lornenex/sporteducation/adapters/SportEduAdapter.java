/*
 * Shows SportEducationBean list entries as rows of the sport_edu_item layout, each with a key_name
 * title and a key_icon image. getView inflates a row once, keeps its two views in a ViewHolder set
 * as the row's tag, and on recycling reads the holder back and overwrites both views, so nothing
 * from the previous row stays visible.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.SportEducationBean;
import com.lornenex.sporteducation.utils.GlideUtils;

import java.util.List;

public class SportEduAdapter extends BaseAdapter {
    Activity activity;
    List<SportEducationBean.DataBean.ListDataBean> items;

    public SportEduAdapter(Activity activity, List<SportEducationBean.DataBean.ListDataBean> items) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.sport_edu_item, null);
            viewHolder = new ViewHolder();
            viewHolder.title = convertView.findViewById(R.id.sport_edu_item_title);
            viewHolder.picture = convertView.findViewById(R.id.sport_edu_item_pic);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.title.setText(items.get(position).getKey_name());
        // The icon goes through GlideUtils.loadImageWithGifSupport with the activity as context;
        // because this runs on every bind, a recycled ImageView is given the new row's icon.
        GlideUtils.loadImageWithGifSupport(activity, items.get(position).getKey_icon(), viewHolder.picture);

        return convertView;
    }

    class ViewHolder {
        TextView title;
        ImageView picture;
    }
}
