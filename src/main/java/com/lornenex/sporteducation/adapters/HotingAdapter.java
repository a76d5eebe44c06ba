package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.HotDataBean;
import com.lornenex.sporteducation.photo.FoxGlide;

import java.util.List;

/**
 * 正在进行 (ongoing) hot events: picture, name, time, who may apply, views and how long it has run (ing_time).
 */
public class HotingAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<HotDataBean.DataBean.ListDataBean> items;

    public HotingAdapter(Activity activity, List<HotDataBean.DataBean.ListDataBean> items) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_more_hot, null);
            holder = new ViewHolder();
            holder.pic = convertView.findViewById(R.id.hot_item_pic);
            holder.name = convertView.findViewById(R.id.hot_item_name);
            holder.time = convertView.findViewById(R.id.hot_item_time);
            holder.role = convertView.findViewById(R.id.hot_item_role);
            holder.viewNum = convertView.findViewById(R.id.hot_item_view_num);
            holder.state = convertView.findViewById(R.id.hot_item_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HotDataBean.DataBean.ListDataBean bean = items.get(position);
        FoxGlide.loadImageFade(activity, bean.getPic(), R.mipmap.zhan_activity_tongzhi, holder.pic);
        holder.name.setText(bean.getSub_name());
        holder.time.setText(bean.getTime());
        holder.role.setText(bean.getApply_role_text());
        holder.viewNum.setText(bean.getView_num());
        holder.state.setText(bean.getIng_time());
        return convertView;
    }

    static class ViewHolder {
        ImageView pic;
        TextView name, time, role, viewNum, state;
    }
}
