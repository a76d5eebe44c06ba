/*
 * Shows a list of strings as deletable text cells in a RecyclerView, followed by a "+" cell while
 * the list holds fewer than selectMax entries. getItemCount adds that extra cell, and
 * getItemViewType marks the position equal to list.size() as TYPE_CAMERA. onBindViewHolder gives
 * that cell a fixed width and wires it to the add listener. Text cells show their string and a
 * delete icon, whose handler removes the entry, sends the matching notifications and then calls
 * the delete listener. Entries arrive one at a time through setList.
 */
package com.alranex.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.utils.DisplayUtil;
import com.alranex.recruit.R;

import java.util.ArrayList;
import java.util.List;

public class GridTextAdapter
        extends RecyclerView.Adapter<GridTextAdapter.ViewHolder> {
    public static final String TAG = "GridTextAdapter";

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private List<String> list = new ArrayList<>();
    /**
     * Upper bound on entries before the "+" cell disappears; with the default of 9, a list of 9
     * entries shows 9 cells and no "+".
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;

    public GridTextAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvDel;
        TextView etJinengYaoqiu;

        public ViewHolder(View view) {
            super(view);
            mIvDel = (ImageView) view.findViewById(R.id.ivDelete);
            etJinengYaoqiu = (TextView) view.findViewById(R.id.etJinengYaoqiu);
        }
    }

    /**
     * Returns the backing list itself, so changes made through it skip the adapter's
     * notifications.
     */
    public List<String> getList() {
        return this.list;
    }

    /**
     * Appends rather than replaces, then redraws every cell.
     */
    public void setList(String mediaPath) {
        this.list.add(mediaPath);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private OnItemClickListener mItemClickListener;

    /**
     * Sends no notification, so a new cap takes effect only at the next refresh.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private OnItemDeleteClickListener mItemDeleteClickListener;

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener itemDeleteClickListener) {
        this.mItemDeleteClickListener = itemDeleteClickListener;
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(int position);
    }

    @Override
    @NonNull
    public GridTextAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GridTextAdapter.ViewHolder viewHolder = null;

            // Both view types share one layout; only onBindViewHolder tells them apart.
            View view = mInflater.inflate(R.layout.gv_filter_text, parent, false);
            viewHolder = new GridTextAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final GridTextAdapter.ViewHolder viewHolder, final int position) {
        // the last position shows the "+" add button while below selectMax

            if (getItemViewType(position) == TYPE_CAMERA) {
                // The cast requires the text view's parent to be a ConstraintLayout.
                ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) viewHolder.etJinengYaoqiu.getLayoutParams();
                lp.width = DisplayUtil.dip2px(viewHolder.etJinengYaoqiu.getContext(),45);
                viewHolder.etJinengYaoqiu.setLayoutParams(lp);
                viewHolder.etJinengYaoqiu.setText("+");
                // The constructor's listener is called without a null check, so it must be
                // non-null when the "+" cell is tapped.
                viewHolder.etJinengYaoqiu.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
                // INVISIBLE rather than GONE keeps the icon's space in the cell's layout.
                viewHolder.mIvDel.setVisibility(View.INVISIBLE);
            } else {
                ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) viewHolder.etJinengYaoqiu.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewHolder.etJinengYaoqiu.setLayoutParams(lp);

                viewHolder.etJinengYaoqiu.setText(list.get(position));
                viewHolder.mIvDel.setVisibility(View.VISIBLE);
                viewHolder.mIvDel.setOnClickListener(view -> {
                    // Reads the position at click time, since earlier deletions shift cells away
                    // from their bind-time position.
                    int index = viewHolder.getAdapterPosition();
                    // getAdapterPosition() may return -1 here, which would be out of bounds
                    if (index != RecyclerView.NO_POSITION && list.size() > index) {
                        try {
                            list.remove(index);
                            notifyItemRemoved(index);
                            // A full list showed no "+" cell; dropping below selectMax brings it back.
                            if (list.size() == selectMax - 1) {
                                // Example with selectMax 9: deleting from 9 entries leaves 8, so
                                // the count stays at 9 while the "+" cell appears at position 8.
                                notifyItemInserted(list.size());
                            }
                            // Rebinds from the deleted index to the end; with 5 entries and the
                            // "+" cell (count 6), deleting index 2 leaves count 5 and rebinds
                            // positions 2 to 4.
                            notifyItemRangeChanged(index, getItemCount() - index);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The listener receives the index after the entry is already gone from
                        // list.
                        if (mItemDeleteClickListener != null) {
                            mItemDeleteClickListener.onItemDeleteClick(index);
                        }
                    }
                });
                // Attached only if a listener is set at bind time, so a listener set later reaches
                // only cells bound after that.
                if (mItemClickListener != null) {
                    viewHolder.itemView.setOnClickListener(view -> {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, view);
                    });

                }
            }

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
     * 判断最后一项是否显示添加图标
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() ;
        return position == size ? true : false;
    }

    @Override
    public int getItemCount() {
        // Example: 3 entries with selectMax 9 give 4 cells; 9 entries give 9.
        int count = list.size() < selectMax ? list.size() + 1 : list.size();
        return count;
    }
}
