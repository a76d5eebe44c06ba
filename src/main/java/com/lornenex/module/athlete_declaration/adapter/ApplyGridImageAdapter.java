/*
 * Shows the picked pictures in a RecyclerView grid with the add cell after the last picture, so
 * adapter position i is list index i. getItemCount adds one slot for the add cell only while
 * editing and below selectMax, and getItemViewType marks the slot at position list.size() as
 * TYPE_CAMERA. A delete tap removes the picture, sends item-level notify calls and then passes the
 * removed index to the delete listener. setList, setEdit and setSelectMax send no notify call, so
 * the caller refreshes the grid after them.
 */
package com.lornenex.module.athlete_declaration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplyGridImageAdapter extends RecyclerView.Adapter<ApplyGridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cap on pictures; once list.size() reaches it, the add cell drops out of getItemCount.
     */
    private int selectMax = 9;

    private onAddPicClickListener mOnAddPicClickListener;
    private boolean isAndroidQ;
    /**
     * When false, delete buttons are hidden, delete taps are ignored and the add cell is not
     * counted.
     */
    private boolean isEdit = true;

    private OnItemClickListener mItemClickListener;
    private OnItemDeleteClickListener mItemDeleteClickListener;

    public ApplyGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.isAndroidQ = SdkVersionUtils.isQ();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.ivPic);
            mIvDel = itemView.findViewById(R.id.ivDelete);
        }
    }

    /**
     * True only for the slot right after the last picture; with 3 pictures, position 3 is the add
     * cell.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_apply_grid_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.icon_add_pic);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
            holder.mIvDel.setOnClickListener(v -> {
                if (!isEdit){
                    return;
                }
                // The position is read at tap time rather than captured at bind time, because
                // earlier removals can shift this holder.
                int index = holder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    try {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // A full grid showed no add cell; dropping below selectMax brings it back.
                        if (list.size() == selectMax - 1) {
                            notifyItemInserted(list.size());
                        }
                        // Rebinds every cell from the removed index to the end so images match
                        // their new positions; with 5 of 9 pictures and index 2 removed,
                        // getItemCount is 5 and positions 2 to 4 rebind.
                        notifyItemRangeChanged(index, getItemCount() - index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Called with the list index of the removed picture, even when a notify call
                    // threw.
                    if (mItemDeleteClickListener != null) {
                        mItemDeleteClickListener.onItemDeleteClick(index);
                    }
                }
            });
            // The position is also the list index here, since the add cell comes after every
            // picture.
            LocalMedia media = list.get(position);
            GlideUtils.loadImage(holder.itemView.getContext(), media.getPath(), holder.mImg);
            // 整个Item点击
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }
    }

    /**
     * 是否显示添加图片
     */
    @Override
    public int getItemCount() {
        // With selectMax 9 and editing on, 4 pictures give 5 cells and 9 pictures give 9; with
        // editing off, 4 pictures give 4.
        return (list.size() < selectMax && isEdit) ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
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
     * Returns the adapter's own list, not a copy; changes made through it reach the grid only
     * after the caller notifies.
     */
    public List<LocalMedia> getList() {
        return list;
    }

    public void setEdit(boolean editable) {
        this.isEdit = editable;
    }

    /**
     * Replaces the items held with the given list (the caller passes all the pictures) and sends
     * no notify call, so the caller has to refresh the view.
     */
    public void setList(List<LocalMedia> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener mItemDeleteClickListener) {
        this.mItemDeleteClickListener = mItemDeleteClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

}
