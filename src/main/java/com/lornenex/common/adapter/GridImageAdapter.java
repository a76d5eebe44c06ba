/*
 * Keeps its own copy of the picked LocalMedia and shows one cell per picture, plus an add cell at
 * index list.size() while the count is below selectMax. Binding wires the add cell to the add
 * listener and loads each picture's path through GlideUtils. A picture's delete badge removes it
 * from the adapter's copy and notifies RecyclerView. It then passes the removed index to the
 * delete listener, so the caller can drop that picture from its own data.
 */
package com.lornenex.common.adapter;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures with a trailing "add" cell, shown while fewer than selectMax pictures
 * are picked. Each picture has a delete badge.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater inflater;
    private final onAddPicClickListener addPicClickListener;
    /**
     * Cleared and refilled by setList, so later changes to the caller's list are not seen until
     * setList runs again.
     */
    private final List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemDeleteClickListener itemDeleteClickListener;

    /**
     * 点击添加图片的回调
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 删除图片后的回调
     */
    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Replaces the shown pictures with the given list; the caller notifies.
     */
    public void setList(List<LocalMedia> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener itemDeleteClickListener) {
        this.itemDeleteClickListener = itemDeleteClickListener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 3 pictures give 4 cells, with the add cell at position 3; 9 pictures
        // give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full the count equals list.size(), so no position reaches it and every
        // cell is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.picView.setImageResource(R.drawable.icon_add_pic);
            holder.picView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            // On a picture cell only the badge reacts; tapping the picture does nothing.
            holder.picView.setOnClickListener(null);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(v -> {
                // Read at tap time rather than from the bound position, because earlier deletes
                // shift the cells. The check skips a holder whose position is pending and any
                // position past the pictures.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, list.size());
                    if (itemDeleteClickListener != null) {
                        // The listener gets the index the removed picture had; the adapter's own
                        // list has already dropped it.
                        itemDeleteClickListener.onItemDeleteClick(index);
                    }
                }
            });
            GlideUtils.loadImage(holder.itemView.getContext(), list.get(position).getPath(), holder.picView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView picView;
        final ImageView deleteView;

        public ViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.fiv);
            deleteView = itemView.findViewById(R.id.iv_del);
        }
    }
}
