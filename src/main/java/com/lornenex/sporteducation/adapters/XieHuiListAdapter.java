/*
 * Binds association beans into recycled item_xiehui_list rows, keeping the icon and name views in
 * a ViewHolder tag so findViewById runs once per inflated view. The icon is loaded by FoxGlide
 * from key_icon, with zhan_fenlei passed as the default resource, and the name comes from
 * key_name.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.XieHuiBean;
import com.lornenex.sporteducation.photo.FoxGlide;

import java.util.List;

/**
 * 项目协会 rows: the association's icon and name. Clicks are handled by XiehuiActivity.
 */
public class XieHuiListAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<XieHuiBean.DataBean.ListDataBean> items;

    public XieHuiListAdapter(Activity activity, List<XieHuiBean.DataBean.ListDataBean> items) {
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
        // Ids are positions, so they shift whenever items are inserted or removed ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_xiehui_list, null);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.xiehui_item_icon);
            holder.name = convertView.findViewById(R.id.xiehui_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        XieHuiBean.DataBean.ListDataBean bean = items.get(position);
        // The load is requested on every bind, recycled views included; skipping it for reused
        // views would leave the previous association's icon in place.
        FoxGlide.loadImageFade(activity, bean.getKey_icon(), R.mipmap.zhan_fenlei, holder.icon);
        holder.name.setText(bean.getKey_name());
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
