package com.lornenex.sporteducation.view.mylistview;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the paged list screens: the subclass sets its layout and listView before
 * super.onCreate, then calls loadFirstPage. Pages are fetched off the main thread through
 * requestPage and handed to onPageLoaded; pull-down reloads page 1, reaching the end asks for page
 * pageIndex + 1.
 */
public abstract class MyListViewActivity extends Activity implements PagedLoader.PageCallback,
        MyListView.MyListViewListener {

    protected MyListView listView;
    /** The last page shown. */
    protected int pageIndex = 1;
    private PagedLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new PagedLoader().setCallback(this);
        if (listView != null) {
            listView.setMyListViewListener(this);
        }
    }

    /**
     * Runs on a worker thread; returns the parsed page or null.
     */
    public abstract Object requestPage(int pageIndex);

    /**
     * Runs on the main thread with what requestPage returned.
     */
    public abstract void onPageLoaded(Object data, int pageIndex);

    /**
     * Puts the loaded data into listView (adapter, header views).
     */
    public abstract void showList();

    protected void loadFirstPage() {
        pageIndex = 1;
        loader.load(this, 1);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        if (!loader.load(this, 1, false)) {
            onFinish();
        }
    }

    @Override
    public void onLoadMore() {
        if (!loader.load(this, pageIndex + 1, false)) {
            onFinish();
        }
    }

    @Override
    public Object fetchPage(int pager) {
        return requestPage(pager);
    }

    @Override
    public void showPage(Object object, int pager) {
        onPageLoaded(object, pager);
    }

    @Override
    public void onFinish() {
        if (listView != null) {
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }
}
