/*
 * Hosts one row holding a nested list of rank options, each drawn by VHolderApplyLevel, and
 * mirrors the user's pick into the shared map from getOther. onRootViewCreate builds the nested
 * adapter over rankList, and onBindViewHolder then refills that list from the bound entity's
 * rank_data, refreshes it and scrolls to the picked rank. Selection lives in each RankData's
 * is_select as "Y" or "N", while the map keeps the chosen dict_value under "rank". Tapping the tip
 * view opens the entity's regulation URL through FocusLink with the "WAP" action.
 */
package com.lornenex.module.swimming_register.adapter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.signup.bean.ExaminationInfoSelectBean;
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean;
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean.Data.RankData;
import com.lornenex.sporteducation.signup.viewholders.VHolderApplyLevel;
import com.zy.libs.recycler_view.AbsViewHolder;
import com.zy.libs.recycler_view.OnEntityCheckChangeListener;
import com.zy.libs.recycler_view.RecyclerViewAdapter;
import com.zy.libs.recycler_view.SpaceItemDecoration;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VHolderApplyLevelContainor extends AbsViewHolder<View, ExaminationInfoSelectBean> implements OnEntityCheckChangeListener<ExamineeRegistrationBean.Data.RankData> {

    private RecyclerView rankRecyclerView;
    private List<RankData> rankList = new ArrayList<>();
    private RecyclerViewAdapter rankAdapter = null;
    private View regulationTipView;
    private boolean initialized = false;

    public VHolderApplyLevelContainor() {
    }

    /**
     * Only the string "Y" counts as selected; "N" and any other value read as unselected.
     */
    private boolean isYes(String value) {
        return QuickWorkUtils.safeEquals("Y", value);
    }


    @Override
    public boolean isCheck(RankData entityInRecyclerView) {
        return isYes(entityInRecyclerView.getIs_select());
    }

    @Override
    public void onRootViewCreate(View rootView, Map<String, Object> extra) {
        rankRecyclerView = findView(R.id.select_level_rv);
        regulationTipView = findViewAndBindClick(R.id.tipRegulation);
        // 级别列表
        Fragment frag = getAdapter().getFragment();
        // The nested adapter is tied to the host fragment when the outer adapter has one,
        // otherwise to the activity.
        if (frag == null) {
            rankAdapter = new RecyclerViewAdapter(getActivity(), rankRecyclerView, rankList, extra);
        } else {
            rankAdapter = new RecyclerViewAdapter(frag, rankRecyclerView, rankList, extra);
        }
        rankAdapter.registerCheckableViewHolder(4, VHolderApplyLevel.class, 1, this);
        rankAdapter.setCheckable(4, false);
        rankRecyclerView.setAdapter(rankAdapter);
        rankRecyclerView.addItemDecoration(new SpaceItemDecoration(getActivity(), 0, 4));
        initialized = true;
    }

    @Override
    public Object getRootView() {
        return R.layout.layout_examinee_registration_info_level_new;
    }

    @Override
    public void onBindViewHolder(View rootView, ExaminationInfoSelectBean data, int position, Map<String, Object> extra) {
        setEntity(data);
        // 级别数据
        rankList = QuickWorkUtils.copyList(data.getData().getRank_data(), rankList, true);
        // The list is always refreshed; only the first selected rank triggers a scroll to it.
        // With nothing selected, this loop does not scroll.
        rankAdapter.notifyDataSetChanged();
        for (int i = 0; i < rankList.size(); i++) {
            RankData rankData = rankList.get(i);
            if (isCheck(rankData)) {
                // Example: with five ranks where the third and fifth are "Y", the list scrolls to
                // index 2 and stops.
                rankRecyclerView.scrollToPosition(i);
                break;
            }
        }
    }

    @Override
    protected void onClickView(View rootView, View clickView, ExaminationInfoSelectBean data, int position, Map<String, Object> extra) {

        if (clickView == regulationTipView) {
            // A missing level anywhere on the way to the regulation URL makes the tap do nothing.
            if (data == null || data.getData() == null || data.getData().getInfo_data() == null || data.getData().getInfo_data().getRegulation_url() == null) {
                return;
            }
            FocusLink.handleAction(getActivity(), "WAP", data.getData().getInfo_data().getRegulation_url(), null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onEntityCheckChange(RankData entityInRecyclerView, boolean check) {
        // Writes the flag in the same "Y"/"N" form isCheck reads, so a rebind shows the new state.
        entityInRecyclerView.setIs_select(check ? "Y" : "N");
        Map<String, Object> other = getOther();
        if (check) {
            other.put("rank", entityInRecyclerView.getDict_value());
        } else {
            // Clears the key only if it still holds this rank's value, so unchecking an older pick
            // keeps a newer one. Example: checking A puts A, checking B overwrites it with B, and
            // unchecking A then leaves B in place.
            if (QuickWorkUtils.safeEquals(other.get("rank"), entityInRecyclerView.getDict_value())) {
                other.remove("rank");
            }
        }

    }
}
