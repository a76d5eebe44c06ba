/*
 * Shows picked videos or pictures in a grid whose add cell comes first, at position 0, while
 * editing and below selectMax. Each media item then sits at adapter position index + 1; once the
 * add cell is gone, positions match indexes. Binding and deleting apply the same one-step shift
 * before touching mediaList, and a delete rebuilds the whole grid with notifyDataSetChanged. With
 * selectMax 1 each cell spans the parent's width at 194dp tall; otherwise it is 113 by 60dp.
 * setList appends and sends no notify call.
 */
package com.lornenex.module.coach.adapter;

import com.luck.picture.lib.config.PictureMimeType;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.utils.DisplayUtil;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.util.ArrayList;
import java.util.List;

public class CoachCoureseAddGridImageAdapter extends RecyclerView.Adapter<CoachCoureseAddGridImageAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Public, and read at bind time for both the add-cell test and the cell size, so a change
     * shows after the next refresh.
     */
    public int selectMax = 9;
    public boolean showAddText = false;//是否显示添加视频文字

    private onAddPicClickListener addPicClickListener;
    private boolean isAndroidQ;
    private boolean isEdit = true;

    private OnItemClickListener itemClickListener;
    private OnItemDeleteClickListener itemDeleteClickListener;

    public CoachCoureseAddGridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
        isAndroidQ = SdkVersionUtils.isQ();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView deleteText, addPicText;
        ImageView addPicImage, playerImage;

        public ViewHolder(View itemView) {
            super(itemView);
            addPicImage = itemView.findViewById(R.id.ivAddPic);
            deleteText = itemView.findViewById(R.id.tvDelete);
            addPicText = itemView.findViewById(R.id.tvAddPic);
            playerImage = itemView.findViewById(R.id.ivPlayer);
        }
    }

    /**
     * 删除
     */
    private void deleteItem(ViewHolder holder, View view) {
        if (!isEdit){
            return;
        }
        // Turns the adapter position into a mediaList index: with 3 items, selectMax 9 and editing
        // on, a tap at position 2 removes index 1; with 9 items there is no add cell and no shift.
        int position = holder.getAdapterPosition();
        if (isEdit && mediaList.size() < selectMax) {
            position -= 1;
        }
        // 这里有时会返回-1造成数据下标越界
        if (position >= 0 && mediaList.size() > position) {
            try {
                mediaList.remove(position);
                // The whole grid is refreshed because a removal can bring the add cell back and
                // shifts every later cell.
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (itemDeleteClickListener != null) {
                // The listener gets the mediaList index, not the adapter position.
                itemDeleteClickListener.onItemDeleteClick(position);
            }
        }
    }


    /**
     * 点击事件
     */
    private void handleItemClick(ViewHolder holder, View v) {
        // Passes the unshifted adapter position, so while the add cell shows, the listener gets
        // the mediaList index plus one.
        int adapterPosition = holder.getAdapterPosition();
        itemClickListener.onItemClick(adapterPosition, v);
    }

    /**
     * 是否显示添加图片
     */
    @Override
    public int getItemCount() {
        return (mediaList.size() < selectMax && isEdit) ? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same condition as the extra slot in getItemCount, so type 1 exists exactly when
        // that slot does.
        if (position == 0 && mediaList.size() < selectMax && isEdit) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_apply_grid_filter_video_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Sizing runs before the type check, so the add cell gets the same size as the media
        // cells.
        if (selectMax == 1){
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DisplayUtil.dp2px(holder.playerImage.getContext(),194f);
            holder.itemView.setLayoutParams(layoutParams);
        }else {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = DisplayUtil.dp2px(holder.playerImage.getContext(),113f);
            layoutParams.height = DisplayUtil.dp2px(holder.playerImage.getContext(),60f);
            holder.itemView.setLayoutParams(layoutParams);
        }
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            if (showAddText){
                holder.addPicText.setText("+ 视频");
            }
            // Only the text view opens the picker; the image and play views are hidden for this
            // cell.
            holder.addPicText.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            holder.deleteText.setVisibility(View.INVISIBLE);
            holder.addPicImage.setVisibility(View.INVISIBLE);
            holder.playerImage.setVisibility(View.INVISIBLE);
        } else {
            // Holders are recycled between both cell types, so views hidden for the add cell are
            // shown again here.
            holder.addPicImage.setVisibility(View.VISIBLE);
            holder.addPicText.setVisibility(View.INVISIBLE);
            holder.deleteText.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
            holder.deleteText.setOnClickListener(v -> deleteItem(holder, v));

            int index = position;
            if (isEdit && mediaList.size() < selectMax) {
                index -= 1;
            }
            LocalMedia media = mediaList.get(index);
            // The play icon is shown only when PictureMimeType reports a video mime type.
            if (PictureMimeType.isHasVideo(media.getMimeType())){
                holder.playerImage.setVisibility(View.VISIBLE);
            }else {
                holder.playerImage.setVisibility(View.INVISIBLE);
            }
            GlideUtils.loadImage(holder.itemView.getContext(), media.getPath(), holder.addPicImage);

            // 整个Item点击
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> handleItemClick(holder, v));
            }
        }
    }

    /**
     * 删除
     */
    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(int index);
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * 点击添加图片
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public void setEdit(boolean editable) {
        this.isEdit = editable;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each item twice.
     */
    public void setList(List<LocalMedia> list) {
        this.mediaList.addAll(list);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener itemDeleteClickListener) {
        this.itemDeleteClickListener = itemDeleteClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }
}
