/*
 * Binds course rows through BaseQuickAdapter, with a name, a red price and an icon loaded from the
 * network. Tapping the icon passes the item's action, action id and action text to FocusLink. It
 * uses the same row layout as the activity adapter and shows the price in the time field.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.UNIVSportBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.photo.FoxGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UNIVHotAdapter extends BaseQuickAdapter<UNIVSportBean.DataBean.KechengListBean.SubBean,BaseViewHolder> {

    private final List<UNIVSportBean.DataBean.KechengListBean.SubBean> dataList;
    private Activity activity;


    public UNIVHotAdapter(Activity activity,List<UNIVSportBean.DataBean.KechengListBean.SubBean> data) {
        super(R.layout.univ_cousr_ac_item, data);
        this.dataList = data;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UNIVSportBean.DataBean.KechengListBean.SubBean item) {
        int position = helper.getAdapterPosition();
        TextView itemText = helper.getView(R.id.ItemText);
        itemText.setText(item.getKey_name());

        TextView time = helper.getView(R.id.ItemTime);
        // Shows the price after a "¥ " prefix, so a price of 99 shows as "¥ 99".
        time.setText("¥ "+item.getPrice());
        // setTextSize(float) takes scaled pixels, so the price is 18sp.
        time.setTextSize(18f);
        time.setTextColor(Color.RED);//将课程金钱的字体颜色改为红色

        // Logs the icon URL and the name on every bind.
        LogUtils.error(TAG, item.getKey_icon()+"-------------------"+item.getKey_name());
        //加载Item网络图片
        FoxGlide.loadImageFade(activity,item.getKey_icon(),R.mipmap.zhan_activity_tongzhi,helper.getView(R.id.ItemImage));
        helper.getView(R.id.ItemImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is the adapter position captured at bind time, looked up in the list
                // also given to the base adapter.
                FocusLink.handleAction(activity, dataList.get(position).getAction(), dataList.get(position).getAction_id(), dataList.get(position).getAction_text());
            }
        });

    }


}
