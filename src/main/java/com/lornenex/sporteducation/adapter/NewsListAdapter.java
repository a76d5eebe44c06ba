/*
 * Adapter that shows news items from a NewsListBean list, one row per item with an optional
 * picture, a title and a time. Rows are recycled through convertView, with a ViewHolder kept in
 * the view's tag, so the view lookups happen only when a row is first inflated.
 */
package com.lornenex.sporteducation.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.bean.NewsListBean;
import com.lornenex.sporteducation.util.CommonUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    private List<NewsListBean.NewsListInfo> newsList;
    /**
     * Keeps the caller's list itself, not a copy. A null list is accepted and counts as empty.
     */
    public NewsListAdapter(List<NewsListBean.NewsListInfo> newsList){
        this.newsList = newsList;
    }
    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is not reached for it.
        return newsList!=null && newsList.size()>0? newsList.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list or it is empty; otherwise position must be within the
        // list.
        return newsList!=null && newsList.size()>0? newsList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first time a row is used, it is inflated and its three views are cached in a holder
        // on its tag. Later calls with a recycled row take the holder back from the tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_news_and_notice_list_item,null);
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.mIvNewsIcon);
            holder.title= (TextView) convertView.findViewById(R.id.mTvItemTitle);
            holder.time= (TextView) convertView.findViewById(R.id.mTvItemTime);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        NewsListBean.NewsListInfo info = newsList.get(position);
        // Visibility is set in both branches because a recycled row may still show the previous
        // item's picture. An empty news_pic hides the picture view entirely.
        if(CommonUtil.isEmpty(info.news_pic)){
            holder.icon.setVisibility(View.GONE);
        }else{
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageURI(Uri.parse(info.news_pic));
        }
        holder.title.setText(info.news_title);
        holder.time.setText(info.news_addtime);
        return convertView;
    }

    static class ViewHolder{
        public TextView time;
        public SimpleDraweeView icon;
        public TextView title;
    }
}
