/*
 * Renders one achievement row and routes taps on it to a listener. getRootView names the
 * item_achievement layout. onRootViewCreate finds the four child views and registers the root for
 * clicks. onBindViewHolder then fills those views from an AchievementData, so it depends on that
 * setup having run first. A tap on the root fetches an AchievementListInterface from the holder's
 * map under KEY_APPLY_CERTIFICATE_INTERFACE and passes it the row's item.
 */
package com.lornenex.sporteducation.personalcenter.examinee.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examinee.interfaces.AchievementListInterface;
import com.lornenex.sporteducation.personalcenter.examinee.jsonbeans.AchievementBean;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.zy.libs.recycler_view.AbsViewHolder;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.Map;

public class VHolderAchievement extends AbsViewHolder<View, AchievementBean.Data.AchievementData> {
    private ImageView imagePic;// 图片
    private TextView levelText;// 等级
    private TextView timeText;// 时间
    private TextView statusText;// 状态

    @Override
    public void onBindViewHolder(View view, AchievementBean.Data.AchievementData achievementData,
                                 int i, Map<String, Object> map) {
        GlideUtils.loadImageWithGifSupport(getActivity(), achievementData.getPic(), imagePic);
        // Joins item, rank and the suffix 级: item "A" with rank "3" gives "A3级". A null part
        // prints as the text "null", since this is plain string concatenation.
        levelText.setText(achievementData.getItem() + achievementData.getRank() + "级");
        timeText.setText(achievementData.getTime());
        boolean isIssued = isIssued(achievementData.getStatus());
        // The selected state is the inverse of isIssued, so it is on for every status except "2",
        // and the label switches in step with it.
        statusText.setSelected(!isIssued);
        statusText.setText(getStatusLabel(isIssued));
    }

    @Override
    protected void onClickView(View rootView, View v, AchievementBean.Data.AchievementData dataItem, int position, Map<String, Object> kv) {
        // Reacts only when the root itself is the clicked view; any other view is ignored.
        if (v == rootView) {
            AchievementListInterface listener = (AchievementListInterface) kv.get("KEY_APPLY_CERTIFICATE_INTERFACE");
            // With no listener under the key, the tap does nothing. A value of another type stored
            // there fails the cast above with ClassCastException.
            if (null != listener)
                listener.onApplyCertificate(dataItem);
        }
    }

    @Override
    protected Object getRootView() {
        return R.layout.item_achievement;
    }

    @Override
    protected void onRootViewCreate(View rootView, Map<String, Object> memberVariableMap) {
        imagePic = (ImageView) findView(R.id.image_pic);
        levelText = (TextView) findView(R.id.tv_level);
        timeText = (TextView) findView(R.id.tv_time);
        statusText = (TextView) findView(R.id.tv_status);
        bindClick(rootView);
    }

    private boolean isIssued(String status) {
        // "2" is the only status treated as issued; the comparison goes through
        // QuickWorkUtils.safeEquals rather than status.equals.
        return QuickWorkUtils.safeEquals(status, "2");
    }

    private String getStatusLabel(boolean issued) {
        return issued ? "申请证书" : "申请中";
    }
}
