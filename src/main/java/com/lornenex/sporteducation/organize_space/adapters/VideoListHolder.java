/*
 * Binds one video thumbnail tile and starts VideoActivity with the item's video file when the tile
 * is tapped. onRootViewCreate registers the root view for clicks and caches the image and the
 * container. onBindViewHolder gives both the item's own width-to-height ratio and loads the cover
 * picture.
 */
package com.lornenex.sporteducation.organize_space.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.baselib.GlideApp;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.bobao.VideoActivity;
import com.lornenex.sporteducation.organize_space.beans.VideoListItemBean;
import com.zy.libs.recycler_view.AbsViewHolder;

import java.util.Map;

public class VideoListHolder extends AbsViewHolder<View, VideoListItemBean> {

    private ImageView picView;
    private View container;

    @Override
    public void onBindViewHolder(View rootView, VideoListItemBean itemData, int position, Map<String, Object> params) {
        ConstraintLayout.LayoutParams containerLP = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        // The ratio is built from the item's dimensions, e.g. width 1280 and height 720 give
        // "1280:720", so the tile follows the video's shape.
        containerLP.dimensionRatio = itemData.getWidth() + ":" + itemData.getHeight();
        container.setLayoutParams(containerLP);
        ConstraintLayout.LayoutParams picLP = (ConstraintLayout.LayoutParams) picView.getLayoutParams();
        picLP.dimensionRatio = itemData.getWidth() + ":" + itemData.getHeight();
        picView.setLayoutParams(picLP);
        GlideApp.with(getActivity())
                .load(itemData.getVideo_pic())
                .fitCenter()
                .centerInside()
                .error(R.mipmap.zhan_course_new)
                .into(picView);
    }

    @Override
    protected void onClickView(View rootView, View clickedView, VideoListItemBean itemData, int position, Map<String, Object> params) {
        // The root is the only view registered for clicks, so a tap anywhere on the tile starts
        // playback.
        if (clickedView == rootView) {
            Intent intent = new Intent(getActivity(), VideoActivity.class);
            intent.putExtra("url", itemData.getVideo_file());
            getActivity().startActivity(intent);
        }
    }

    @Override
    protected Object getRootView() {
        return R.layout.item_video_list;
    }

    @Override
    protected void onRootViewCreate(View view, Map<String, Object> params) {
        // The whole root becomes the tap target, unlike the photo holder, which registers only its
        // container.
        bindClick(view);
        picView = (ImageView) findView(R.id.iv_video_pic);
        container = findView(R.id.rl_container);
    }
}
