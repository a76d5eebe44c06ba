/*
 * A vlayout DelegateAdapter section that inflates one layout for every row and reports row taps to
 * an optional listener. The constructor picks one of two forms: a fixed row count, or a backing
 * list whose size gives the count. A positive count from setItemCount takes precedence over the
 * list. onCreateViewHolder inflates mLayoutId and hands this adapter to the new holder.
 * onBindViewHolder attaches the item click listener, so a listener must be set before rows are
 * bound to reach them.
 */
package com.lornenex.baselib.utils.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class BaseDelegeteAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {
    private static final String TAG = "BaseDelegeteAdapter";
    private LayoutHelper mLayoutHelper;
    private int mCount;
    private int mLayoutId;
    protected Context mContext;
    protected List<T> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * This class only stores and returns this listener and never invokes it itself.
     */
    private OnItemChildClickListener mOnItemChildClickListener;
    private BaseViewHolder mBaseViewHolder;

    /**
     * Count form: mList stays null, so getItem cannot be used and the row count comes from mCount
     * alone.
     */
    public BaseDelegeteAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count) {
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mLayoutId = layoutId;
        this.mContext = context;
    }

    /**
     * List form: mCount starts at 0, so the list size gives the row count until setItemCount sets
     * a positive value.
     */
    public BaseDelegeteAdapter(Context context, LayoutHelper layoutHelper, int layoutId, List<T> list) {
        this.mLayoutHelper = layoutHelper;
        this.mList = list;
        this.mLayoutId = layoutId;
        this.mContext = context;
    }

    private void bindViewClickListener(BaseViewHolder viewHolder, int viewType) {
        if (viewHolder == null) {
            return;
        }
        View view = viewHolder.itemView;
        if (view == null) {
            return;
        }
        if (getOnItemClickListener() != null) {
            // The lambda captures the position passed at bind time, so a row that moves without a
            // rebind still reports its old position.
            view.setOnClickListener(v -> getOnItemClickListener().onItemClick(BaseDelegeteAdapter.this, v, viewType));
        }

    }

    private boolean isNull(){
        // True only when the list is null or empty and the count is zero or below.
        return (mList == null || mList.isEmpty()) && mCount <= 0;
    }

    @Override
    public int getItemCount() {
        if (isNull()) return 0;
        // Example: a list of 5 with count 0 gives 5 rows; with count 3 it gives 3 rows even though
        // the list holds 5.
        return mCount <= 0 ? mList.size() : mCount;
    }

    /**
     * The list item at position; needs the list form.
     */
    public T getItem(int position) {
        return mList.get(position);
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public void setItemCount(int count) {
        this.mCount = count;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.mOnItemChildClickListener = onItemChildClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The position goes in as bindViewClickListener's viewType argument, so item clicks report
        // the bound position.
        bindViewClickListener(holder, position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mBaseViewHolder is overwritten on each call, so it refers only to the last holder
        // created.
        mBaseViewHolder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false)).setAdapter(this);
        return mBaseViewHolder;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseDelegeteAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseDelegeteAdapter adapter, View view, int position);
    }
}
