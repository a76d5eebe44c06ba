/*
 * Binds broadcast items: a cover image, a status icon, a type label with its own background and
 * text colour, a title, a view count, and a start and end time. Each field comes from the item at
 * the given position, and views are reused through a ViewHolder tag.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.TuwenzhiboInfo;
import com.lornenex.sporteducation.photo.FoxGlide;

import java.util.List;

public class TuwenzhiboAdapter extends BaseAdapter {
	List<TuwenzhiboInfo.DataBean.ListDataBean> dataList;
	Activity activity;

	public TuwenzhiboAdapter(Activity activity, List<TuwenzhiboInfo.DataBean.ListDataBean> dataList) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.tuwenzhibo_item, null);
			holder = new ViewHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.ima);
			holder.previewIcon = (ImageView) convertView.findViewById(R.id.yugao);
			holder.liveIcon = (ImageView) convertView.findViewById(R.id.zhibo);
			holder.replayIcon = (ImageView) convertView.findViewById(R.id.look_back);
			holder.typeText = (TextView) convertView.findViewById(R.id.huodong_saishi);
			holder.titleText = (TextView) convertView.findViewById(R.id.title);
			holder.viewCountText = (TextView) convertView.findViewById(R.id.look_num);
			holder.startTimeText = (TextView) convertView.findViewById(R.id.time1);
			holder.endTimeText = (TextView) convertView.findViewById(R.id.time2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only "N", in any case, hides the count. Any other value, null included, shows it.
		if ("N".equalsIgnoreCase(dataList.get(position).online_is_show_up)){
			holder.viewCountText.setVisibility(View.GONE);
		}else{
			holder.viewCountText.setVisibility(View.VISIBLE);
			holder.viewCountText.setText(dataList.get(position).view_num);
		}

		// Skips starting an image load for an activity that is already closing.
		if (!activity.isFinishing() ){
			FoxGlide.loadImageFade(activity,  dataList.get(position).bobao_logo , R.mipmap.zhan_fenlei_new, holder.cover);
 		}

		// Status "1" shows the live icon, "2" the replay icon, and "3" the preview icon. Any other
		// value leaves the three icons as the reused row last had them.
		if (dataList.get(position).bobao_status.equals("1")) {
			holder.liveIcon.setVisibility(View.VISIBLE);
			holder.replayIcon.setVisibility(View.GONE);
			holder.previewIcon.setVisibility(View.GONE);
		} else if (dataList.get(position).bobao_status.equals("2")) {
			holder.liveIcon.setVisibility(View.GONE);
			holder.replayIcon.setVisibility(View.VISIBLE);
			holder.previewIcon.setVisibility(View.GONE);
		} else if (dataList.get(position).bobao_status.equals("3")) {
			holder.liveIcon.setVisibility(View.GONE);
			holder.replayIcon.setVisibility(View.GONE);
			holder.previewIcon.setVisibility(View.VISIBLE);
		}
		//设置比赛或活动的文字背景
		if (dataList.get(position).bobao_type_name.equals("活动")) {
			holder.typeText.setBackgroundResource(R.drawable.activity_text_bg);
		} else {
			holder.typeText.setBackgroundResource(R.drawable.match_text_bg);
		}
		holder.typeText.setText(dataList.get(position).bobao_type_name);

		holder.typeText.setTextColor(Color.parseColor("#" + dataList.get(position).bobao_type_name_color));//设置文字颜色

		Paint typeTextWidth = new Paint();
		typeTextWidth.measureText(dataList.get(position).bobao_type_name);

		// The title is prefixed with a run of spaces, so its text starts after that blank stretch.
		String title = " " + "         ";
		holder.titleText.setText(title + dataList.get(position).bobao_name);
		//设置时间
		String[] times = dataList.get(position).bobao_time.split("-");
		holder.startTimeText.setText(times[0]);
		holder.endTimeText.setText(times[1]);

		return convertView;
	}


	class ViewHolder {
		ImageView cover, previewIcon, liveIcon, replayIcon;
		TextView typeText, titleText, viewCountText, startTimeText, endTimeText;
	}
}
