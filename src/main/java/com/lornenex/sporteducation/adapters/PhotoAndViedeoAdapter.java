/*
 * Supplies a RecyclerView with thumbnail cells for a list of photo and video entries. Each bind
 * shows the play icon only when the entry's file field is non-empty, and a click on it passes the
 * entry's go_action fields to FocusLink.handleAction. The cell image loads pic through FoxGlide,
 * or falls back to a fixed drawable when pic is empty.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.JigouInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.photo.FoxGlide;

import java.util.List;

//照片视频
public class PhotoAndViedeoAdapter extends RecyclerView.Adapter<PhotoAndViedeoAdapter.ViewHolder> {

    Activity activity;
    List<JigouInfo.DataBean.ListDataBean.ListBean> items;
    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView videoImage;
        private ImageView playerIcon;
        public ViewHolder(View view){
            super(view);
            videoImage = view.findViewById(R.id.video_ima);
            playerIcon = view.findViewById(R.id.player_icon);
        }
    }

    public PhotoAndViedeoAdapter(Activity activity,List<JigouInfo.DataBean.ListDataBean.ListBean> items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // file and pic are dereferenced directly, so both must be non-null; an empty string counts
        // as absent.
        if (!items.get(position).file.isEmpty()){
            //显示播放视图
            holder.playerIcon.setVisibility(View.VISIBLE);
            holder.playerIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FocusLink.handleAction(activity,items.get(position).go_action,items.get(position).go_action_id,items.get(position).go_action_text);
                }
            });

        }else {
            // Holders are recycled, so the icon has to be hidden explicitly; otherwise a cell
            // reused from a video entry would keep its play icon.
            holder.playerIcon.setVisibility(View.GONE);
        }

        if (!items.get(position).pic.isEmpty()){
            FoxGlide.loadImage(activity,items.get(position).pic,R.mipmap.zhan_news_sportkeji,holder.videoImage);
        }else {
            // Setting the drawable directly replaces a previous entry's image on a recycled
            // holder.
            holder.videoImage.setImageResource(R.mipmap.zhan_news_sportkeji);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params on the item's root are not applied inside
        // the RecyclerView.
        View view = View.inflate(activity,R.layout.photo_video_item,null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
