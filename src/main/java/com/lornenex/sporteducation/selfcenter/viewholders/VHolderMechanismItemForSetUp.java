/*
 * Binds one mechanism to a row on the set-up list, whose behaviour depends on a "status" mode
 * string from the host. In mode "2" the set-up toggle is hidden, and tapping the row opens
 * SearchMechanismAndAddActivity for a result with request code 1001. In mode "1", tapping the
 * toggle hands the row's data and position to an AddMechanismInterface stored under a fixed key.
 * Binding fills the avatar, name and item, and selects the toggle, the row and the auth icon from
 * flags that may be 0/1 or Y.
 */
package com.lornenex.sporteducation.selfcenter.viewholders;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.selfcenter.activitys.SearchMechanismAndAddActivity;
import com.lornenex.sporteducation.selfcenter.interfaces.AddMechanismInterface;
import com.lornenex.sporteducation.selfcenter.jsonbeans.SetUpMechanismBean;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.zy.libs.recycler_view.AbsViewHolder;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.Map;

public class VHolderMechanismItemForSetUp extends AbsViewHolder<View, SetUpMechanismBean.Data.JigouData> {

    private ImageView iconView, renzhengIconView;
    private TextView nameView, itemView;
    private View setUpView,itemKeyView;

    @Override
    protected Object getRootView() {
        return R.layout.item_mechanism_for_set_up;
    }

    @Override
    protected void onRootViewCreate(View rootView, Map<String, Object> anchorInfo) {
        iconView = findView(R.id.icon);
        nameView = findView(R.id.name);
        renzhengIconView = findView(R.id.is_show_renzheng_icon);
        itemKeyView = findView(R.id.item_key);
        itemView = findView(R.id.item);
        setUpView = findViewAndBindClick(R.id.is_set_up);

        // The mode is read from anchorInfo here but from attachInfo on click. Both maps need the
        // same status, or the layout set up here and the click handling will disagree.
        if (QuickWorkUtils.safeEquals("2",QuickWorkUtils.getStringOr("status",anchorInfo,null)))
        {
            setUpView.setVisibility(View.INVISIBLE);

            // The root is bound only in mode "2", so row taps reach onClickView only then.
            bindClick(rootView);
        }
    }

    // Accepts both "0"/"1" and "Y"/other flag formats
    private boolean isEnabledFlag(String state)
    {
        // "0" and "1" are read as 0/1. Any other value is on only if it equals "Y". For example,
        // "1" gives true, "0" false, "Y" true and "N" false.
        return QuickWorkUtils.equalsAny(state,"0","1")?QuickWorkUtils.safeEquals(state,"1"):QuickWorkUtils.safeEquals(state,"Y");
    }

    @Override
    public void onBindViewHolder(View rootView, SetUpMechanismBean.Data.JigouData data, int position, Map<String, Object> attachObjects) {
        GlideUtils.loadImageWithGifSupport(getActivity(), data.getTouxiang(), iconView);

        nameView.setText(data.getRealname());

        if (QuickWorkUtils.allNotBlank(data.getItem()) ) {
            itemKeyView.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.VISIBLE);
            itemView.setText(data.getItem());
        }else {
            itemKeyView.setVisibility(View.INVISIBLE);
            itemView.setVisibility(View.INVISIBLE);
        }

        boolean hasSetUp=isEnabledFlag(data.getIs_set_up());
        setUpView.setSelected(hasSetUp);
        // The row takes the toggle's selected state, so its selected look follows is_set_up.
        rootView.setSelected(hasSetUp);
        // Set after the row, whose setSelected reaches every child.
        renzhengIconView.setSelected(isEnabledFlag(data.getIs_show_renzheng_icon()));
    }

    @Override
    protected void onClickView(View rootView, View subView, SetUpMechanismBean.Data.JigouData data, int position, Map<String, Object> attachInfo) {
        final String tagFlagOnClick = "KEY_ADD_MECHANISM_INTERFACE";

        if (rootView==subView)
        {
            if (QuickWorkUtils.safeEquals("2",QuickWorkUtils.getStringOr("status",attachInfo,null)))
            {
                getActivity().startActivityForResult(new Intent(getActivity(), SearchMechanismAndAddActivity.class), 1001);
            }
        }else if (setUpView == subView) {
            if (QuickWorkUtils.safeEquals("1",QuickWorkUtils.getStringOr("status",attachInfo,null))) {
                AddMechanismInterface obj = (AddMechanismInterface) attachInfo.get(tagFlagOnClick);
                // If nothing is stored under the key, the tap has no effect.
                if (obj != null) {
                    obj.onMechanismSelected(data, position);
                }
            }
        }
    }
}
