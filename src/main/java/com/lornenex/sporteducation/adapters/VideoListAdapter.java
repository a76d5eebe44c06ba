/*
 * Shows video entries, each with a thumbnail, play icon, choose icon and title. When selectedTab
 * equals defaultTab, position 0 is an add tile showing the local photo_add image with no play or
 * choose icon. Every other case loads the video thumbnail through FoxGlide, using a fallback
 * drawable. getView reads activity, items, selectedTab and defaultTab, so all four package-private
 * fields must be set from the same package before the list is bound.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.VideoListInfo;
import com.lornenex.sporteducation.photo.FoxGlide;

import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    Activity activity;
    List<VideoListInfo.DataBean.ListDataBean> items;
    /**
     * The holder is a field that is overwritten on every getView call, so it refers to whichever
     * row was bound last.
     */
    ViewHolder holder;


    /**
     * Compared against selectedTab to decide whether position 0 is the add tile.
     */
    String defaultTab;

    /**
     * It is the receiver of equals in getView, so it must be non-null while the adapter is bound.
     */
    String selectedTab;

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
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.video_item, null);
            holder = new ViewHolder();
            holder.photoView = convertView.findViewById(R.id.photo);
            holder.playIcon = convertView.findViewById(R.id.player);
            holder.chooseIcon = convertView.findViewById(R.id.choose);
            holder.titleView = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (selectedTab.equals(defaultTab)) {
            // Only in the default tab does the first position become the add tile; in any other
            // tab it is a normal video row.
            if (position == 0) {
                holder.playIcon.setVisibility(View.GONE);
                holder.chooseIcon.setVisibility(View.GONE);
                holder.photoView.setImageResource(R.mipmap.photo_add);

            } else {
                holder.playIcon.setVisibility(View.VISIBLE);

                // String.valueOf turns a null video_pic into the text "null" rather than passing
                // null to the loader.
                FoxGlide.loadImageFade(activity  ,String.valueOf(items.get(position).video_pic),R.mipmap.zhan_course_new,holder.photoView);
            }
        } else {
            holder.chooseIcon.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.VISIBLE);

            FoxGlide.loadImageFade(activity  ,String.valueOf(items.get(position).video_pic),R.mipmap.zhan_course_new,holder.photoView);
        }

        // Every row's photo view is marked selected, whichever branch ran.
        holder.photoView.setSelected(true);
        holder.titleView.setText(items.get(position).video_title);
        return convertView;
    }

    public class ViewHolder {
        public ImageView photoView;
        public ImageView chooseIcon;
        public ImageView playIcon;
        TextView titleView;
    }
}
