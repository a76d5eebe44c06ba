/*
 * Supplies ad banner pages to a ViewPager. Each page inflates photo2 and loads the ad picture with
 * Glide. A tap on a page logs the ad's action id and action, then passes the action to
 * FocusLink.handleAction.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.FindOrgInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;

import java.util.List;

/**
 * 广告图片轮播
 */
public class AdViewpager2Adapter extends PagerAdapter {

    private String tag = "===" + AdViewpager2Adapter.class.getSimpleName() + "===";
    Activity activity;
    List<FindOrgInfo.DataBean.AdTopBean> adList;

    public AdViewpager2Adapter(Activity activity, List<FindOrgInfo.DataBean.AdTopBean> adList) {
        this.activity = activity;
        this.adList = adList;
    }

    @Override
    public int getCount() {
        return adList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(activity, R.layout.photo2, null);
        ImageView adPhoto = (ImageView) view.findViewById(R.id.photo);

        // The lambda captures position, so a tap reads adList at the index this page was created
        // for.
        adPhoto.setOnClickListener(view1 -> onAdClick(position, view1));

        String ad_pic = adList.get(position).ad_pic;

        // fitCenter scales the whole picture to fit inside the view, and the banner placeholder
        // covers both loading and failure.
        GlideApp.with(activity).load(ad_pic).placeholder(R.mipmap.zhan_banner_new).error(R.mipmap.zhan_banner_new)
                .fitCenter()
                .into(adPhoto);

        // The inflated view is both added to the container and returned as this page's key. That
        // is why isViewFromObject compares by identity and destroyItem removes the key itself.
        container.addView(view);
        return view;
    }

    private void onAdClick(int position, View view) {
        LogUtils.error(tag, adList.get(position).ad_go_action_id + "   名称   " + adList.get(position).ad_go_action);
        FocusLink.handleAction(activity, adList.get(position).ad_go_action, adList.get(position).ad_go_action_id, adList.get(position).ad_go_action_text);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
