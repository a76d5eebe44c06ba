/*
 * A RecyclerView holder for a BaseQuickPayloadsAdapter that caches child views by id, sets their
 * text and visibility, and wires child click and long-click events. getView searches the item view
 * only when its cache has no view for the id. addOnClickListener and addOnLongClickListener record
 * the ids and attach small listener objects that keep this holder and call back into its adapter.
 * A reported position is the layout position minus the adapter's header count. setAdapter must run
 * before any child event fires, because the listeners read the adapter at that moment.
 */
package com.lornenex.baselib.utils.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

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

    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Ids passed to addOnClickListener, kept once each in call order; this class only records
     * them.
     */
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
        // Hidden views use INVISIBLE, so they keep their layout space; an id that is not in the
        // item view makes getView return null and this call throw.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BasePayloadsViewHolder setText(@IdRes int viewId, CharSequence value) {
        // getView's cast is unchecked, so an id for a view that is not a TextView throws
        // ClassCastException at this assignment.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Clicks on these children go to the adapter's OnItemChildClickListener with the item's
     * position.
     */
    public BasePayloadsViewHolder addOnClickListener(@IdRes final int... viewIds) {
        for (int viewId : viewIds) {
            clickIds.add(viewId);
            View view = getView(viewId);
            // An id missing from the item view is still recorded in clickIds but gets no listener.
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                // Each view gets its own listener object tied to this holder, which replaces any
                // click listener the view had before.
                BasePayloadsViewHolder$1 listener = new BasePayloadsViewHolder$1();
                listener.holder = this;
                view.setOnClickListener(listener);
            }
        }
        return this;
    }

    /**
     * Long clicks on these children go to the adapter's OnItemChildLongClickListener.
     */
    public BasePayloadsViewHolder addOnLongClickListener(@IdRes final int... viewIds) {
        for (int viewId : viewIds) {
            longClickIds.add(viewId);
            View view = getView(viewId);
            if (view != null) {
                if (!view.isLongClickable()) {
                    view.setLongClickable(true);
                }
                BasePayloadsViewHolder$2 listener = new BasePayloadsViewHolder$2();
                listener.holder = this;
                view.setOnLongClickListener(listener);
            }
        }
        return this;
    }

    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        // A null entry, whether never stored or stored after a failed lookup, triggers a fresh
        // findViewById, so only views that were found stay cached.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        //noinspection unchecked
        return (T) view;
    }

    /**
     * These package-level accessors let the listener classes read the private adapter and the
     * computed position.
     */
    static BaseQuickPayloadsAdapter adapterOf(BasePayloadsViewHolder holder) {
        return holder.adapter;
    }

    static int clickPositionOf(BasePayloadsViewHolder holder) {
        return holder.getClickPosition();
    }

    private int getClickPosition() {
        // Example: with 1 header row, the item at layout position 3 reports position 2.
        return getLayoutPosition() - adapter.getHeaderLayoutCount();
    }
}
