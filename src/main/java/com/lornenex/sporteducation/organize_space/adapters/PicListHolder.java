/*
 * Binds one photo tile and opens a full-screen photo viewer when the tile is tapped.
 * onRootViewCreate looks up the child views once and registers the container for clicks.
 * onBindViewHolder then sizes, loads and captions them for each item. onClickView rebuilds the
 * picture and title lists from the whole data set passed in params, so the viewer can page through
 * all photos starting at the tapped one. The layout is the same one VideoListHolder uses, which is
 * why the video icon and background are hidden here.
 */
package com.lornenex.sporteducation.organize_space.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.common.widget.PhotoViewDialog;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.organize_space.beans.PicListItemBean;
import com.zy.libs.recycler_view.AbsViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PicListHolder extends AbsViewHolder<View, PicListItemBean> {

    /**
     * These fields are assigned in onRootViewCreate and stay null until it has run.
     */
    private RelativeLayout container;
    private ImageView videoIcon;
    private RoundImageView picView;
    private View bgView;
    private TextView descView;
    private View contentView;

    @Override
    public void onBindViewHolder(View rootView, PicListItemBean itemData, int position, Map<String, Object> params) {
        // The container and the image get the same fixed 164:92 width-to-height ratio, so every
        // tile has the same shape whatever the picture's size.
        ConstraintLayout.LayoutParams containerLP = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        containerLP.dimensionRatio = "164:92";
        container.setLayoutParams(containerLP);
        ConstraintLayout.LayoutParams picLP = (ConstraintLayout.LayoutParams) picView.getLayoutParams();
        picLP.dimensionRatio = "164:92";
        picView.setLayoutParams(picLP);
        GlideApp.with(getActivity())
                .load(itemData.getPhoto_pic())
                .centerCrop()
                .centerInside()
                .error(R.mipmap.zhan_course_new)
                .into(picView);


        descView.setText(itemData.photo_title);
        // Only a non-empty title gets the _88000000 background behind its text; without a title
        // the strip is transparent, so no empty bar covers the image.
        if (TextUtils.isEmpty(itemData.photo_title)) {
            descView.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.transparent));
        } else {
            descView.setBackgroundColor(rootView.getContext().getResources().getColor(R.color._88000000));
        }
        // Visibility is set on every bind: the caption area is shown, and the video background and
        // play icon are hidden.
        contentView.setVisibility(View.VISIBLE);
        descView.setVisibility(View.VISIBLE);
        bgView.setVisibility(View.INVISIBLE);
        videoIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onClickView(View rootView, View clickedView, PicListItemBean itemData, int position, Map<String, Object> params) {
        if (container == clickedView) {
            // params must carry the full item list under the key "data"; the tapped position
            // indexes the lists built from it, so tapping the third tile opens the viewer at index
            // 2.
            List<PicListItemBean> dataList = (List<PicListItemBean>) params.get("data");
            List<String> pic_list = new ArrayList<>();
            List<String> title_list = new ArrayList<>();
            pic_list.clear();
            title_list.clear();
            for (PicListItemBean bean : dataList) {
                pic_list.add(bean.getPhoto_pic());
                title_list.add(bean.photo_title);
            }
            // The cast requires the holder's views to have been created with an Activity context.
            PhotoViewDialog.INSTANCE.showPhoto((Activity) rootView.getContext(), pic_list, title_list, position);
        }
    }

    @Override
    protected Object getRootView() {
        return R.layout.item_video_list;
    }

    @Override
    protected void onRootViewCreate(View view, Map<String, Object> params) {
        // Only the container is registered for clicks, which is why onClickView compares the
        // clicked view against it.
        container = (RelativeLayout) findViewAndBindClick(R.id.rl_container);
        videoIcon = (ImageView) findView(R.id.iv_video);
        picView = (RoundImageView) findView(R.id.iv_video_pic);
        bgView = findView(R.id.view_bg);
        descView = (TextView) findView(R.id.tvDes);
        contentView = findView(R.id.clView);
    }
}
