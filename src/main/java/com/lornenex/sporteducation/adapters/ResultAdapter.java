/*
 * Shows a list of plain strings, one per row, in a search-result item layout. getView inflates
 * each row once and caches its child views in a ViewHolder kept as the row's tag. On every bind it
 * writes only the string into the name view.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.selflayout.CircleImageView;

import java.util.List;

public class ResultAdapter extends BaseAdapter {
    Activity activity;
    List<String> items;


    public ResultAdapter(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null, since its size is the row count.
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
            // Inflating with a null root means the layout root's own layout_ attributes are not
            // applied as layout params.
            convertView = View.inflate(activity, R.layout.baoming_serch_item, null);
            holder = new ViewHolder();
            holder.iconView = convertView.findViewById(R.id.icon);
            holder.nameView = convertView.findViewById(R.id.name);
            holder.isIcon = convertView.findViewById(R.id.is_icon);
            holder.signUpButton = convertView.findViewById(R.id.baoming);
            holder.favoriteButton=convertView.findViewById(R.id.shoucang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is rewritten on every call, so a recycled row never keeps the previous string.
        holder.nameView.setText(items.get(position));

        return convertView;
    }

    class ViewHolder {
        CircleImageView iconView;
        TextView nameView;
        ImageView isIcon;
        TextView signUpButton;
        TextView favoriteButton;
    }
}
