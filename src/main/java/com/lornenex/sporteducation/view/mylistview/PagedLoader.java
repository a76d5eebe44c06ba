/*
 * Fetches one page on a background thread through PageCallback and posts the result to the
 * Handler, which delivers it on the thread that created the loader. A success message carries the
 * page number in arg1, so showPage learns which page arrived. Every posted outcome ends with
 * onFinish.
 */
package com.lornenex.sporteducation.view.mylistview;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lornenex.sporteducation.bean.NetWorkError;
import com.lornenex.sporteducation.util.LoadingDialog;
import com.lornenex.sporteducation.util.NetworkUtil;

/**
 *
 * if you just want to offer the pageList from Internet
 * you can use this class
 *
 */

public class PagedLoader {
    PageCallback callback;
    Object result;
    Activity activity;
    /**
     * Dismisses the loading dialog on every message, whether or not load showed it. onFinish runs
     * for each outcome so callers can end their refresh or load-more state; only success reaches
     * showPage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            LoadingDialog.dismissLoading();

            switch (msg.what) {
                case 0://success
                    callback.showPage(msg.obj, msg.arg1);
                    callback.onFinish();
                    break;
                case 1://fetch empty result
                    callback.onFinish();
                    break;

                case 2://network error
                    callback.onFinish();
                    break;
            }
        }

    };

    public interface PageCallback {
        Object fetchPage(int pager);

        void showPage(Object object, int pager);
        void onFinish();
    }

    public PagedLoader setCallback(PageCallback callback) {
        this.callback = callback;
        return this;
    }

    public boolean load(Activity activity, int pager) {
        return load(activity,pager,true);
    }

    /**
     * Returns true only when a fetch thread was started. A missing callback or no network returns
     * false, and then no message and no onFinish follow.
     */
    public boolean load(Activity activity, int pager,boolean showProgress) {
        if (callback == null) {
            Log.e(this.getClass().toString(), "set CallBack before call client");
            Log.e(this.getClass().toString(), "null Callback,client will not go on");
        } else {
            this.activity = activity;
            if (NetworkUtil.isNetworkAvailable(activity)) {
                if (showProgress)
                    LoadingDialog.showLoading(activity);
                PageThread pageThread = new PageThread(pager);
                pageThread.start();
                return true;
            }
        }
        return false;
    }


    class PageThread extends Thread {
        /**
         * Each thread keeps its own page number. For example, load(activity, 3) posts
         * obtainMessage(0, 3, 0, result), and showPage receives 3.
         */
        int page;

        public PageThread(int page) {
            this.page = page;
        }

        @Override
        public void run() {
            try {
                Object result = callback.fetchPage(page);
                if (result != null) {
                    handler.sendMessage(handler.obtainMessage(0, page, 0, result));
                } else {
                    handler.sendEmptyMessage(1);
                }
            } catch (NetWorkError e) {
                // Carries the error's message string, but handleMessage ignores obj for code 2 and
                // only calls onFinish.
                handler.sendMessage(handler.obtainMessage(2, e.message));
            }
        }
    }
}
