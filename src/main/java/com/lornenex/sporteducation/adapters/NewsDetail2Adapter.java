/*
 * Binds news comments to RecyclerView rows, showing author, message, date and a Glide-loaded
 * avatar. Row taps and reply-button taps both reach the one OnItemClickListener. A row tap goes
 * through the adapter's own onClick, using the position kept in the row's tag. A reply tap uses
 * the holder's layout position at the moment of the tap. The constructor casts its activity to
 * NewsDetailActivity2, so it must be given that activity.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.NewsDetailActivity2;
import com.lornenex.sporteducation.beans.NewsDetailInfo;
import com.lornenex.sporteducation.selflayout.CircleImageView;

import java.util.List;

public class NewsDetail2Adapter extends RecyclerView.Adapter<NewsDetail2Adapter.ViewHolder>
        implements View.OnClickListener {
    NewsDetailActivity2 activity;
    List<NewsDetailInfo.DataBean.CommentListBean> comments;
    private String tag = "NewsDetail2Adapter";
    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener itemClickListener = null;

    public NewsDetail2Adapter(Activity activity, List<NewsDetailInfo.DataBean.CommentListBean> comments) {
        this.activity = (NewsDetailActivity2) activity;
        this.comments = comments;

        LogUtils.error("NewsDetail2Adapter", tag + "----评论的条目----");
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Refreshed on every bind so the row tap reads the current position after a recycle.
        holder.itemView.setTag(position);

        //绑定数据到itemView中的控件当中去
        holder.nameView.setText(comments.get(position).author);
        holder.contentView.setText(comments.get(position).message);
        holder.timeView.setText(comments.get(position).dateline);

        holder.replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the position fits even if rows moved after this bind.
                int position = holder.getLayoutPosition();
                // A listener must be set before any reply tap, since this path has no null check.
                itemClickListener.onItemClick(holder.itemView, position);
            }
        });


        // The same image serves as placeholder and error image for missing avatars.
        GlideApp.with(activity).load( comments.get(position).touxiang)
                .placeholder( R.mipmap.zhan_course_new).error(R.mipmap.zhan_course_new).into(holder.avatarView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = android.view.LayoutInflater.from(activity).inflate(R.layout.news_detail_item, parent, false);
        final ViewHolder holder = new ViewHolder(v);
        // Set once per created row; the position comes from the tag at tap time.
        v.setOnClickListener(this);

        return holder;
    }


    @Override
    public int getItemCount() {
        return comments.size();
    }

    //添加条目点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);//点击方法和位置
    }


    //条目被点击时回调监听器
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Unboxes the Integer tag written in onBindViewHolder.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener=listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        /**
         * replyView is the reply button wired in onBindViewHolder.
         */
        TextView nameView, contentView, timeView, replyView;

        public ViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.news_detail_item_user_ima);
            nameView = view.findViewById(R.id.news_detail_item_user_name);
            contentView = view.findViewById(R.id.news_detail_item_user_content);
            timeView = view.findViewById(R.id.news_detail_item_user_time);
            replyView = view.findViewById(R.id.news_detail_item_huifu);
        }
    }
}
