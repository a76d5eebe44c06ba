/*
 * Binds related-article rows for a BaseQuickAdapter. convert writes the article name, source and
 * add time into the row, then arc_viewtype picks which image slot, if any, shows app_arc_pic.
 */
package com.lornenex.sporteducation.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.baselib.GlideApp;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.NewsDetailInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AboutArcNewAdapter extends BaseQuickAdapter<NewsDetailInfo.DataBean.AboutArcListBean, BaseViewHolder> {


    /**
     * The row layout given here must contain every id that convert looks up.
     */
    public AboutArcNewAdapter(int layoutResId, @Nullable List<NewsDetailInfo.DataBean.AboutArcListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewsDetailInfo.DataBean.AboutArcListBean aboutArcListBean) {
        holder.setText(R.id.recommend_listview_item_title, aboutArcListBean.arc_name);
        holder.setText(R.id.recommend_listview_item_from, aboutArcListBean.source_name);
        holder.setText(R.id.recommend_listview_item_time, aboutArcListBean.arc_addtime);
        holder.setText(R.id.recommend_listview_item_title, aboutArcListBean.arc_name);

        // "1" shows the picture in recommend_listview_item_ima and "2" in three_ima; any other
        // value, including null, hides both. Each branch sets both visibilities because holders
        // are reused between articles and would otherwise keep the previous row's state.
        if ("1".equals(aboutArcListBean.arc_viewtype)) {
            holder.getView(R.id.recommend_listview_item_ima).setVisibility(View.VISIBLE);
            holder.getView(R.id.three_ima).setVisibility(View.GONE);
            // The same drawable serves as the placeholder while loading and as the error image if
            // the load fails.
            GlideApp.with(mContext)
                    .load(aboutArcListBean.app_arc_pic)
                    .placeholder(R.mipmap.zhan_course_new)
                    .error(R.mipmap.zhan_course_new)
                    .into((ImageView) holder.getView(R.id.recommend_listview_item_ima));
        } else if ("2".equals(aboutArcListBean.arc_viewtype)) {
            holder.getView(R.id.recommend_listview_item_ima).setVisibility(View.GONE);
            holder.getView(R.id.three_ima).setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .load(aboutArcListBean.app_arc_pic)
                    .placeholder(R.mipmap.zhan_course_new)
                    .error(R.mipmap.zhan_course_new)
                    .into((ImageView) holder.getView(R.id.three_ima));
        } else {
            holder.getView(R.id.recommend_listview_item_ima).setVisibility(View.GONE);
            holder.getView(R.id.three_ima).setVisibility(View.GONE);
        }

    }
}
