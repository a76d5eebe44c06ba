// Stand-in for EasyAdapter (com.yuyh.easyadapter.recyclerview, not served): only the members this app calls.
package com.yuyh.easyadapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: rows inflate one of the given layouts (the first unless
 * getLayoutIndex says otherwise) and are bound in onBindData; an optional header row comes first.
 */
public abstract class EasyRVAdapter<T> extends RecyclerView.Adapter<EasyRVHolder> {
    protected Context mContext;
    protected List<T> mList;
    protected int[] layoutIds;
    protected LayoutInflater mLInflater;
    private static final int TYPE_HEADER = -1;
    private View headerView;

    public EasyRVAdapter(Context context, List<T> list, int... layoutIds) {
        this.mContext = context;
        this.mList = list == null ? new ArrayList<T>() : list;
        this.layoutIds = layoutIds;
        this.mLInflater = LayoutInflater.from(context);
    }

    protected abstract void onBindData(EasyRVHolder viewHolder, int position, T item);

    /** Which of the layouts a row uses; the first by default. */
    public int getLayoutIndex(int position, T item) {
        return 0;
    }

    /** Puts the given layout above the rows. */
    public void setHeaderView(int headerLayoutId) {
        headerView = mLInflater.inflate(headerLayoutId, null, false);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerView;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) return TYPE_HEADER;
        int index = position - headerCount();
        return getLayoutIndex(index, mList.get(index));
    }

    @Override
    public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            return new EasyRVHolder(headerView);
        }
        View view = mLInflater.inflate(layoutIds[viewType], parent, false);
        return new EasyRVHolder(view);
    }

    @Override
    public void onBindViewHolder(EasyRVHolder holder, int position) {
        if (position < headerCount()) return;
        int index = position - headerCount();
        onBindData(holder, index, mList.get(index));
    }

    @Override
    public int getItemCount() {
        return mList.size() + headerCount();
    }
}
