/*
 * Binds a list of LifeLvliInfo entries into rows of the zhu_zuo_item layout for an AdapterView.
 * getView inflates a row only when no recycled view is given. It caches the row's child views in a
 * ViewHolder stored as the view's tag, then refills title, time, content and photo from the entry
 * at that position.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.LifeLvliInfo;
import com.lornenex.sporteducation.photo.FoxGlide;

import java.util.List;

public class ZhuZuoAdapter extends BaseAdapter {

    Activity activity;
    /**
     * The constructor stores this reference as given, so every call reads what the list holds at
     * that moment; getCount fails if it is null.
     */
    List<LifeLvliInfo.DataBean.ListDataBean> dataList;

    public ZhuZuoAdapter(Activity activity, List<LifeLvliInfo.DataBean.ListDataBean> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself, so an id follows the row slot rather than the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.zhu_zuo_item, null);
            holder = new ViewHolder();
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.titleView = (TextView) convertView.findViewById(R.id.biaoti);
            holder.photoView = (ImageView) convertView.findViewById(R.id.photo);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, so a recycled row never shows the delete icon, whatever state it had
        // before.
        holder.deleteView.setVisibility(View.GONE);
        holder.titleView.setText(dataList.get(position).title);
        // Puts the fixed publish-time label in front of the entry's time, so a time of "10:00"
        // shows as the label followed by "10:00".
        holder.timeView.setText("发表时间：" + dataList.get(position).time);
        holder.contentView.setText(dataList.get(position).content);
        // Hands the entry's pic and the zhan_fenlei resource to FoxGlide.loadImageFade for the
        // photo view.
        FoxGlide.loadImageFade(activity, dataList.get(position).pic, R.mipmap.zhan_fenlei, holder.photoView);
        return convertView;
    }

    public class ViewHolder {
        TextView contentView;
        TextView timeView;
        TextView titleView;
        public ImageView photoView;
        public ImageView deleteView;
    }
}
