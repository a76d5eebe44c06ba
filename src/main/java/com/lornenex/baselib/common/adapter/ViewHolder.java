/*
 * Inflates one list-item layout and keeps it with a cache of its child views, so an adapter can
 * reuse rows. obtain builds a new holder when convertView is null. Otherwise it takes the holder
 * stored in the view's tag and updates its position. The setters find children through findView
 * and return the holder, so calls can be chained.
 */
package com.lornenex.baselib.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.lornenex.baselib.R;

public class ViewHolder {
    private Context context;
    private @LayoutRes
    int layoutRes;
    private int position;
    private View itemView;
    /**
     * Child views by id, filled lazily by findView.
     */
    private SparseArray<View> views;

    public ViewHolder(Context context, @LayoutRes int layoutRes, int position, ViewGroup parent) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.position = position;
        this.views = new SparseArray<>();

        // attachToRoot is false, so the adapter rather than the inflater adds the row to parent,
        // while parent still supplies the layout params. The holder is stored under item_tag,
        // which is the tag obtain reads back.
        itemView = LayoutInflater.from(this.context).inflate(this.layoutRes, parent, false);
        itemView.setTag(R.id.item_tag, this);
    }

    public static ViewHolder obtain(Context context, @LayoutRes int layoutRes, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            return new ViewHolder(context, layoutRes, position, parent);
        }

        // convertView must come from this class, so its item_tag holds a holder. On reuse only the
        // position changes; the cached child views stay valid because they belong to the same item
        // view.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag(R.id.item_tag);
        viewHolder.position = position;
        return viewHolder;
    }

    public Context getContext() {
        return context;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * Unchecked cast: the caller picks T, and a wrong type fails with ClassCastException where the
     * result is assigned. An id that is not found stores null, and SparseArray.get returns null
     * just as for an absent key, so the search repeats on later calls.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setViewBackgroundColor(int viewId, int colorId) {
        View view = findView(viewId);
        if (view != null) {
            // colorId is a color resource resolved through the context's resources, not a packed
            // color value.
            view.setBackgroundColor(getContext().getResources().getColor(colorId));
        }
        return this;
    }

    public ViewHolder setImageResourceById(int viewId, int imgResId) {
        ImageView imageView = findView(viewId);
        if (imageView != null) {
            imageView.setImageResource(imgResId);
        }
        return this;
    }

    public ViewHolder setOnClickListenerById(int viewId, View.OnClickListener onClickListener) {
        View view = findView(viewId);
        view.setOnClickListener(onClickListener);

        return this;
    }

    public ViewHolder setTextById(int viewId, String txt) {
        TextView textView = findView(viewId);
        if (textView != null) {
            textView.setText(txt);
        }
        return this;
    }


    public ViewHolder setTextColorById(int viewId, int colorId) {
        TextView textView = findView(viewId);
        if (textView != null) {
            textView.setTextColor(colorId);
        }

        return this;
    }

    public ViewHolder setVisibilityById(int viewId, int visibility) {
        View view = findView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }

        return this;
    }


    public ViewHolder setVisibleById(int viewId, boolean isVisible) {
        View view = findView(viewId);
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        return this;
    }
}
