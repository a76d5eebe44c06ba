/*
 * Backs an image grid: each entry of mediaList becomes a picture cell, and while the grid is
 * editable and below maxSelect, one extra trailing cell offers adding a picture. Tapping that cell
 * only calls the add callback; media enters through setList or the list from getList. Tapping a
 * picture's delete mark removes it here and reports its old position, and tapping a picture
 * reports its position. Edit mode and the cap are read at count and bind time, so a change to
 * either shows only after the next notify.
 */
package com.lornenex.module.score_entry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.util.ArrayList;
import java.util.List;

public class ScoreEntryGridImageAdapter extends RecyclerView.Adapter<ScoreEntryGridImageAdapter.ViewHolder> {
    /**
     * Backing list; getList hands out this same object, so outside changes show only after a
     * notify call.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private LayoutInflater inflater;
    private onAddPicClickListener addPicClickListener;

    /**
     * Upper bound on pictures before the add cell disappears; setSelectMax changes it without
     * notifying.
     */
    private int maxSelect = 9;
    private boolean editable = true;

    /**
     * 点击添加图片的回调
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }


    public ScoreEntryGridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
        isAndroidQ = SdkVersionUtils.isQ();
    }

    private boolean isAndroidQ;

    public void setSelectMax(int count) {
        this.maxSelect = count;
    }

    public void setEdit(boolean canEdit) {
        editable = canEdit;
    }

    /**
     * Works only in edit mode and only while the holder still has a valid position inside the
     * list; the position is read at tap time, so it stays right after earlier removals. Example:
     * with three pictures, deleting position 1 removes it, notifies removal at 1 and a change of
     * the 2 items from 1 onward, then passes 1 to the delete listener.
     */
    private void handleDeleteClick(ViewHolder viewHolder, View view) {
        if (!editable) return;
        int adapterPosition = viewHolder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION && mediaList.size() > adapterPosition) {
            try {
                mediaList.remove(adapterPosition);

                notifyItemRemoved(adapterPosition);
                notifyItemRangeChanged(adapterPosition, mediaList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (itemDeleteClickListener != null) {
                itemDeleteClickListener.onItemDeleteClick(adapterPosition);
            }
        }
    }

    private void handleItemClick(ViewHolder holder, View v) {
        int adapterPosition = holder.getAdapterPosition();

        itemClickListener.onItemClick(adapterPosition, v);
    }

    @Override
    public int getItemCount() {
        // The add cell counts as one extra item only while editable and below the cap. Example:
        // maxSelect 9 with 3 pictures gives 4 items; with 9 pictures, or when not editable, the
        // count equals the list size.
        if (mediaList.size() < maxSelect && editable) {
            return mediaList.size() + 1;
        } else {
            return mediaList.size();
        }
    }

    /**
     * Matches the slot just past the last picture; that slot exists only when getItemCount added
     * the add cell, so in a full or read-only grid no position matches.
     */
    private boolean isShowAddItem(int position) {
        int size = mediaList.size() == 0 ? 0 : mediaList.size();
        return position == size;
    }

    // 1：添加图片项，2：图片项
    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return 1;
        }
        return 2;
    }

    public List<LocalMedia> getList() {
        return mediaList;
    }

    /**
     * Appends rather than replaces and does not notify, so the caller must trigger a refresh.
     */
    public void setList(List<LocalMedia> list) {
        mediaList.addAll(list);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 删除图片后的回调
     */

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(int position);
    }

    private OnItemDeleteClickListener itemDeleteClickListener;

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener itemDeleteClickListener) {
        this.itemDeleteClickListener = itemDeleteClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        // RecyclerView reuses holders per view type, so the add listener set here stays on add
        // cells; INVISIBLE keeps the delete mark's layout space.
        if (viewType == 1) {
            viewHolder.picView.setImageResource(R.drawable.icon_entry_score_add_pic);
            viewHolder.picView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            viewHolder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            // A read-only grid shows pictures without the delete mark; the listener is still set,
            // but handleDeleteClick ignores taps when not editable.
            viewHolder.deleteView.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
            viewHolder.deleteView.setOnClickListener(v -> handleDeleteClick(viewHolder, v));
            LocalMedia item = mediaList.get(position);
            //  图片加载
            GlideUtils.loadImage(viewHolder.itemView.getContext(), item.getPath(), viewHolder.picView);
            if (itemClickListener != null) {
                viewHolder.itemView.setOnClickListener(v -> handleItemClick(viewHolder, v));
            }

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types share one layout and differ only in what onBindViewHolder puts into it.
        View view = inflater.inflate(R.layout.item_grid_filter_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picView;
        ImageView deleteView;

        public ViewHolder(View itemView) {
            super(itemView);

            picView = itemView.findViewById(R.id.ivPic);
            deleteView = itemView.findViewById(R.id.ivDelete);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
