/*
 * Binds one exam site card in the registration form. The card shows either the exam time or an
 * alternate group depending on ceping_type, the release, sign-up and sign-in times, the phone, the
 * address, a collapsible remark, the organizer and a nested list of exam time slots.
 * onRootViewCreate finds the views, binds clicks and sets up the inner adapter over examTimeData,
 * which each bind clears and refills. Taps dial the phone, open the map screen for the address,
 * show the share dialog or follow the organizer's action. The checked-state view is bound as
 * checkable, and its selection follows is_select on bind and on check changes.
 */
package com.lornenex.sporteducation.signup.viewholders;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.beans.ShareBean;
import com.lornenex.baselib.utils.CallPhoneUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.gdmap.activitys.MapActivity;
import com.lornenex.gdmap.bean.OrganizeAddressBean;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean;
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListExamTimeBean;
import com.lornenex.sporteducation.signup_release.exam_release_list.holders.ExamReleaseListExamTimeItemHolder;
import com.lornenex.sporteducation.utils.ShareUtils;
import com.zy.libs.recycler_view.AbsViewHolder;
import com.zy.libs.recycler_view.RecyclerViewAdapter;
import com.zy.libs.recycler_view.SpaceItemDecoration;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 考试申报中 时间和地址 holder
 */
public class VHolderApplyTimeAddress extends AbsViewHolder<View, ExamineeRegistrationBean.Data.KaodianData> {
    private TextView examTimeView;
    private View yuncepingGroup;
    private TextView signInTimeView;
    private TextView signTypeView;
    private TextView phoneView;
    private TextView locationView;
    private ConstraintLayout locationContainer;
    private TextView checkedStateView;
    private TextView releaseTimeView;
    private TextView signUpTimeView;
    private TextView remarkView;
    private TextView shareView;
    private TextView openMoreView;
    private TextView organizeNameView;
    private RecyclerView examTimeList;
    private RecyclerViewAdapter<ExamReleaseListExamTimeBean> examTimeAdapter;
    /**
     * Backing list of the inner time-slot adapter; it is cleared and refilled on each bind, so the
     * adapter always keeps the same list object.
     */
    private List<ExamReleaseListExamTimeBean> examTimeData = new ArrayList<>();

