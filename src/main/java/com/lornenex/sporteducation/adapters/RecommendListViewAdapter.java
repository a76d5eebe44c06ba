/*
 * Fills the rows of a news recommendation list from NewsRecommendListDataBean items, using the
 * view-holder pattern: each inflated row keeps its child views in a ViewHolderOne stored as the
 * row's tag. getView first hides both image views, then writes the title, source and time. It then
 * shows either a single image or a wide banner image, chosen by arc_viewtype. Title icons and
 * article images load asynchronously through Glide, so the title view's tag is set to the bound
 * item and checked again when the icon arrives.
 */
package com.lornenex.sporteducation.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lornenex.baselib.GlideApp;
import com.lornenex.common.ExpandKt;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.NewsRecommendListDataBean;
import com.alranex.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendListViewAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 and no rows are drawn until this list holds items.
     */
    private List<NewsRecommendListDataBean> dataList = new ArrayList<>();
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
        // The position doubles as the row id, so an id names a slot in the list rather than a
        // particular item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolderOne holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_listview_item, parent, false);
            holder = new ViewHolderOne();
                holder.titleView = convertView.findViewById(R.id.recommend_listview_item_title);
                holder.timeView = convertView.findViewById(R.id.recommend_listview_item_time);
                holder.fromView = convertView.findViewById(R.id.recommend_listview_item_from);
            holder.imageView=convertView.findViewById(R.id.recommend_listview_item_ima);
            holder.threeImageView=convertView.findViewById(R.id.three_ima);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolderOne) convertView.getTag();
        }
        NewsRecommendListDataBean item=dataList.get(position);
        // Both images are hidden before each bind, so a recycled row shows neither image when
        // arc_viewtype is neither "1" nor "2".
        holder.imageView.setVisibility(View.GONE);
        holder.threeImageView.setVisibility(View.GONE);
        holder.titleView.setText(item.arc_name);
        // Recording the item on the title lets the asynchronous icon callback tell whether this
        // row has since been rebound to another item.
        holder.titleView.setTag(item);
        if (!TextUtils.isEmpty(item.tag_pic)) {
            // Only rows with a non-empty tag_pic load an icon; the others keep the plain title set
            // above.
            GlideUtils.getGlideFile(parent.getContext(), item.tag_pic, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                    // Returning false leaves the failure to Glide's normal handling, and the title
                    // simply stays plain text.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                    // The identity check drops an icon that arrives after the row was recycled.
                    // For example, if scrolling reuses item A's row for item B before A's icon
                    // loads, A's icon is not drawn into B's title.
                    if(resource!=null && holder.titleView.getTag() == item){
                        SpannableStringBuilder sb = ExpandKt.setLeftImageText(item.arc_name, new BitmapDrawable(resource), 30, 15, 2);
                        if(sb!=null){
                            holder.titleView.setText(sb);
                        }
                    }
                    // Returning false tells Glide the listener did not consume the result, so its
                    // normal delivery continues.
                    return false;
                }
            });
        }

        holder.fromView.setText(item.source_name);
        holder.timeView.setText(item.arc_addtime);
        if("1".equals(item.arc_viewtype)){//单图显示

            holder.imageView.setVisibility(View.VISIBLE);
            GlideApp.with(parent.getContext()).load(item.app_arc_pic).placeholder(R.mipmap.zhan_course_new).error(R.mipmap.zhan_course_new).into(holder.imageView);
        }else if("2".equals(item.arc_viewtype)){


            holder.threeImageView.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.threeImageView.getLayoutParams();
            // If either dimension string is empty, the ratio falls back to "690:144". Otherwise
            // the strings form it directly, e.g. width "750" and height "300" give "750:300", and
            // ConstraintLayout sizes the image to that ratio.
            if (TextUtils.isEmpty(item.app_arc_pic_width) || TextUtils.isEmpty(item.app_arc_pic_height)) {
                layoutParams.dimensionRatio = "690:144";
            } else {
                layoutParams.dimensionRatio = item.app_arc_pic_width + ":" + item.app_arc_pic_height;
            }
            holder.threeImageView.setLayoutParams(layoutParams);
            GlideApp.with(parent.getContext()).load(item.app_arc_pic).placeholder(R.mipmap.zhan_course_new).error(R.mipmap.zhan_course_new).into(holder.threeImageView);
        }
        return convertView;
    }

    static class ViewHolderOne{
        TextView fromView;
        TextView timeView;
        TextView titleView;
        ImageView imageView;
        ImageView threeImageView;
    }
}
