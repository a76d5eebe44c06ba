// Stand-in for hongyang FlowLayout (com.zhy.view.flowlayout, not served): only the members this app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The tags of a TagFlowLayout: one view per item, made by getView. */
public abstract class TagAdapter<T> {
    private List<T> tagDatas;
    private TagFlowLayout owner;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        this.tagDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(datas));
    }

    void attach(TagFlowLayout layout) {
        this.owner = layout;
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (owner != null) owner.changeAdapter();
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
