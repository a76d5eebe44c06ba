/*
 * Lists review steps: each row shows its 1-based index, a title, the review time and the contact
 * phone. The first row alone also shows a signer line, and a background image is picked from
 * status "1", "2" or "3". Rows with status "2" show a "查看原因" view; tapping it sends that item's
 * reason string to the LookReasonCallback given in the constructor. getView fills the text first
 * and then calls bindLookReason, which sets the view's visibility and listener on each bind.
 */
package com.lornenex.sporteducation.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.FreeTestProgressBean;

import java.util.List;

public class View4InfoAdapter extends BaseAdapter {

    /**
     * “查看原因”点击回调：把选中项的 reason 回传
     */
    public interface LookReasonCallback {
        /**
         * Receives the sub_list.reason of the tapped row.
         */
        void onReasonSelected(String reason);
    }

    private Activity activity;
    private List<FreeTestProgressBean.DataBean.StatusInfoBean.ListBean> items;
    private LookReasonCallback callback;

    public View4InfoAdapter(Activity activity, List<FreeTestProgressBean.DataBean.StatusInfoBean.ListBean> items, LookReasonCallback callback) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
    }

    // 状态为 "2" 时显示“查看原因”并绑定点击
    private void bindLookReason(ViewHolder holder, final int position) {
        // This reads sub_list.status directly, so every item's sub_list must be non-null.
        String status = items.get(position).sub_list.status;
        if ("2".equals(status)) {
            holder.lookReasonView.setVisibility(View.VISIBLE);
            // With a null callback the view is still shown, but this bind attaches no listener.
            if (callback != null) {
                holder.lookReasonView.setOnClickListener(v -> onReasonClick(position, v));
            }
        } else {
            holder.lookReasonView.setVisibility(View.GONE);
            // The listener is cleared so that a recycled row that last showed status "2" no longer
            // reports that row's reason.
            holder.lookReasonView.setOnClickListener(null);
        }
    }


    /**
     * The position comes from the lambda captured at bind time, and the reason is read from items
     * at click time.
     */
    private void onReasonClick(int position, View v) {
        callback.onReasonSelected(
                items.get(position).sub_list.reason
        );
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_count_title, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.background = convertView.findViewById(R.id.cl_main_bg);
            viewHolder.countView = convertView.findViewById(R.id.tv_count);
            viewHolder.text1 = convertView.findViewById(R.id.tv_1_text);
            viewHolder.text2 = convertView.findViewById(R.id.tv_2_text);
            viewHolder.text3 = convertView.findViewById(R.id.tv_3_text);
            viewHolder.text4 = convertView.findViewById(R.id.tv_4_text);
            viewHolder.lookReasonView = convertView.findViewById(R.id.tv_look_reason);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The index is position plus one, so the first row shows "1".
        viewHolder.countView.setText((position + 1) + "");
        viewHolder.text1.setText(items.get(position).sub_title);
        viewHolder.text3.setText("审核时间：" + items.get(position).sub_list.time);
        viewHolder.text4.setText("联系电话：" + items.get(position).sub_list.tel);
        //填充
        if (position == 0) {
            LogUtils.error("", "000000000000");
            // Only row 0 shows the signer; the else branch clears text2 so a recycled view that
            // once was row 0 does not keep the line.
            viewHolder.text2.setText("负责人签字：" + items.get(position).sub_list.relname);
        } else {
            viewHolder.text2.setText("");
        }

        // A switch on a null String throws NullPointerException; a status outside "1" to "3"
        // leaves the background as the view already had it.
        switch (items.get(position).sub_list.status) {
            case "1":
                viewHolder.background.setBackground(activity.getResources().getDrawable(R.mipmap.icon_no_pass));
                break;
            case "2":
                viewHolder.background.setBackground(activity.getResources().getDrawable(R.mipmap.icon_not_pass));
                break;
            case "3":
                viewHolder.background.setBackground(activity.getResources().getDrawable(R.mipmap.icon_yes_pass));
                break;
            default:
                break;

        }
        // This runs after the texts and background, using the same position for the status check
        // and the click lookup.
        bindLookReason(viewHolder, position);

        return convertView;
    }

    public class ViewHolder {
        ConstraintLayout background;
        TextView countView, text1, text2, text3, text4;
        TextView lookReasonView;
    }
}
