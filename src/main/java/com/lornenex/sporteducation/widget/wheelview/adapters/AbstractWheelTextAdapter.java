package com.lornenex.sporteducation.widget.wheelview.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Wheel adapter showing text: each item is inflated from itemResource and its text goes into the
 * TextView itemTextResource. The current item is drawn at maxsize sp, the others at minsize sp;
 * getTestViews returns the text views made so far, so callers can resize them as the wheel turns.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    private final List<DataSetObserver> observers = new LinkedList<>();
    private final ArrayList<View> textViews = new ArrayList<>();
    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private final int currentIndex;
    private final int maxsize;
    private final int minsize;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The text of the item at index.
     */
    public abstract CharSequence getItemText(int index);

    public ArrayList<View> getTestViews() {
        return textViews;
    }

    /**
     * The same list as getTestViews.
     */
    public ArrayList<View> getTextViews() {
        return textViews;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        TextView textView = convertView.findViewById(itemTextResourceId);
        if (textView != null) {
            if (!textViews.contains(textView)) {
                textViews.add(textView);
            }
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            textView.setTextSize(index == currentIndex ? maxsize : minsize);
        }
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * Tells the wheel to rebuild its items.
     */
    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : observers) {
            observer.onChanged();
        }
    }
}
