/*
 * Builds article rows for a ListView from dataList. Each call inflates a fresh row, fills in the
 * title, source and add time, and shows one of two image slots according to arc_viewtype. When
 * tag_pic is set, the tag picture is fetched as a Bitmap. Once it is ready, the title is replaced
 * with text that carries the image on its left, written through the holder created for that same
 * call.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lornenex.baselib.GlideApp;
import com.lornenex.common.ExpandKt;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.NewsAthleteInfo;
import com.alranex.utils.GlideUtils;

import java.util.List;

public class AthleteListViewAdapter extends BaseAdapter {

    private List<NewsAthleteInfo.DataBean.ListDataBean> dataList;
    Activity activity;

    public AthleteListViewAdapter(List<NewsAthleteInfo.DataBean.ListDataBean> dataList, Activity activity) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder and row are made on every call and convertView is not reused, so each
        // asynchronous tag-image callback has its own holder and title view.
        ViewHolderOne holder = new ViewHolderOne();
        convertView = View.inflate(activity, R.layout.organzition_listview_item, null);
        holder.title = (TextView) convertView.findViewById(R.id.organzition_listview_item_title);
        holder.time = (TextView) convertView.findViewById(R.id.organzition_listview_item_time);
        holder.from = (TextView) convertView.findViewById(R.id.organzition_listview_item_from);
        holder.image = (ImageView) convertView.findViewById(R.id.organzition_listview_item_ima);
        holder.threeImage = (ImageView) convertView.findViewById(R.id.three_ima);

        // Both image slots start hidden; the arc_viewtype check below reveals at most one.
        holder.image.setVisibility(View.GONE);
        holder.threeImage.setVisibility(View.GONE);

        // The plain title is set first, so the row has text even if the tag image never arrives or
        // fails.
        holder.title.setText(dataList.get(position).arc_name);

        if (!TextUtils.isEmpty(dataList.get(position).tag_pic)) {
            GlideUtils.getGlideFile(parent.getContext(), dataList.get(position).tag_pic, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false lets Glide continue with its default failure handling, and
                    // the plain title stays.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    if (resource != null) {
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        // The Bitmap is wrapped as a drawable and placed before arc_name by
                        // ExpandKt.setLeftImageText; a null result leaves the plain title in
                        // place.
                        SpannableStringBuilder ssb = ExpandKt.setLeftImageText(dataList.get(position).arc_name, drawable, 30, 15, 2);
                        if (ssb != null) {
                            // post queues setText to run on the UI thread through the title view's
                            // message queue.
                            holder.title.post(new Runnable() {
                                @Override
                                public void run() {
                                    holder.title.setText(ssb);
                                }
                            });
                        }
                    }
                    // Returning false also leaves the Bitmap to be delivered to the request's
                    // target as usual.
                    return false;
                }
            });
        }

        holder.from.setText(dataList.get(position).source_name);

        holder.time.setText(dataList.get(position).arc_addtime);
        // "1" loads app_arc_pic into the single image slot and "2" into three_ima; any other value
        // leaves both hidden.
        if ("1".equals(dataList.get(position).arc_viewtype)) {
            holder.image.setVisibility(View.VISIBLE);
            GlideApp.with(activity)
                    .load(dataList.get(position).app_arc_pic)
                    .placeholder(R.mipmap.zhan_course_new)
                    .error(R.mipmap.zhan_course_new)
                    .into(holder.image);
        } else if ("2".equals(dataList.get(position).arc_viewtype)) {
            holder.threeImage.setVisibility(View.VISIBLE);
            GlideApp.with(activity)
                    .load(dataList.get(position).app_arc_pic)
                    .placeholder(R.mipmap.zhan_course_new)
                    .error(R.mipmap.zhan_course_new)
                    .into(holder.threeImage);
        }


        return convertView;
    }

    static class ViewHolderOne {
        TextView title;
        TextView time;
        TextView from;
        ImageView image;
        ImageView threeImage;
    }
}
