/*
 * Binds one mechanism search result to a list row that has an add button. Binding shows the
 * avatar, name and item. The button's text and selected state come from is_already_add, and the
 * auth icon's selected state from is_show_renzheng_icon; both flags count only "Y" as on. Tapping
 * the add button looks up an AddMechanismInterface under a fixed key in attachInfo and passes it
 * the row's data and position.
 */
package com.lornenex.sporteducation.selfcenter.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.selfcenter.interfaces.AddMechanismInterface;
import com.lornenex.sporteducation.selfcenter.jsonbeans.SetUpMechanismBean;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.zy.libs.recycler_view.AbsViewHolder;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.Map;

public class VHolderMechanismItemForSearch extends AbsViewHolder<View, SetUpMechanismBean.Data.JigouData> {

    private ImageView iconView, renzhengIconView;
    private TextView nameView, itemView, addView;
    private View itemKeyView;
    @Override
    protected Object getRootView() {
        return R.layout.item_mechanism_for_search;
    }

    @Override
    protected void onRootViewCreate(View rootView, Map<String, Object> anchorInfo) {
        iconView = findView(R.id.icon);
        nameView = findView(R.id.name);
        renzhengIconView = findView(R.id.is_show_renzheng_icon);
        itemKeyView = findView(R.id.item_key);
        itemView = findView(R.id.item);
        // Only the add button gets a click binding, so it is the only view that reaches
        // onClickView.
        addView = findViewAndBindClick(R.id.add);
    }

    private boolean isFlagOn(String value)
    {
        return QuickWorkUtils.safeEquals(value,"Y");
    }

    @Override
    public void onBindViewHolder(View rootView, SetUpMechanismBean.Data.JigouData data, int position, Map<String, Object> attachObjects) {
        GlideUtils.loadImageWithGifSupport(getActivity(), data.getTouxiang(), iconView);

        nameView.setText(data.getRealname());
        nameView.requestLayout();

        boolean hasAdded=isFlagOn(data.getIs_already_add());
        addView.setText(hasAdded?"已添加":"添加");
        addView.setSelected(hasAdded);

        // A blank item hides both the label and the value, and INVISIBLE keeps their space in the
        // row.
        if (QuickWorkUtils.allNotBlank(data.getItem()) ) {
            itemKeyView.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.VISIBLE);
            itemView.setText(data.getItem());
        }else {
            itemKeyView.setVisibility(View.INVISIBLE);
            itemView.setVisibility(View.INVISIBLE);
        }

        renzhengIconView.setSelected(isFlagOn(data.getIs_show_renzheng_icon()));
    }

    @Override
    protected void onClickView(View rootView, View subView, SetUpMechanismBean.Data.JigouData data, int position, Map<String, Object> attachInfo) {
        // The host must store its AddMechanismInterface in attachInfo under exactly this key. If
        // the key is absent, the lookup returns null and the tap does nothing.
        final String tagFlagOnClick = "KEY_ADD_MECHANISM_INTERFACE";

        if (addView == subView) {
            AddMechanismInterface obj = (AddMechanismInterface) attachInfo.get(tagFlagOnClick);
            if (obj != null) {
                obj.onMechanismSelected(data,position);
            }
        }
    }
}
