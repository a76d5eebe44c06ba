/*
 * Works like GridImageAdapter: one cell per picked LocalMedia, plus an add cell at index
 * list.size() while the count is below selectMax. Each picture has a delete badge that removes it
 * from this adapter's list and reports the index, through the same listener interfaces. In
 * addition, each inflated cell can be resized from dp to pixels, and the add cell draws the
 * picture given to setResId.
 */
package com.lornenex.common.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid like GridImageAdapter whose "add" cell art and cell size are set by the screen;
 * setList appends the newly picked pictures to those already shown.
 */
public class MyGridImageAdapter extends RecyclerView.Adapter<MyGridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final GridImageAdapter.onAddPicClickListener addPicClickListener;
    private final List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private int resId = R.drawable.icon_add_pic;
    private int widthDp = 0;
    private int heightDp = 0;
    private GridImageAdapter.OnItemDeleteClickListener itemDeleteClickListener;

    public MyGridImageAdapter(Context context, GridImageAdapter.onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * The picture of the "add" cell.
     */
    public void setResId(@DrawableRes int resId) {
        this.resId = resId;
    }

    /**
     * Size of every cell in dp; 0 keeps the layout's size.
     */
    public void setSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public void setList(List<LocalMedia> list) {
        // Nothing is cleared, so passing the same pictures twice shows them twice. RecyclerView is
        // not notified here.
        this.list.addAll(list);
    }

    public void setOnItemDeleteClickListener(GridImageAdapter.OnItemDeleteClickListener itemDeleteClickListener) {
        this.itemDeleteClickListener = itemDeleteClickListener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 3, 2 pictures give 3 cells, the last being the add cell; 3 pictures give
        // 3 picture cells.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The size is read when a holder is created, so setSize only affects holders made after
        // it, not cells already on screen.
        View view = LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false);
        // Both sides must be positive; setting only one keeps the layout's size for both.
        if (widthDp > 0 && heightDp > 0) {
            // Inflating against the parent without attaching fills in the layout params, so they
            // can be changed here.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = dp(widthDp);
            params.height = dp(heightDp);
            view.setLayoutParams(params);
        }
        return new ViewHolder(view);
    }

    private int dp(int value) {
        // dp become pixels by the screen density, and the cast drops the fraction: 80 dp at
        // density 2.0 gives 160 px, and at 1.5 gives 120 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The art is read on each bind, so a new setResId shows once the add cell is bound
            // again.
            holder.picView.setImageResource(resId);
            holder.picView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.picView.setOnClickListener(null);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(v -> {
                // Read at tap time because earlier deletes shift positions; NO_POSITION and
                // positions past the pictures are ignored.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, list.size());
                    if (itemDeleteClickListener != null) {
                        // Called after the picture is gone from this list, with the index it had.
                        itemDeleteClickListener.onItemDeleteClick(index);
                    }
                }
            });
            GlideUtils.loadImage(context, list.get(position).getPath(), holder.picView);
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