    /**
     * Expanding shows the whole remark and hides the "more" view. Collapsing first lets the remark
     * lay out at full height, then in a one-shot pre-draw pass counts its lines to decide whether
     * "more" is needed, and finally cuts the remark to 2 lines.
     */
    private void setRemarkExpanded(boolean expand) {
        remarkView.setMaxLines(200);
        if (expand) {
            openMoreView.setVisibility(View.GONE);
            remarkView.setMaxLines(200);
            remarkView.requestLayout();
        } else {
            openMoreView.setVisibility(View.VISIBLE);
            remarkView.setMaxLines(200);
            remarkView.requestLayout();
            // The line count is known only after layout, so the check waits for the next pre-draw.
            // The listener removes itself at once so that it runs only once per call.
            remarkView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ViewTreeObserver observer = remarkView.getViewTreeObserver();
                    observer.removeOnPreDrawListener(this);
                    // A remark of 2 lines or fewer needs no "more" control. Example: 2 lines
                    // hides it; 3 or more lines shows it.
                    if (remarkView.getLineCount() <= 2) {
                        openMoreView.setVisibility(View.GONE);
                    } else {
                        openMoreView.setVisibility(View.VISIBLE);
                    }
                    // The cap is applied after counting, so the count reflects the full text and
                    // not the 2-line limit.
                    remarkView.setMaxLines(2);
                    remarkView.requestLayout();
                    // Returning true lets the current draw go ahead.
                    return true;
                }
            });
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, and either one shows the default text.
     */
    private void setTextOrDefault(TextView tv, String text, String defaultText) {
        if (TextUtils.isEmpty(text)) {
            tv.setText(defaultText);
        } else {
            tv.setText(text);
        }
    }

    private boolean isSelectedFlag(String flag){
        return QuickWorkUtils.safeEquals("Y", flag);
    }

    @Override
    protected void checkChange(View rootView, View view, boolean isCheck) {
        if(view==checkedStateView){
            checkedStateView.setSelected(isCheck);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(View itemView, ExamineeRegistrationBean.Data.KaodianData data, int position, Map<String, Object> other) {
        // A ceping_type of "2" shows the exam time and hides the group; any other value, including
        // null, clears the time and shows the group.
        if (TextUtils.equals("2", data.ceping_type)) {
            examTimeView.setText(data.getExam_time());
            yuncepingGroup.setVisibility(View.GONE);
        } else {
            examTimeView.setText("");
            yuncepingGroup.setVisibility(View.VISIBLE);
        }

        boolean isSelected = isSelectedFlag(data.getIs_select());
        checkedStateView.setTag(data);
        checkedStateView.setSelected(isSelected);
        releaseTimeView.setText(data.getAddtime());
        signUpTimeView.setText(data.getBaoming_time());
        // Clearing before addAll keeps the slots of a recycled card from carrying over; a null or
        // empty list leaves the inner list empty.
        examTimeData.clear();
        List<ExamReleaseListExamTimeBean> list = data.getExam_data();
        if (!ListUtils.isListEmpty(list)) {
            //noinspection ConstantConditions
            examTimeData.addAll(list);
        }
        examTimeAdapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(data.getSign_in_time())) {
            signInTimeView.setText("");
        } else {
            // Wraps the sign-in time in a fixed label, so "08:00" becomes "[上午: 08:00]".
            signInTimeView.setText("[上午: " + data.getSign_in_time() + "]");
        }
        this.signTypeView.setText(data.getSign_type());
        setTextOrDefault(phoneView, data.getMobile(), "暂无");

        //考场地址
        setTextOrDefault(locationView, data.getAddress(), "暂无");
        // The expand state comes from the bean, so a recycled card shows the remark as its own
        // bean records it. Because the collapse count runs at pre-draw, it sees the remark text
        // set just below.
        setRemarkExpanded(data.isOpenMore());
        //考场备注
        if (TextUtils.isEmpty(data.getKaodian_detail())) {
            remarkView.setText("");
        } else {
            // Turns literal backslash-n pairs in the server text into real line breaks, so "a\\nb"
            // shows on two lines.
            remarkView.setText(data.getKaodian_detail().replace("\\n", "\n"));
        }
        //负责机构
        if (TextUtils.isEmpty(data.getJg_short())) {
            organizeNameView.setText("");
        } else {
            organizeNameView.setText(data.getJg_short());
        }
    }

    @Override
    protected Object getRootView() {
        return R.layout.layout_examinee_registration_info_time_and_address;
    }

    @Override
    protected void onClickView(@NonNull View parent, @NonNull View clickedView, @NonNull ExamineeRegistrationBean.Data.KaodianData data, int clickPosition, Map<String, Object> queryResult) {
        if (clickedView == openMoreView) {
        } else if (clickedView == phoneView) {
            //拔打电话
            String phone = data.getMobile();
            // An empty phone number leaves the tap without effect.
            if (TextUtils.isEmpty(phone)) {
                return;
            }
            CallPhoneUtils.callPhone(clickedView.getContext(), phone);
        } else if (clickedView == locationContainer) {
            //点击地址，打开导航
            if (TextUtils.isEmpty(data.getAddress()) || TextUtils.isEmpty(data.getLat()) || TextUtils.isEmpty(data.getLng())) {
                return;
            }
            // Reached only when address, lat and lng are all non-empty; the bean carries them to
            // MapActivity along with the two boolean extras.
            OrganizeAddressBean addressBean = new OrganizeAddressBean();
            addressBean.setLat(data.getLat());
            addressBean.setLng(data.getLng());
            addressBean.setAddress(data.getAddress());
            Intent intent = new Intent(getActivity(), MapActivity.class);
            intent.putExtra("isFromSpace", true);
            intent.putExtra("isMaster", true);
            intent.putExtra("addressData", addressBean);
            getActivity().startActivity(intent);

        } else if (clickedView == shareView) {
            ShareBean shareBean = data.getShare_data();
            // A site without share data shows a short empty-content toast instead of the share
            // dialog.
            if (shareBean == null) {
                ToastUtils.showShort(clickedView.getContext(), clickedView.getResources().getString(R.string.common_ept_content));
                return;
            }
            ShareUtils.showShareDialog(parent.getContext(), shareBean);
        } else if (clickedView == organizeNameView) {
            // The organizer's action and action id are passed to FocusLink with an empty text.
            FocusLink.handleAction(parent.getContext(), data.getAction(), data.getAction_id(), "");
        }
    }

    @Override
    protected void onRootViewCreate(View rootView, Map<String, Object> other) {
        // These lookups need the layout from getRootView already inflated.
        examTimeView = findView(R.id.tvExamTime);
        yuncepingGroup = findView(R.id.groupYuncepingGone);
        checkedStateView = findView(R.id.tv_checked_state);
        shareView = findViewAndBindClick(R.id.tv_share);
        releaseTimeView = findView(R.id.tv_release_time);
        signUpTimeView = findView(R.id.tv_baoming_time);
        examTimeList = findView(R.id.rv_exam_time_list);
        signInTimeView = findView(R.id.tv_sign_time);
        signTypeView = findView(R.id.tv_sign_type);
        phoneView = findViewAndBindClick(R.id.tv_exam_phone);
        locationView = findView(R.id.tv_location);
        locationContainer = findViewAndBindClick(R.id.cl_location_container);
        remarkView = findView(R.id.tv_beizhu);
        openMoreView = findViewAndBindClick(R.id.tv_open_more);
        organizeNameView = findViewAndBindClick(R.id.tv_jigou_name);
        // The inner adapter is created once over examTimeData, with the time-slot holder
        // registered under 112.
        examTimeAdapter = new RecyclerViewAdapter<>(getActivity(), examTimeList, examTimeData);
        examTimeAdapter.registerViewHolder(112, ExamReleaseListExamTimeItemHolder.class);
        // Turning nested scrolling off makes the inner list move with the outer list instead of
        // scrolling on its own.
        examTimeList.setNestedScrollingEnabled(false);
        examTimeList.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.VERTICAL, false));
        examTimeList.addItemDecoration(new SpaceItemDecoration(rootView.getContext(), 4, 0));
        examTimeList.setAdapter(examTimeAdapter);
        // Binds the checked-state view as checkable, so its check changes reach checkChange.
        bindCheck(checkedStateView,true);
    }
}
