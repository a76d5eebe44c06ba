/*
 * Binds search-suggestion Tip objects to list rows: each row shows the tip's name, then its
 * district and address joined together, with a divider on every row but the last.
 */
package com.lornenex.gdmap.adapters;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.LayoutRes;

import com.amap.api.services.help.Tip;
import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.gdmap.R;

import java.util.List;

public class SearchLocationAdapter extends CommonAdapter<Tip> {

    public SearchLocationAdapter(Context context, List<Tip> datas, @LayoutRes int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Tip t, int pos) {
        holder.setTextById(R.id.tv_location, t.getName());

        String d, a;
        d = TextUtils.isEmpty(t.getDistrict()) ? "" : t.getDistrict();
        a = TextUtils.isEmpty(t.getAddress()) ? "" : t.getAddress();
        holder.setTextById(R.id.tv_location_info, d + a);

        // With getCount() of 3, positions 0 and 1 show the divider and position 2 hides it, so no
        // line trails the list.
        holder.setVisibleById(R.id.view_line, pos != getCount() - 1);
    }
}
