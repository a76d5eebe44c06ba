/*
 * Shows picked pictures in a grid whose add cell comes first, at position 0, while editing and
 * below selectMax, so each picture then sits at adapter position index + 1. Alongside mediaList
 * the adapter exposes four public lists that callers fill: imagePaths, thumbPaths, pic_width and
 * pic_height. A delete removes the same index from all of them, so they must stay aligned with
 * mediaList index for index. It then rebuilds the grid with notifyDataSetChanged and reports the
 * mediaList index to the delete listener.
 */
package com.lornenex.module.coach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.util.ArrayList;
import java.util.List;

public class CoachCoureseImageAdapter extends RecyclerView.Adapter<CoachCoureseImageAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * deleteItem removes from imagePaths and thumbPaths at the deleted index without a size check,
     * so each must hold an entry for every item in mediaList.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<String> thumbPaths = new ArrayList<>();
    // Picture sizes sent with the course, kept in the same order as imagePaths.
    public ArrayList<String> pic_width = new ArrayList<>();
    public ArrayList<String> pic_height = new ArrayList<>();
    private int selectMax = 9;

    private onAddPicClickListener addPicClickListener;
    private boolean isAndroidQ;
    private boolean isEdit = true;

    private OnItemClickListener itemClickListener;
    private OnItemDeleteClickListener itemDeleteClickListener;

    public CoachCoureseImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
        isAndroidQ = SdkVersionUtils.isQ();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView deleteText, addPicText;
        ImageView addPicImage;

        public ViewHolder(View itemView) {
            super(itemView);
            addPicImage = itemView.findViewById(R.id.ivAddPic);
            deleteText = itemView.findViewById(R.id.tvDelete);
            addPicText = itemView.findViewById(R.id.tvAddPic);
        }
    }

    /**
     * 删除
     */
    private void deleteItem(ViewHolder holder, View view) {
        if (!isEdit){
            return;
        }
        // Converts the adapter position to a mediaList index: with 2 pictures, selectMax 9 and
        // editing on, position 1 maps to index 0; NO_POSITION and the add cell both end below 0.
        int position = holder.getAdapterPosition();
        if (isEdit && mediaList.size() < selectMax) {
            position -= 1;
        }
        // 这里有时会返回-1造成数据下标越界
        if (position >= 0 && mediaList.size() > position) {
            try {
                mediaList.remove(position);
                thumbPaths.remove(position);
                imagePaths.remove(position);
                // Sizes are removed only when present, so these two lists may be shorter than
                // mediaList.
                if (pic_width.size() > position) pic_width.remove(position);
                if (pic_height.size() > position) pic_height.remove(position);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (itemDeleteClickListener != null) {
                itemDeleteClickListener.onItemDeleteClick(position);
            }
        }
    }


    /**
     * 点击事件
     */
    private void handleItemClick(ViewHolder holder, View v) {
        // Passes the unshifted adapter position, which is the mediaList index plus one while the
        // add cell shows.
        int adapterPosition = holder.getAdapterPosition();
        itemClickListener.onItemClick(adapterPosition, v);
    }

    /**
     * 是否显示添加图片
     */
    @Override
    public int getItemCount() {
        // With selectMax 9 and editing on, 3 pictures give 4 cells and 9 give 9; with editing off,
        // the add cell is never counted.
        return (mediaList.size() < selectMax && isEdit) ? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mediaList.size() < selectMax && isEdit) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_apply_grid_filter_add_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            // The add cell hides the delete text and the image, leaving the text view as the tap
            // target that opens the picker.
            holder.addPicText.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            holder.deleteText.setVisibility(View.INVISIBLE);
            holder.addPicImage.setVisibility(View.INVISIBLE);
        } else {
            // Holders are recycled between both cell types, so the image hidden for the add cell
            // is shown again here.
            holder.addPicImage.setVisibility(View.VISIBLE);
            holder.addPicText.setVisibility(View.INVISIBLE);
            holder.deleteText.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
            holder.deleteText.setOnClickListener(v -> deleteItem(holder, v));

            // Same shift as deleteItem, so binding and deleting agree on which picture a cell
            // shows.
            int index = position;
            if (isEdit && mediaList.size() < selectMax) {
                index -= 1;
            }
            LocalMedia media = mediaList.get(index);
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

    /**
     * Changes the cell count and the index shift without a notify call, so the caller must refresh
     * the grid.
     */
    public void setEdit(boolean editable) {
        this.isEdit = editable;
    }

    /**
     * Appends to mediaList only; the caller adds the matching entries to the path and size lists.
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
