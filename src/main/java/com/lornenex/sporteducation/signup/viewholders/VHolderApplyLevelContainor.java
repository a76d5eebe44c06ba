/*
 * Shows the rank selection block of the registration form: a nested RecyclerView of rank cards and
 * a link to the regulation page. onRootViewCreate builds the inner adapter over the rankList field
 * and registers this holder as the check listener for the rank cards. onBindViewHolder copies the
 * bound entity's ranks into that list, refreshes the list and scrolls to the first selected rank.
 * Check changes write "Y" or "N" back to the rank and keep the "rank" entry of the shared map in
 * step with the current choice.
 */
package com.lornenex.sporteducation.signup.viewholders;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.signup.bean.ExaminationInfoSelectBean;
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean;
import com.zy.libs.recycler_view.AbsViewHolder;
import com.zy.libs.recycler_view.OnEntityCheckChangeListener;
import com.zy.libs.recycler_view.RecyclerViewAdapter;
import com.zy.libs.recycler_view.SpaceItemDecoration;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 考试申报工作中的 申报等级 holder
 */
public class VHolderApplyLevelContainor extends AbsViewHolder<View,ExaminationInfoSelectBean> implements OnEntityCheckChangeListener<ExamineeRegistrationBean.Data.RankData> {
    private RecyclerView recyclerView;
    private View regulationTipView;
    /**
     * Backing list handed to the inner adapter at creation and refreshed from each bound entity.
     */
    private List<ExamineeRegistrationBean.Data.RankData> rankList = new ArrayList<>();
    private RecyclerViewAdapter rankAdapter = null;
    private boolean initialized =false;

    private boolean isSelectedFlag(String flag){
        return QuickWorkUtils.safeEquals("Y", flag);
    }

    /**
     * A rank card's check state is read straight from its is_select flag, so the flag on the bean
     * is the source of truth. Example: "Y" is checked, and "N" or any other value is not.
     */
    @Override
    public boolean isCheck(ExamineeRegistrationBean.Data.RankData data) {
        return isSelectedFlag(data.getIs_select());
    }

    @Override
    public void onBindViewHolder(View itemView, ExaminationInfoSelectBean data, int position, Map<String, Object> other) {
        setEntity(data);
        this.rankList=QuickWorkUtils.copyList(data.getData().getRank_data(),this.rankList,true);
        // The list is always refreshed; the first selected rank is scrolled into view.
        rankAdapter.notifyDataSetChanged();
        // Scrolls to the index of the first rank whose is_select is "Y" and then stops; when no
        // rank is selected, the scroll position is left unchanged. Example: flags N,Y,Y scroll to
        // index 1.
        for(int i=0;i<this.rankList.size();i++){
            if(isCheck(this.rankList.get(i))){
                recyclerView.scrollToPosition(i);
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {}

    @Override
    public Object getRootView() {
        return R.layout.layout_examinee_registration_info_level;
    }

    @Override
    protected void onClickView(View pressedChild, View clickedView, ExaminationInfoSelectBean data, int clickPosition, Map<String, Object> queryResult) {
        // The regulation page opens only when data, its data, info_data and regulation_url are all
        // non-null; otherwise the tap is ignored.
        if(clickedView==regulationTipView){
            //协议
            if(data!=null&&data.getData()!=null&&data.getData().getInfo_data()!=null&&data.getData().getInfo_data().getRegulation_url()!=null){
                FocusLink.handleAction(getActivity(),"WAP",data.getData().getInfo_data().getRegulation_url(),null);
            }
        }
    }

    @Override
    public void onEntityCheckChange(ExamineeRegistrationBean.Data.RankData data, boolean check) {
        // Writing the flag back keeps isCheck and the card's updateState in agreement with the new
        // choice.
        data.setIs_select(check?"Y":"N");
        Map<String,Object> globals=getOther();
        // The shared "rank" key holds the dict_value of the last checked rank. Unchecking removes
        // the key only while it still holds this rank's value. Example: checking A puts A,
        // checking B puts B, and then unchecking A leaves B.
        if(check){
            globals.put("rank", data.getDict_value());
        }else if(QuickWorkUtils.safeEquals(globals.get("rank"), data.getDict_value())){
            globals.remove("rank");
        }
    }

    @Override
    public void onRootViewCreate(View rootView, Map<String, Object> other) {
        recyclerView=findView(R.id.select_level_rv);
        regulationTipView=findViewAndBindClick(R.id.tipRegulation);

        //Rec.Adapter
        Fragment fragment=getAdapter().getFragment();
        if(fragment==null){
            rankAdapter=new RecyclerViewAdapter<>(getActivity(),recyclerView, rankList,other);
        }else{
            rankAdapter=new RecyclerViewAdapter<>(fragment,recyclerView, rankList,other);
        }
        // Registers VHolderApplyLevel under 4 with this holder as its check listener; setCheckable
        // on the next line refers to the same 4.
        rankAdapter.registerCheckableViewHolder(4,VHolderApplyLevel.class,1,this);
        rankAdapter.setCheckable(4,false);
        recyclerView.setAdapter(rankAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getActivity(),0,4));

        initialized=true;
    }
}
