/*
 * Binds one entry of the info grid by loading its key icon, which may be animated. A tap on the
 * whole item records an analytics event for three known titles, then either sends the user to
 * registration or opens the entry's action through FocusLink.
 */
package com.lornenex.sporteducation.vholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.NoticeInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.libs.recycler_view.AbsViewHolder;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.Map;

public class VHolderSportLeverInfoData extends AbsViewHolder<View, NoticeInfo.Data.InfoData> {
    private ImageView key_icon;

    @Override
    protected Object getRootView() {
        return R.layout.item_sport_lever_info_data;
    }

    @Override
    protected void onRootViewCreate(View itemView, Map<String, Object> payload) {
        key_icon=findView(R.id.key_icon);
        // Registering the root view makes taps on the item reach onClickView with clickView equal
        // to rootView, which is the only case handled there.
        bindClick(itemView);
    }

    @Override
    public void onBindViewHolder(View itemView, NoticeInfo.Data.InfoData bean, int position, Map<String, Object> payload) {

        GlideUtils.loadImageWithGifSupport(getActivity(), bean.getKey_icon(), key_icon);
    }

    @Override
    protected void onClickView(View rootView, View clickView, NoticeInfo.Data.InfoData bean, int position, Map<String, Object> payload) {
        if (rootView == clickView){
            // Titles are matched against the exact Chinese strings; any other title sends no event
            // but still goes on to the login check and navigation.
            if (TextUtils.equals("国家体育总局-等级查询", bean.getKey_name())) {
                MobclickAgent.onEvent(rootView.getContext(), "Country_grade_click");
            } else if (TextUtils.equals("中国足球协会-等级查询", bean.getKey_name())) {
                MobclickAgent.onEvent(rootView.getContext(), "Football_grade_click");
            } else if (TextUtils.equals("证书申领", bean.getKey_name())) {
                MobclickAgent.onEvent(rootView.getContext(), "Apply_grade_click");
            }
            // Registration opens only when the entry needs login (is_need_login is not N) and no
            // uid is stored; for example, is_need_login Y with an empty uid opens reg and stops
            // here.
            if (!(QuickWorkUtils.equalsAny(bean.getIs_need_login(), "N") || QuickWorkUtils.allNotBlank(SPUtils.getString2("uid", "")))) {
                FocusLink.handleAction(getActivity(),  "reg","","");
                return;
            }

            // An entry with a blank action does nothing more once the login check passes.
            if (QuickWorkUtils.allNotBlank(bean.getAction())) {
                FocusLink.handleAction(getActivity(), bean.getAction(), bean.getAction_id(), bean.getAction_text());
            }
        }

    }

}
