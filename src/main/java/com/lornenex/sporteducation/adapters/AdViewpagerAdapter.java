/*
 * Pages ad pictures for a ViewPager. Each page inflates photo and loads ad_pic with Glide, and a
 * tap forwards that ad's action, action id and action text to FocusLink.handleAction.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lornenex.baselib.GlideApp;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.TuwenzhiboInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;

import java.util.List;

public class AdViewpagerAdapter extends PagerAdapter {

    Activity activity;
    /**
     * Both fields are package-private and are read by getCount and instantiateItem, so they must
     * be assigned before the pager asks for pages.
     */
    List<TuwenzhiboInfo.DataBean.AdTopBean> adList;

    @Override
    public int getCount() {
        return adList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(activity, R.layout.photo, null);
        ImageView adPhoto = (ImageView) view.findViewById(R.id.photo);

        adPhoto.setOnClickListener(view1 -> onAdClick(position, view1));

        String ad_pic = adList.get(position).ad_pic;

        // The course placeholder is used both while the picture loads and if it fails.
        GlideApp.with(activity).load(ad_pic).placeholder(R.mipmap.zhan_course_new).error(R.mipmap.zhan_course_new).into(adPhoto);

        container.addView(view);
        return view;
    }

    private void onAdClick(int position, View view) {
        FocusLink.handleAction(activity,adList.get(position).ad_go_action,adList.get(position).ad_go_action_id,adList.get(position).ad_go_action_text);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned, which serves as the page key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
