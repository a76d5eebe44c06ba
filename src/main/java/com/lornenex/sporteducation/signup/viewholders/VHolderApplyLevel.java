/*
 * Renders one rank card in a list of ranks and maps two flags on the bound RankData to one of
 * three visual levels. onRootViewCreate caches the text views, the help view, a 10dp padding and
 * both views' MarginLayoutParams, so it must run before any bind. Binding sets the text and the
 * help visibility, then calls updateState; checkChange calls updateState again when the root's
 * check state changes. A tap on the help view opens the rank's course page, and a tap on the card
 * hands the rank to the registration interface found in the shared map.
 */
package com.lornenex.sporteducation.signup.viewholders;

import android.graphics.drawable.LevelListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.signup.interfaces.ExamineeRegistrationInterface;
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean;
import com.zy.libs.recycler_view.AbsViewHolder;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.Map;

/**
 * 考试申报中 申报等级
 */
public class VHolderApplyLevel extends AbsViewHolder<View, ExamineeRegistrationBean.Data.RankData> {
    private TextView levelText;
    private TextView levelUnitText;
    private View helpView;
    /**
     * Pixel size of 10dp, computed once in onRootViewCreate and used for both the card's padding
     * and its margins.
     */
    private int helpPadding=0;
    /**
     * The card's and the help view's layout params, read once at creation and changed in place on
     * every state update; they stay null until onRootViewCreate runs.
     */
    private ViewGroup.MarginLayoutParams itemParams=null;
    private ViewGroup.MarginLayoutParams helpParams=null;

    /**
     * 根据两个状态标记更新当前UI的选择状态
     */
    private void updateState(View itemView, ExamineeRegistrationBean.Data.RankData data){
        // The cast requires the layout to give the card a LevelListDrawable background; setLevel
        // below then picks the drawable for the computed level.
        LevelListDrawable background=(LevelListDrawable)itemView.getBackground();
        int levelValue;
        boolean isSelected=QuickWorkUtils.safeEquals("Y",data.getIs_select());
        boolean isCanSelected=QuickWorkUtils.safeEquals("Y",data.getIs_show());
        if(isSelected) {
            levelValue=2;
        }else if(isCanSelected) {
            levelValue=1;
        }else{
            levelValue=0;
        }
        levelText.setSelected(levelValue==2);
        levelUnitText.setSelected(levelValue==2);
        if(levelValue==0){
            itemView.setOnClickListener(null);
        }else{
            bindClick(itemView);
        }
        background.setLevel(levelValue);
        // When selected, the card gets no bottom margin but left, right and bottom padding, and
        // the help view moves in from the top and right by the same amount; the other levels
        // reverse this. Example: with helpPadding 30px, selected gives padding (30,0,30,30) and
        // help margins top 30 and right 30.
        itemParams.bottomMargin=(levelValue==2?0:helpPadding);
        helpParams.rightMargin=(levelValue==2?helpPadding:0);
        helpParams.topMargin=(levelValue==2?helpPadding:0);
        // The mutated params are set back on each view so that the new margins take effect.
        helpView.setLayoutParams(helpParams);
        int padding=(levelValue==2?helpPadding:0);
        itemView.setPadding(padding,0,padding,padding);
        itemView.setLayoutParams(itemParams);
    }

    @Override
    public void onBindViewHolder(View itemView, ExamineeRegistrationBean.Data.RankData data, int position, Map<String, Object> other) {
        levelText.setText(data.getDict_value());
        // INVISIBLE rather than GONE keeps the help view's layout space when the rank has no
        // course URL.
        helpView.setVisibility(TextUtils.isEmpty(data.getItem_rank_course_url())?View.INVISIBLE:View.VISIBLE);
        updateState(itemView,data);
    }

    @Override
    protected void checkChange(View rootView, View view, boolean isCheck) {
        // Only the root is bound as checkable, so the state is rebuilt from getEntity's flags
        // rather than from isCheck.
        if(rootView==view){
            updateState(rootView,getEntity());
        }
    }

    @Override
    protected void onClickView(View container, View v, ExamineeRegistrationBean.Data.RankData data, int clickPosition, Map<String, Object> other) {
        // The card branch forwards only when is_select is already "Y". The interface is looked up
        // under a fixed key in the shared map, and the call is skipped when no interface is stored
        // there.
        if(v==helpView){
            //教学内容帮助
            if(!TextUtils.isEmpty(data.getItem_rank_course_url())){
                FocusLink.handleAction(getActivity(),"WAP", data.getItem_rank_course_url(),null);
            }
        }else if(container==v&& QuickWorkUtils.safeEquals(data.getIs_select(),"Y")){
            //选择等级
            Object instance=other.get("KEY_EXAMINEE_REGISTRATION_INTERFACE");
            if(instance!=null){
                ((ExamineeRegistrationInterface)instance).onApplyLevelSelected(data);
            }
        }
    }

    @Override
    protected Object getRootView() {
        return R.layout.item_apply_level_card;
    }

    @Override
    protected void onRootViewCreate(View rootView, Map<String, Object> other) {
        // These lookups need the root inflated from the layout that getRootView returns.
        levelText=findView(R.id.level);
        levelUnitText=findView(R.id.levelUnit);
        helpView=findViewAndBindClick(R.id.help);
        helpPadding= QuickWorkUtils.dpToPx(getActivity(),10f);
        // Binds the root itself as a checkable view, so its check changes reach checkChange with
        // rootView==view.
        bindCheck(rootView,true);

        // The casts require MarginLayoutParams from the parent; these objects are reused by every
        // updateState call.
        itemParams=(ViewGroup.MarginLayoutParams)rootView.getLayoutParams();
        helpParams=(ViewGroup.MarginLayoutParams)helpView.getLayoutParams();
    }
}
