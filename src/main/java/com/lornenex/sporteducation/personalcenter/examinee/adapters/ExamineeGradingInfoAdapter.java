/*
 * Renders each exam record row with time, site, item, rank and a colored status, plus an
 * expandable nested list of scores. Whether a row is expanded comes from the bean's isExpand flag,
 * which the adapter reads but never changes. A tap on the row container reports the row position
 * to the item click listener. Each bind of an expanded row builds a new GradScoreAdapter and hands
 * it the slide listener held at that moment. Call setSlideClickListener before rows are bound, or
 * rebind them afterwards.
 */
package com.lornenex.sporteducation.personalcenter.examinee.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examinee.beans.GradScoreDataBean;
import com.lornenex.sporteducation.personalcenter.examinee.beans.GradingInfoExamRecordItemBean;
import com.lornenex.sporteducation.personalcenter.examinee.interfaces.GradItemSlideClickListener;
import com.lornenex.sporteducation.signup.interfaces.MOnItemClickListener;
import com.lornenex.sporteducation.utils.ColorUtils;

import java.util.List;

public class ExamineeGradingInfoAdapter extends CommonAdapter<GradingInfoExamRecordItemBean> {

    /**
     * Receives the outer row position when the row container is tapped. It may be null, in which
     * case the tap is ignored.
     */
    private MOnItemClickListener itemClickListener;
    /**
     * Copied into each nested GradScoreAdapter when an expanded row is bound.
     */
    private GradItemSlideClickListener slideClickListener;


    public ExamineeGradingInfoAdapter(Context context, List<GradingInfoExamRecordItemBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, GradingInfoExamRecordItemBean bean, final int position) {
        viewHolder.setTextById(R.id.tv_test_time, bean.getExam_start_time());
        viewHolder.setTextById(R.id.tv_test_address, bean.getKaodian_name());
        viewHolder.setTextById(R.id.tv_test_project, bean.getItem());
        viewHolder.setTextById(R.id.tv_test_rank, bean.getRank());
        // Exceptions here are swallowed. If only the color conversion fails, the status text is
        // already set and the text view keeps whatever color it had before.
        try {
            viewHolder.setTextById(R.id.tv_status,bean.getStatus());
            viewHolder.setTextColorById(R.id.tv_status, ColorUtils.toColor(bean.getColor()));
        } catch (Exception e) {
        }

        ListView listView=(ListView)viewHolder.findView(R.id.listview);
        ImageView imageView=(ImageView) viewHolder.findView(R.id.iv_examiner_rank);
        boolean expand=bean.isExpand();
        if(expand){
            imageView.setImageResource(R.mipmap.icon_signin_arrow_up);
            listView.setVisibility(View.VISIBLE);
            GradScoreDataBean gradScoreDataBean=bean.getGradScoreDataBean();
            if(gradScoreDataBean!=null){
                // Passing the outer position lets slide clicks inside the nested list say which
                // record they belong to.
                GradScoreAdapter gradScoreAdapter= new GradScoreAdapter(position, gradScoreDataBean);
                gradScoreAdapter.setSlideClickListener(slideClickListener);
                listView.setAdapter(gradScoreAdapter);
            }else {
                // Clearing the adapter stops a recycled view from showing another record's scores.
                listView.setAdapter(null);
            }
        }else{
            // Collapsed rows drop their nested adapter as well as hiding the list.
            listView.setAdapter(null);
            imageView.setImageResource(R.mipmap.icon_signin_arrow_down);
            listView.setVisibility(View.GONE);
        }

        RelativeLayout containerLayout=(RelativeLayout)viewHolder.findView(R.id.rl_container);
        // The listener is replaced on every bind so that it captures this row's final position.
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setSlideClickListener(GradItemSlideClickListener listener){
        slideClickListener = listener;
    }

    public void setmOnItemClickListener(MOnItemClickListener listener) {
        itemClickListener = listener;
    }

}
