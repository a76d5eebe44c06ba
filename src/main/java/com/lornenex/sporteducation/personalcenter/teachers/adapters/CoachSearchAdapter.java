/*
 * Renders coach search results, one CoachSearchItemBean per row: avatar, two flag-driven icons, an
 * add button, a tinted name and a two-part project label. The add button's text, colour,
 * background and click handling depend on is_already_add. A tap is passed to the AddCoachListener
 * given through setAddCoachListener, together with the row position and the item's uid. The
 * adapter never changes the item itself, so the button state only changes when the data changes
 * and the row is bound again.
 */
package com.lornenex.sporteducation.personalcenter.teachers.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.teachers.beans.CoachSearchItemBean;
import com.lornenex.sporteducation.personalcenter.teachers.interfaces.AddCoachListener;
import com.lornenex.sporteducation.photo.FoxGlide;
import com.lornenex.sporteducation.utils.ColorUtils;
import com.lornenex.sporteducation.widget.ImageTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoachSearchAdapter extends CommonAdapter<CoachSearchItemBean> {

    /**
     * Null until setAddCoachListener is called. onClick reads this field at tap time, so a
     * listener set after rows are bound still receives their taps.
     */
    private AddCoachListener addCoachListener;

    public CoachSearchAdapter(Context mContext, List<CoachSearchItemBean> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final CoachSearchItemBean bean, final int position) {
        //头像
        ImageView iv_touxiang = holder.findView(R.id.iv_touxiang);
        FoxGlide.loadImageFade(mContext, bean.getTouxiang(), R.mipmap.zhan_message_tozhi_new, iv_touxiang);
        //是否会员标记
        if("Y".equals(bean.getIs_show_huiyuan_icon())) {
            holder.setVisibilityById(R.id.iv_is_vip, View.VISIBLE);
        }else {
            holder.setVisibilityById(R.id.iv_is_vip, View.GONE);
        }
        //是否已认证标记
        if("Y".equals(bean.getIs_show_renzheng_icon())) {
            holder.setVisibilityById(R.id.iv_is_authentication, View.VISIBLE);
        }else {
            holder.setVisibilityById(R.id.iv_is_authentication, View.GONE);
        }
        //是否已添加
        final TextView tv_add = holder.findView(R.id.tv_add);
        // Unlike the icon flags, this one ignores case, so "y" also counts as already added.
        if("Y".equalsIgnoreCase(bean.getIs_already_add())) {
            tv_add.setText(mContext.getString(R.string.add_coach_is_already_add));
            tv_add.setTextColor(mContext.getResources().getColor(R.color.word9));
            tv_add.setBackgroundResource(R.drawable.button_shape_already_add);
            // The listener is cleared, not just left alone, so that a listener set on this view in
            // an earlier bind cannot fire for an added coach.
            tv_add.setOnClickListener(null);
        }else {
            tv_add.setText(mContext.getString(R.string.organize_add));
            tv_add.setTextColor(mContext.getResources().getColor(R.color.blue));
            tv_add.setBackgroundResource(R.drawable.button_shape_add);
            // The captured position and bean are those of this bind. A tap reports that position
            // and the bean's uid.
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(addCoachListener != null) {
                        addCoachListener.onCoachAdded(position, bean.getUid());
                    }
                }
            });
        }

        //姓名名称
        holder.setTextById(R.id.tv_name, bean.getRealname());
        holder.setTextColorById(R.id.tv_name, ColorUtils.toColor(bean.getColor()));
        //项目
        ImageTextView tv_project = holder.findView(R.id.tv_project);
        String project = bean.getRenzheng_item();
        // TextUtils.isEmpty is true for both null and "". Either case hides the label instead of
        // showing the hint with no project.
        if(TextUtils.isEmpty(project)) {
            tv_project.setVisibility(View.GONE);
        }else {
            tv_project.setVisibility(View.VISIBLE);
            // The text is built as two single-entry maps in display order. The fixed hint string
            // goes first under key false, then the project text under key true. What the Boolean
            // key means is left to ImageTextView.
            List<Map<Boolean, StringBuffer>> textMaps = new ArrayList<>();
            Map<Boolean, StringBuffer> textMap1 = new HashMap<>();
            textMap1.put(false, new StringBuffer(mContext.getString(R.string.add_coach_item_hint)));
            textMaps.add(textMap1);
            Map<Boolean, StringBuffer> textMap2 = new HashMap<>();
            textMap2.put(true, new StringBuffer(project));
            textMaps.add(textMap2);
            tv_project.setTextMaps(textMaps);
        }
    }

    /**
     * Replaces any earlier listener. Passing null makes later taps do nothing.
     */
    public void setAddCoachListener(AddCoachListener addCoachListener) {
        this.addCoachListener = addCoachListener;
    }
}
