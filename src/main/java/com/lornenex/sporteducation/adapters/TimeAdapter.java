/*
 * Shows a list of strings as selectable rows. The row at selectedIndex is drawn selected in blue,
 * and every other row is grey. selectedIndex starts at 0, so the first row is highlighted until
 * the index is changed.
 */
package com.lornenex.sporteducation.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornenex.sporteducation.R;

import java.util.ArrayList;
import java.util.List;

public class TimeAdapter extends BaseAdapter {

	Context context ;
	List<String> items ;
	int selectedIndex ;

	/**
	 * Starts with an empty list and leaves context null, while getView inflates with context.
	 */
	public TimeAdapter() {
		this.items = new ArrayList<String>();
	}

	public TimeAdapter(Context context, List<String> items) {
		this.context = context;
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
		if (convertView == null){
			convertView = View.inflate(context, R.layout.leixingliest_item, null);
			holder = new ViewHolder() ;
			holder.label = (TextView) convertView.findViewById(R.id.text) ;
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.label.setText(items.get(position));

		// Selection state and colour are set in both branches because a reused row may still hold
		// the look of the row it showed before.
		if (selectedIndex == position){
			holder.label.setSelected(true);
			holder.label.setTextColor(Color.parseColor("#4e8dec"));
		}else {
			holder.label.setSelected(false);
			holder.label.setTextColor(Color.parseColor("#666666"));
		}

		return convertView;
	}
	public class  ViewHolder{
		public TextView label;
	}
}
