/*
 * Binds activity rows through BaseQuickAdapter, with a name, a grey time and an icon loaded from
 * the network. Tapping the icon opens an activity detail page for that item's action id.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.UNIVSportBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.photo.FoxGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UNIVActivityAdapter extends BaseQuickAdapter<UNIVSportBean.DataBean.ActivityListBean.SubBeanX,BaseViewHolder> {

    private final List<UNIVSportBean.DataBean.ActivityListBean.SubBeanX> dataList;
    private Activity activity;
    public UNIVActivityAdapter(Activity activity,List<UNIVSportBean.DataBean.ActivityListBean.SubBeanX> data) {
        // The same list is handed to the base adapter and kept in dataList, so click lookups by
        // position read the adapter's own data.
        super(R.layout.univ_cousr_ac_item, data);
        this.dataList = data;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UNIVSportBean.DataBean.ActivityListBean.SubBeanX item) {
        // The position is read when the row is bound and then captured by the click listener
        // below.
        int position = helper.getAdapterPosition();
        TextView itemText = helper.getView(R.id.ItemText);
        itemText.setText(item.getKey_name());

        TextView time = helper.getView(R.id.ItemTime);
        time.setText(item.getTime());
        time.setTextColor(Color.GRAY);

        //加载Item网络图片
        FoxGlide.loadImageFade(activity,item.getKey_icon(),R.mipmap.zhan_activity_tongzhi,helper.getView(R.id.ItemImage));
        helper.getView(R.id.ItemImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is always "activity_detail", whatever the item holds, and null is
                // passed as the last argument.
                FocusLink.handleAction(activity,"activity_detail",dataList.get(position).getAction_id(),null);
            }
        });

    }


}
