/*
 * Builds a full-width focusable category picker from pop_fenlei: a grid of category names plus
 * cancel and confirm buttons. Taps on the grid go to the caller's item listener. Cancel and
 * confirm share the caller's click listener, which tells them apart by view id. The caller marks a
 * choice with setSelectedPosition on the public adapter, which redraws the grid so that cell shows
 * as selected.
 */
package com.lornenex.sporteducation.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.ZBGraphicsInfo;

import java.util.List;

/**
 * Category picker under the filter bar: a grid of categories (gride_fenlei) with cancel (cacle)
 * and confirm (sure). The caller's item listener marks the picked one through adapter.
 */
public class FenleiPop extends PopupWindow {

    /**
     * Public so the code that owns the item listener can call setSelectedPosition after a tap.
     */
    public final CategoryAdapter adapter;

    public FenleiPop(Activity activity, View.OnClickListener clickListener,
                     AdapterView.OnItemClickListener itemClickListener,
                     List<ZBGraphicsInfo.DataBean.CateListBean> cateList) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_fenlei, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        GridView gridView = root.findViewById(R.id.gride_fenlei);
        adapter = new CategoryAdapter(activity, cateList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
        root.findViewById(R.id.cacle).setOnClickListener(clickListener);
        root.findViewById(R.id.sure).setOnClickListener(clickListener);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Category names; the selected one is drawn selected.
     */
    public static class CategoryAdapter extends BaseAdapter {

        private final Activity activity;
        private final List<ZBGraphicsInfo.DataBean.CateListBean> cateList;
        /**
         * -1 matches no position, so no cell shows as selected until the caller picks one.
         */
        private int selectedPosition = -1;

        CategoryAdapter(Activity activity, List<ZBGraphicsInfo.DataBean.CateListBean> cateList) {
            this.activity = activity;
            this.cateList = cateList;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            // Rebinds every visible cell, which clears the old selection and draws the new one.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid creates no cells.
            return cateList == null ? 0 : cateList.size();
        }

        @Override
        public Object getItem(int position) {
            return cateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled cell is reused; only a missing one is inflated.
                convertView = LayoutInflater.from(activity).inflate(R.layout.pop_fenlei_item, parent, false);
            }
            TextView name = convertView.findViewById(R.id.fenlei_item_name);
            name.setText(cateList.get(position).category_name);
            // This is set on every bind because a recycled cell keeps its previous selected state.
            // Example: with selectedPosition 2, only the cell at position 2 gets true.
            name.setSelected(position == selectedPosition);
            return convertView;
        }
    }
}
