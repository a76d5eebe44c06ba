/*
 * Renders one rank introduction entry with a title, a description and an image, and follows the
 * entry's action when the card is tapped. onRootViewCreate binds the root for clicks, and the tap
 * passes the entry's action, value and text to FocusLink.
 */
package com.lornenex.sporteducation.signup.viewholders;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.GlideApp;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.signup.jsonbeans.ExaminationIntroduceBean;
import com.zy.libs.recycler_view.AbsViewHolder;

import java.util.Map;

/**
 * 考试申报介绍
 */
public class VHolderExaminationIntroduce extends AbsViewHolder<View, ExaminationIntroduceBean.Data.RankIntroduceData> {
    private TextView titleView;
    private TextView descView;
    private ImageView iconView;

    @Override
    public void onBindViewHolder(View rootView, ExaminationIntroduceBean.Data.RankIntroduceData data, int position, Map<String, Object> other) {
        titleView.setText(data.getIndex_name());
        descView.setText(data.getNote_content());
        // Loads the image URL with Glide's default options, tied to the activity's lifecycle.
        GlideApp.with(getActivity()).load(data.getIndex_pic()).into(iconView);
    }

    @Override
    protected void onClickView(View rootView, View clickedView, ExaminationIntroduceBean.Data.RankIntroduceData data, int clickPosition, Map<String, Object> other) {
        // Only taps on the card root trigger the action.
        if(rootView==clickedView){
            FocusLink.handleAction(getActivity(),data.getIndex_go_action(),data.getIndex_go_value(),data.getIndex_go_text());
        }
    }

    @Override
    protected Object getRootView() {
        return R.layout.item_examination_introduce;
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {}

    @Override
    protected void onRootViewCreate(View rootView, Map<String, Object> other) {
        // Binding the root for clicks is what makes the root and the clicked view the same object
        // in onClickView.
        bindClick(rootView);
        titleView = findView(R.id.title);
        descView = findView(R.id.dec);
        iconView = findView(R.id.icon);
    }
}
