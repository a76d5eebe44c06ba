/*
 * Shows personal-space question entries: the question text comes from getName and the answer text
 * from getIntro, each next to a fixed icon. Rows are reused through a static ViewHolder kept in
 * the view tag. Every bind resets all four views.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.ProficentSpaceInfo;

import java.util.List;

/**
 * 类描述：个人空间的问题列表adapter
 */
public class SpaceWenTiAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> items;

    public SpaceWenTiAdapter(Activity activity, List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> items) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null root, so layout params on the item's XML root are
            // not applied and the list supplies defaults.
            convertView = View.inflate(activity, R.layout.space_wenti_item, null);
            holder = new ViewHolder();
            holder.questionPic = (ImageView) convertView.findViewById(R.id.wenti_qusetion_pic);
            holder.answerPic = (ImageView) convertView.findViewById(R.id.wenti_answer_pic);
            holder.questionText = (TextView) convertView.findViewById(R.id.wenti_qusetion_tv);
            holder.answerText = (TextView) convertView.findViewById(R.id.wenti_answer_tv);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name field feeds the question text and the intro field feeds the answer text.
        holder.questionText.setText(items.get(position).getName());
        holder.answerText.setText(items.get(position).getIntro());
        // The two icons are the same for every row and do not depend on entry data, but they are
        // set again on each bind.
        holder.questionPic.setImageResource(R.mipmap.question);
        holder.answerPic.setImageResource(R.mipmap.answer);
        return convertView;
    }

    static class ViewHolder {
        ImageView questionPic;
        ImageView answerPic;
        public TextView questionText;
        public TextView answerText;
    }
}
