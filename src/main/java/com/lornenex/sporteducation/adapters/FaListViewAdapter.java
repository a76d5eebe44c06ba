/*
 * Builds one row per parent category, holding a title, an icon and a grid of sub-categories. Each
 * bind gives the grid a new ChGridViewAdapter and a click listener for the current row. A grid
 * click checks login need against the uid stored in SPUtils, then hands the sub-category's action
 * to FocusLink. The outer list is the caller's, and rows are recycled through a Holder kept in the
 * tag.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.AllClassiListInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.selflayout.MyGridView;
import com.lornenex.sporteducation.utils.GlideUtils;

import java.util.List;

/**
 * All categories, one row per parent category: its icon and title above a grid of its
 * sub-categories (ChGridViewAdapter). A sub-category opens its action; one with is_need_login "Y"
 * opens the login screen first when nobody is logged in.
 */
public class FaListViewAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<AllClassiListInfo.DataBean.ListDataBean> items;

    public FaListViewAdapter(Activity activity, List<AllClassiListInfo.DataBean.ListDataBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_fa_list_view, null);
            holder = new Holder();
            holder.icon = convertView.findViewById(R.id.fa_item_icon);
            holder.title = convertView.findViewById(R.id.fa_item_title);
            holder.grid = convertView.findViewById(R.id.fa_item_grid);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        AllClassiListInfo.DataBean.ListDataBean bean = items.get(position);
        holder.title.setText(bean.getSub_title());
        // The icon is cleared when the category has none, so a recycled row does not show the
        // previous category's icon.
        if (!TextUtils.isEmpty(bean.sub_title_icon)) {
            GlideUtils.loadImage(activity, bean.sub_title_icon, holder.icon);
        } else {
            holder.icon.setImageDrawable(null);
        }
        // final so the grid listener reads this row's sub-categories.
        final List<AllClassiListInfo.DataBean.ListDataBean.SubListBean> subItems = bean.getSub_list();
        if (subItems != null) {
            // A new grid adapter on each bind replaces whatever the recycled row held.
            holder.grid.setAdapter(new ChGridViewAdapter(activity, subItems));
            holder.grid.setOnItemClickListener((AdapterView<?> gridView, View view, int subPosition, long id) -> {
                AllClassiListInfo.DataBean.ListDataBean.SubListBean sub = subItems.get(subPosition);
                // equalsIgnoreCase accepts "Y" or "y", and a null is_need_login counts as no. An
                // empty stored uid means nobody is logged in. Example: is_need_login "y" with no
                // uid opens login, and the sub-category's own action is not run.
                if ("Y".equalsIgnoreCase(sub.getIs_need_login()) && TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
                    FocusLink.handleAction(activity, "login", "", "");
                    return;
                }
                FocusLink.handleAction(activity, sub.getAction(), sub.getAction_id(), sub.getAction_text());
            });
        } else {
            // Clearing both keeps a recycled row from showing or clicking the previous category's
            // sub-items.
            holder.grid.setAdapter(null);
            holder.grid.setOnItemClickListener(null);
        }
        return convertView;
    }

    static class Holder {
        ImageView icon;
        TextView title;
        MyGridView grid;
    }
}
