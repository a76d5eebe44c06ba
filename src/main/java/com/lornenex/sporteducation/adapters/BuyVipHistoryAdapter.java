/*
 * Fills list rows with a membership purchase history: order name, time, price and description,
 * with the price text drawn in a color supplied per item. Rows are recycled through a ViewHolder
 * kept in the view tag, so child views are looked up only when a row is first inflated.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.BuyVipHistoryInfo;

import java.util.List;

public class BuyVipHistoryAdapter extends BaseAdapter {
  Activity activity;
  List<BuyVipHistoryInfo.DataBean.ListDataBean> items;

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
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (convertView==null){
      // Inflated with no parent, so the layout params on the XML root are not applied.
      convertView=View.inflate(activity,R.layout.buy_vip_history_item,null);
      viewHolder=new ViewHolder();
      viewHolder.vipName=convertView.findViewById(R.id.vip_name);
      viewHolder.price=convertView.findViewById(R.id.vip_price);
      viewHolder.time=convertView.findViewById(R.id.vip_time);
      viewHolder.timeLong=convertView.findViewById(R.id.vip_time_long);
      convertView.setTag(viewHolder);
    }else {
      viewHolder= (ViewHolder) convertView.getTag();
    }
    viewHolder.vipName.setText(items.get(position).order_name);
    viewHolder.time.setText(items.get(position).order_addtime);
    viewHolder.price.setText(items.get(position).order_price);
      // The color value is hex without the hash, so 3399FF becomes #3399FF. parseColor throws on
      // any value it cannot read.
      viewHolder.price.setTextColor(Color.parseColor("#"+items.get(position).color));
    viewHolder.timeLong.setText(items.get(position).order_intro);
    return convertView;
  }


  class ViewHolder{
    TextView vipName,price,time,timeLong;
  }
}
