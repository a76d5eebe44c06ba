/*
 * Binds search result rows with a name, a logo and a signup button. The button opens
 * LevelApplyActivity for that result's institution uid and the searched item given to the
 * constructor. A verified mark and a bottom divider are shown or hidden per row.
 */
package com.lornenex.sporteducation.signup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.LevelApplyActivity;
import com.lornenex.sporteducation.signup.bean.SignupSearchResultListBean;
import com.lornenex.sporteducation.utils.GlideUtils;

import java.util.List;

public class SignupSearchResultAdapter extends CommonAdapter<SignupSearchResultListBean> {
    private String item;

    public SignupSearchResultAdapter(Context context, List<SignupSearchResultListBean> mData, int layoutId, String item) {
        super(context, mData, layoutId);
        this.item = item;
    }

    @Override
    public void convert(ViewHolder holder, SignupSearchResultListBean data, int position) {
        holder.setTextById(R.id.tv_name, data.getRealname());
        ImageView ivLogo = (ImageView) holder.findView(R.id.iv_logo);
        GlideUtils.loadImage(holder.getContext(), data.getTouxiang(), ivLogo);
        holder.setOnClickListenerById(R.id.tv_signup, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String jigouUid = "";
                // A null or empty institution uid is passed on as "".
                if (!TextUtils.isEmpty(data.getJigou_uid())) {
                    jigouUid = data.getJigou_uid();
                }
                // The searched item is normalised to "" the same way.
                LevelApplyActivity.startForMechanism(view.getContext(), jigouUid, TextUtils.isEmpty(item) ? "" : item);
            }
        });

        // Only an exact "Y" shows the mark; INVISIBLE rather than GONE keeps the mark's space, so
        // the row layout does not shift.
        holder.findView(R.id.iv_stars).setVisibility("Y".equals(data.getIs_renzheng()) ? View.VISIBLE : View.INVISIBLE);
        // The divider is hidden on the last row only; with 5 rows, that is position 4.
        holder.findView(R.id.view_line).setVisibility(position != getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
