/*
 * Fills each examinee arrangement row from an ExamineeArrangementItemBean: exam time, exam site,
 * item and rank text, then a status indicator. The status string picks one of three layouts: the
 * in-progress label, a countdown ImageTextView, or neither. Rows may be recycled, so every branch
 * sets the visibility of both indicator views.
 */
package com.lornenex.sporteducation.personalcenter.examinee.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examinee.beans.ExamineeArrangementItemBean;
import com.lornenex.sporteducation.widget.ImageTextView;

import java.util.List;

public class ExamineeArrangementAdapter extends CommonAdapter<ExamineeArrangementItemBean> {

    public ExamineeArrangementAdapter(Context context, List<ExamineeArrangementItemBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, final ExamineeArrangementItemBean bean, int position) {
        // TextUtils.isEmpty treats both null and "" as empty, so each text view gets "" rather
        // than null.
        viewHolder.setTextById(R.id.tv_test_time, TextUtils.isEmpty(bean.getExam_start_time())?"":bean.getExam_start_time());
        viewHolder.setTextById(R.id.tv_test_address, TextUtils.isEmpty(bean.getKaodian_name())?"":bean.getKaodian_name());
        viewHolder.setTextById(R.id.tv_test_project, TextUtils.isEmpty(bean.getItem())?"":bean.getItem());
        viewHolder.setTextById(R.id.tv_test_rank, TextUtils.isEmpty(bean.getRank())?"":bean.getRank());
        TextView tvInProgress=(TextView) viewHolder.findView(R.id.tv_in_progress);
        ImageTextView imageTextView= (ImageTextView) viewHolder.findView(R.id.image_text_view);
        // The status is compared as "1".equals(status), so a null status cannot throw and falls
        // through to the final branch.
        String status=bean.getStatus();
        if("1".equals(status)){//进行中
            tvInProgress.setVisibility(View.VISIBLE);
            imageTextView.setVisibility(View.GONE);
        }else if("2".equals(status)){//考试未开始
            tvInProgress.setVisibility(View.GONE);
            imageTextView.setVisibility(View.VISIBLE);
            String time=bean.getTime();

            // The label is the prefix literal, a two-digit day count, then the suffix literal
            // appended below.
            StringBuffer stringBuffer=new StringBuffer("倒计时");
            if(TextUtils.isEmpty(time)){
                stringBuffer.append("00");
            }else{
                // A one-character value is left-padded: "5" becomes "05". Longer values such as
                // "12" or "123" are appended unchanged, and a null or empty time gives "00".
                if(time.length()<2){
                    stringBuffer.append("0"+time);
                }else{
                    stringBuffer.append(time);
                }
            }
            String timeText=stringBuffer.append("天").toString();
            imageTextView.setText(timeText);
        }else{
            tvInProgress.setVisibility(View.GONE);
            imageTextView.setVisibility(View.GONE);
        }
    }
}
