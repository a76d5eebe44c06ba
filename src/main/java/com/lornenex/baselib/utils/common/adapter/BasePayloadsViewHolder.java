package com.lornenex.baselib.utils.common.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * 局部刷新-ViewHolder
 */
public class BasePayloadsViewHolder extends RecyclerView.ViewHolder {
    private BaseQuickPayloadsAdapter adapter;
    @Deprecated
    public View rootView;

    /**
     * Caches findViewById results per id. A missing id caches null and is looked up again next
     * time.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final LinkedHashSet<Integer> clickIds = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> longClickIds = new LinkedHashSet<>();
    private final HashSet<Integer> payloadIds = new HashSet<>();

    public BasePayloadsViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    protected BasePayloadsViewHolder setAdapter(BaseQuickPayloadsAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * 设置view可见性
     */
    public BasePayloadsViewHolder setViewVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        // Hidden views keep their layout space because they use INVISIBLE, not GONE.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        //noinspection unchecked
        return (T) view;
    }

    /**
     * Static accessors let the listener classes in this package reach private state.
     */
    static BaseQuickPayloadsAdapter adapterOf(BasePayloadsViewHolder holder) {
        return holder.adapter;
    }

    static int clickPositionOf(BasePayloadsViewHolder holder) {
        return holder.getClickPosition();
    }

    private int getClickPosition() {
        // Excludes header rows, so the first data item is 0. For example, layout position 3 with 2
        // headers gives 1.
        return getLayoutPosition() - adapter.getHeaderLayoutCount();
    }
}
