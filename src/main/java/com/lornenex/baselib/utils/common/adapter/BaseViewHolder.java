package com.lornenex.baselib.utils.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder of BaseDelegeteAdapter: caches child views by id, and addOnClickListener passes
 * clicks on a child to the adapter's OnItemChildClickListener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private BaseDelegeteAdapter adapter;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    BaseViewHolder setAdapter(BaseDelegeteAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * A missing id caches null and is looked up again next time.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        //noinspection unchecked
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * Clicks on the child report the holder's adapter position.
     */
    public BaseViewHolder addOnClickListener(@IdRes int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(v -> dispatchChildClick(v, getAdapterPosition()));
        }
        return this;
    }

    /**
     * Clicks on the child report the given position (the item's index in its own adapter).
     */
    public BaseViewHolder addOnClickListener(@IdRes int viewId, int position) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(v -> dispatchChildClick(v, position));
        }
        return this;
    }

    private void dispatchChildClick(View v, int position) {
        if (adapter != null && adapter.getOnItemChildClickListener() != null) {
            adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
        }
    }
}
