/*
 * Runs a caller-supplied fetch on a background thread and hands the outcome back through a Handler
 * to the thread that built the loader. load() checks for a callback and a network connection,
 * optionally shows a loading dialog, and starts LoadThread. The thread posts 0 with the data, 1
 * for a null result, or 2 with a NetWorkError. handleMessage dismisses the dialog and passes the
 * outcome to showData, the empty listener or onNetworkError. setCallback must be called before
 * load.
 */
package com.lornenex.sporteducation.view.mylistview;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lornenex.sporteducation.bean.NetWorkError;
import com.lornenex.sporteducation.util.LoadingDialog;
import com.lornenex.sporteducation.util.NetworkUtil;
import com.lornenex.sporteducation.util.ToastUtil;

/**
 *  to fetch data from Intenet   then show the data to user
 *
 */

public class DataLoader {
    public Activity activity;
    public DataCallback callback;
    EmptyListener emptyListener;
    ErrorListener errorListener;

    Object result;
    /**
     * Overwritten by every load() call and read later by handleMessage, so it always reflects the
     * most recent load.
     */
    boolean showProgress = true;//default show progress
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this loader, so
     * handleMessage, and with it showData and the listeners, run on that thread rather than on
     * LoadThread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (showProgress)
                LoadingDialog.dismissLoading();

            // Codes posted by LoadThread: 0 carries the fetched object in obj, 1 means fetchData
            // returned null, and 2 carries the NetWorkError in obj.
            switch (msg.what) {
                case 0:
                    callback.showData(msg.obj);
                    break;
                case 1://empty
                    // Empty and error results are only reported when the load showed progress; a
                    // load with showProgress false drops them without notice.
                    if (showProgress)
                        if (emptyListener == null){
                            onEmptyResult();
                        }else
                            emptyListener.onEmpty();
                    break;

                case 2://network error
                    // With no errorListener set, onNetworkError shows the error's message as a
                    // short toast.
                    if (showProgress)
                        if (errorListener == null)
                            onNetworkError((NetWorkError) msg.obj);
                    break;
            }
        }

    };

    public interface EmptyListener {
        void onEmpty();
    }

    public interface ErrorListener{}

    /**
     * Returns this so the call can be chained straight into load().
     */
    public DataLoader setCallback(DataCallback callback) {
        this.callback = callback;
        return this;
    }

    public void load(Activity activity) {
        load(activity,true);
    }

    /**
     * With no callback nothing is started. When the network is unavailable nothing runs and no
     * callback is made either. The activity is kept for the toast in onNetworkError.
     */
    public void load(Activity activity,boolean showProgress) {
        this.showProgress = showProgress;
        if (callback == null) {
            Log.e(this.getClass().toString(), "set CallBack before call client");
            Log.e(this.getClass().toString(), "null Callback,client will not go on");
        } else {
            this.activity = activity;
            if (NetworkUtil.isNetworkAvailable(activity)) {
                if (showProgress)
                    LoadingDialog.showLoading(activity);
                LoadThread loadThread = new LoadThread();
                loadThread.start();
            }
        }

    }



    class LoadThread extends Thread {

        @Override
        public void run() {
            try {
                // fetchData runs off the handler's thread, so it may block on network I/O, but it
                // must leave views alone; showData is where results reach the UI.
                result = callback.fetchData();
                if (result != null) {
                    handler.sendMessage(handler.obtainMessage(0, result));
                } else {
                    handler.sendEmptyMessage(1);
                }
            } catch (NetWorkError e) {
                handler.sendMessage(handler.obtainMessage(2, e));
            }
        }
    }

    /**
     * Empty by default; a subclass may override it to react when no emptyListener is set.
     */
    public void onEmptyResult(){
    }

    public void onNetworkError(NetWorkError error){
        Log.e("network_error","network_error");
        ToastUtil.showShortToast(activity,error.message);
    }

    public interface DataCallback {
        Object fetchData();

        void showData(Object object);
    }
}
