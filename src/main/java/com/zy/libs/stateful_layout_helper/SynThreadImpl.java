/*
 * Thread used when the listener returns no request. It runs the listener's first step with no body
 * or response, then posts the result to the helper's handler as what=1, or as what=3 if the step
 * throws. Nothing is posted once the listener has been collected.
 */
package com.zy.libs.stateful_layout_helper;

import android.os.Message;

import java.lang.ref.WeakReference;

public class SynThreadImpl extends Thread {
    private WeakReference<StatefulLayoutInterface> listenerRef = null;

    private StatefulLayoutHelper helper;
    private int tag;

    public SynThreadImpl(StatefulLayoutHelper helper, StatefulLayoutInterface sli, final int tag) {

        this.helper = helper;

        this.listenerRef = new WeakReference<StatefulLayoutInterface>(sli);
        this.tag = tag;
    }

    private void sendErrorMessage(int tag,Step1Result s1r) {
        Message msg = new Message();
        msg.what = 3;
        msg.arg1 = -1;
        msg.arg2 = tag;
        msg.obj = s1r;

        helper.getHandler().sendMessage(msg);


    }

    @Override
    public void run() {
        ZYCallbackTowStepListener listener = this.listenerRef.get();
        if (listener != null) {

            Step1Result s1r = new Step1Result();
            try{
                int errorCode = listener.onLoadStep1InBackgroundThread(null,null,null,tag,s1r);
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = errorCode;
                msg.arg2 = tag;
                msg.obj = s1r;

                helper.getHandler().sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                sendErrorMessage(tag,s1r);
            }

        }

    }
}
