/*
 * Lists VIP price plans with name, note and price, and marks the row at selectedPosition by
 * setting its checkbox image selected. The activity and items fields are package-private and are
 * read in getView, so they have to be assigned from the same package before the list is shown.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.NewBuyVipInfo;

import java.util.List;

public class VipAdapter extends BaseAdapter {
    Activity activity;
    List<NewBuyVipInfo.DataBean.PriceListBean> items;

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
        if(convertView==null){
            convertView=View.inflate(activity, R.layout.new_vip_item,null);
            holder=new ViewHolder();
            holder.nameView=convertView.findViewById(R.id.vip_name);
           holder.noteView=convertView.findViewById(R.id.vip_note);
            holder.priceView=convertView.findViewById(R.id.vip_price);
            holder.checkBox=convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(items.get(position).order_name);
        holder.noteView.setText(items.get(position).order_note);
        holder.priceView.setText(items.get(position).order_price);
        // Each bind sets the selected state to true or false, so a reused row never keeps the mark
        // from its earlier position.
        if (position==selectedPosition){
            holder.checkBox.setSelected(true);
        }else {
            holder.checkBox.setSelected(false);
        }
        return convertView;
    }
    /**
     * This is private and never assigned in this class, so it stays at its default of 0 and the
     * first plan is the marked one.
     */
    private int selectedPosition;
    class ViewHolder{
        TextView nameView,noteView,priceView;
        ImageView checkBox;
    }
}
