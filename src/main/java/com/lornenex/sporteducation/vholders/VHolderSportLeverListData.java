/*
 * Binds one notice row with title, date and an optional picture, and opens the notice's action
 * through FocusLink when the row itself is tapped. Views are looked up once in onRootViewCreate
 * and reused on every bind.
 */
package com.lornenex.sporteducation.vholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.NoticeInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.photo.FoxGlide;
import com.zy.libs.recycler_view.AbsViewHolder;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.Map;

public class VHolderSportLeverListData extends AbsViewHolder<View,NoticeInfo.Data.ListData> {

    private TextView lever_notice_title;
    private TextView lever_notice_date;
    private ImageView lever_notice_pic;



    @Override
    protected Object getRootView() {
        return R.layout.sport_lever_noticelist_item;
    }

    @Override
    protected void onRootViewCreate(View itemView, Map<String, Object> payload) {
        // Registers the root view so that onClickView sees rootView equal to clickView for row
        // taps.
        bindClick(itemView);
        lever_notice_title = findView(R.id.lever_notice_title);
        lever_notice_date = findView(R.id.lever_notice_date);
        lever_notice_pic=findView(R.id.lever_notice_pic);
    }

    @Override
    public void onBindViewHolder(View itemView, NoticeInfo.Data.ListData listData , int position
            , Map<String, Object> payload) {
        lever_notice_title.setText(listData.getArc_name());
        lever_notice_date.setText( listData.getArc_addtime());
        // Rows without a picture URL collapse the image with GONE so the text takes its space.
        // Rows with one set VISIBLE again, because a recycled row may have been hidden by an
        // earlier bind.
        if (TextUtils.isEmpty(listData.getApp_arc_pic()))
        {
            lever_notice_pic.setVisibility(View.GONE);
        }else
            {
            lever_notice_pic.setVisibility(View.VISIBLE);
            FoxGlide.loadImageFade(getActivity(),  listData.getApp_arc_pic(), R.mipmap.zhan_news_sportkeji,  lever_notice_pic);
                 }
    }

    @Override
    protected void onClickView(View rootView, View clickView, NoticeInfo.Data.ListData bean, int position
            , Map<String, Object> payload) {
        if (rootView==clickView)
        {
            // The check goes through the getter while the call reads the action field directly;
            // rows with a blank action ignore taps.
            if (QuickWorkUtils.allNotBlank(bean.getAction())){
                FocusLink.handleAction(getActivity(), bean.action,bean.getAction_id(),bean.getAction_text());
            }
        }
    }
}
