/*
 * Flattens a GradScoreDataBean into one row list: an optional overall-score row built from
 * info_data, followed by the score_data rows. getView chooses between two layouts by subject id.
 * It keeps each layout's holder under its own tag key, so a recycled view of the other type fails
 * the instanceof check and is inflated again. Score rows load their picture and video cover with
 * GlideUtils and open a photo or video activity when tapped. They also have a swipe menu whose
 * right container reports the outer record position and the score index to the slide listener.
 */
package com.lornenex.sporteducation.personalcenter.examinee.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.widget.SwipeMenuLayout;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.PhotoSimpleActivity;
import com.lornenex.sporteducation.bobao.VideoActivity;
import com.lornenex.sporteducation.personalcenter.examinee.beans.GradScoreDataBean;
import com.lornenex.sporteducation.personalcenter.examinee.beans.GradScoreItemBean;
import com.lornenex.sporteducation.personalcenter.examinee.beans.GradScoreScoreInfoBean;
import com.lornenex.sporteducation.personalcenter.examinee.interfaces.GradItemSlideClickListener;
import com.lornenex.sporteducation.utils.ColorUtils;
import com.lornenex.sporteducation.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GradScoreAdapter extends BaseAdapter {


    /**
     * Combined rows. Index 0 is the overall-score row whenever info_data was non-null.
     */
    private List<GradScoreItemBean> items;
    /**
     * Index of the outer exam record row, not a row of this list. getView's position parameter
     * shadows it, so inner code uses GradScoreAdapter.this.position.
     */
    private int position;
    private GradItemSlideClickListener slideClickListener;

    /**
     * gradScoreDataBean is dereferenced at once, so it must be non-null. A null info_data and an
     * empty score_data give zero rows.
     */
    public GradScoreAdapter(int position, GradScoreDataBean gradScoreDataBean) {
        this.position = position;
        items = new ArrayList<>();
        GradScoreScoreInfoBean bean = gradScoreDataBean.getInfo_data();
        if (bean != null) {
            // The overall score is shown as the first row, marked with subject id "-1"
            GradScoreItemBean itemBean = new GradScoreItemBean();
            itemBean.setSubject_id("-1");
            itemBean.setScore(bean.getScore());
            itemBean.setSubject(bean.getItem());
            itemBean.setColor(bean.getColor());
            itemBean.setExaminer_realname(bean.getExaminer_realname());
            items.add(itemBean);
        }
        List<GradScoreItemBean> list = gradScoreDataBean.getScore_data();
        // ListUtils.isListEmpty guards addAll against a null or empty score list.
        if (!ListUtils.isListEmpty(list)) {
            items.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GradScoreItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id, so ids are only stable while items stays
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        Context context = parent.getContext();
        final GradScoreItemBean itemBean = items.get(position);
        if ("-1".equals(itemBean.getSubject_id())) {
            // Checking the tag type, not just null, avoids casting a holder from the other layout.
            // For example, an overall-score view reused for a score row has no grad_view_second
            // tag and is inflated again.
            if (contentView == null || !(contentView.getTag(R.id.grad_view_first) instanceof AllScoreViewHolder)) {
                // Inflated without a parent, so the layout's root parameters are not applied
                // against the list.
                contentView = LayoutInflater.from(context).inflate(R.layout.item_grad_item_all_score, null, false);
                contentView.setTag(R.id.grad_view_first, new AllScoreViewHolder(contentView));
            }
            bindAllScore((AllScoreViewHolder) contentView.getTag(R.id.grad_view_first), itemBean, position);
        } else {
            if (contentView == null || !(contentView.getTag(R.id.grad_view_second) instanceof ScoreViewHolder)) {
                contentView = LayoutInflater.from(context).inflate(R.layout.item_grad_item_score, null, false);
                contentView.setTag(R.id.grad_view_second, new ScoreViewHolder(contentView));
            }
            bindScore((ScoreViewHolder) contentView.getTag(R.id.grad_view_second), itemBean, position);
        }
        return contentView;
    }

    private void bindAllScore(AllScoreViewHolder holder, GradScoreItemBean itemBean, final int position) {
        holder.scoreText.setText(TextUtils.isEmpty(itemBean.getScore()) ? "" : itemBean.getScore());
        holder.scoreText.setTextColor(ColorUtils.toColor(itemBean.getColor()));
        holder.examinerText.setText(TextUtils.isEmpty(itemBean.getExaminer_realname()) ? "" : itemBean.getExaminer_realname());
    }

    private void bindScore(ScoreViewHolder holder, final GradScoreItemBean itemBean, final int position) {
        holder.subjectText.setText(itemBean.getSubject());
        holder.examinerText.setText(itemBean.getExaminer_realname());
        holder.scoreText.setText(TextUtils.isEmpty(itemBean.getScore()) ? "" : itemBean.getScore());
        holder.scoreText.setTextColor(ColorUtils.toColor(itemBean.getColor()));
        final ImageView picImage = holder.picImage;
        // The picture and the cover are loaded on every bind, so a recycled ImageView is reloaded
        // for the current item.
        GlideUtils.loadImage(picImage.getContext(), itemBean.getPic(), picImage);
        picImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped item's picture URL travels to PhotoSimpleActivity in the "pic" extra,
                // and the video URL goes to VideoActivity in the "url" extra below.
                Intent intent=new Intent(picImage.getContext(),PhotoSimpleActivity.class);
                intent.putExtra("pic",itemBean.getPic());
                picImage.getContext().startActivity(intent);
            }
        });

        final ImageView videoImage = holder.videoImage;
        GlideUtils.loadImage(videoImage.getContext(), itemBean.getCover(), videoImage);
        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(videoImage.getContext(), VideoActivity.class);
                intent.putExtra("url",itemBean.getVideo());
                videoImage.getContext().startActivity(intent);
            }
        });

        final SwipeMenuLayout swipeLayout = holder.swipeLayout;
        // Closing the menu on bind keeps a menu left open on a recycled view from showing on
        // another item.
        swipeLayout.closeMenu();
        holder.rightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeLayout.closeMenu();
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks. For example, with an overall row at index 0, a swipe on getView
                // position 3 reports score_data index 2.
                if(slideClickListener!=null){
                    // Sends the outer row index and this row's index, less one when the constructor
                    // put an overall-score row first.
                    slideClickListener.onSlideClick(GradScoreAdapter.this.position, "-1".equals(items.get(0).getSubject_id()) ? position - 1 : position);
                }
            }
        });
    }

    /**
     * Views of the overall-score layout, tagged under grad_view_first.
     */
    private class AllScoreViewHolder {
        TextView scoreText, examinerText;

        private AllScoreViewHolder(View contentView) {
            scoreText = (TextView) contentView.findViewById(R.id.tv_all_score);
            examinerText = (TextView) contentView.findViewById(R.id.tv_examiner);
        }
    }

    /**
     * Views of the per-subject score layout, including the swipe menu, tagged under
     * grad_view_second.
     */
    private class ScoreViewHolder {
        TextView subjectText, examinerText, scoreText;
        ImageView picImage, videoImage;
        SwipeMenuLayout swipeLayout;
        LinearLayout rightContainer;

        private ScoreViewHolder(View contentView) {
            swipeLayout = (SwipeMenuLayout) contentView.findViewById(R.id.swipe_menu_layout);
            subjectText = (TextView) contentView.findViewById(R.id.tv_project);
            examinerText = (TextView) contentView.findViewById(R.id.tv_examiner);
            scoreText = (TextView) contentView.findViewById(R.id.tv_score);
            picImage = (ImageView) contentView.findViewById(R.id.iv_pic);
            videoImage = (ImageView) contentView.findViewById(R.id.iv_video);
            rightContainer = (LinearLayout) contentView.findViewById(R.id.ll_right_container);
        }
    }

    public void setSlideClickListener(GradItemSlideClickListener listener){
        slideClickListener = listener;
    }
}
