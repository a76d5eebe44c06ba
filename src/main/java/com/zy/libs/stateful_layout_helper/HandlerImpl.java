/*
 * Runs on the thread whose Looper it was created with and turns posted messages into listener
 * calls there. what=1 hands the step-1 result to the listener's second step and re-posts as what=3
 * if that step throws. what=3 shows an error with a retry button on the StatefulLayout mapped to
 * the tag, then still calls the second step so the listener sees the failure.
 */
package com.zy.libs.stateful_layout_helper;

import android.os.Handler;
import android.os.Message;

import com.gturedi.views.StatefulLayout;

import java.lang.ref.WeakReference;

public class HandlerImpl extends Handler {
    private WeakReference<StatefulLayoutInterface> listenerRef = null;
    private StatefulLayoutHelper helper;

    HandlerImpl(StatefulLayoutHelper helper , StatefulLayoutInterface sli) {

        this.helper = helper;
        this.listenerRef = new WeakReference<StatefulLayoutInterface>(sli);
    }

    private void sendErrorMessage(int tag,Step1Result s1r) {
        Message msg = new Message();
        msg.what = 3;
        msg.arg1 = -1;
        msg.arg2 = tag;
        msg.obj = s1r;

        this.sendMessage(msg);


    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int eventId = msg.what;
        ZYCallbackTowStepListener listener = this.listenerRef.get();

        switch (eventId) {
            case 1: // 第一步完成，在ui线程执行第二步
                if (listener != null) {

                    try{
                        listener.onLoadStep2InUIThread(msg.arg1, msg.arg2, (Step1Result) msg.obj);
                    }catch (Exception e){
                        e.printStackTrace();

                        Step1Result s1r = ((Step1Result) msg.obj);
                        // Posted rather than handled inline, so the error runs as a separate
                        // what=3 message for the same tag.
                        sendErrorMessage(msg.arg2,s1r);
                    }

                }
                break;
            case 3: // 加载出错
                if (listener != null) {

                    int tag = msg.arg2;
                    int contactId = helper.getContactId(tag);

                    StatefulLayout slt;
                    // -1 means the tag has no view-id mapping, so no layout changes.
                    if(contactId != -1){
                        try{
                            slt = helper.getLayouts().get(contactId);
                            slt.showError("数据载入异常", new ErrOnClickImpl(helper,tag));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // A throw here is only printed and never re-posted, so an error message cannot
                    // loop back into itself.
                    try{
                        listener.onLoadStep2InUIThread(msg.arg1, msg.arg2, (Step1Result) msg.obj);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                break;
            default:
                break;
        }

    }

}
