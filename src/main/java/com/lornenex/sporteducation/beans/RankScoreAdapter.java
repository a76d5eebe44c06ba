/*
 * Binds RankScoreData entries to list rows. convert fills the item and rank labels and tags the
 * row's button with its entry. The shared onClick reads that tag and opens the performance video
 * list for the entry's baoming_id.
 */
package com.lornenex.sporteducation.beans;

import android.content.Context;
import android.view.View;

import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup.activity.PerformanceVideoListFromUserSpaceActivity;

import java.util.List;

public class RankScoreAdapter extends CommonAdapter<RankScoreBean.Data.RankScoreData> implements View.OnClickListener {
    public RankScoreAdapter(Context context, List<RankScoreBean.Data.RankScoreData> datas, int res) {
        super(context, datas, res);
    }

    @Override
    public void onClick(View v) {
        // The listener is attached only in convert, after the tag is set, so the tag is always the
        // row's RankScoreData and the cast holds.
        RankScoreBean.Data.RankScoreData rankScoreData = (RankScoreBean.Data.RankScoreData)v.getTag();
        PerformanceVideoListFromUserSpaceActivity.start(mContext, rankScoreData.getBaoming_id());
    }

    @Override
    public void convert(ViewHolder holder, RankScoreBean.Data.RankScoreData item, int pos) {
        holder.setTextById(R.id.item_key_value, "项目："+item.getItem());
        // The rank is concatenated as text: rank "3" shows as 等级：3级, and a null rank shows as
        // 等级：null级.
        holder.setTextById(R.id.item_level_key_value, "等级："+item.getRank()+"级");
        // Setting the tag on every bind keeps a reused row view pointing at the item it now shows.
        // One adapter instance serves as the listener for all rows.
        holder.findView(R.id.to_look_achievement).setTag(item);
        holder.setOnClickListenerById(R.id.to_look_achievement,this);
    }
}
