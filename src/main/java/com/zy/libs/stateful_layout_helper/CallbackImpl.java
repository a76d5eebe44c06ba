/*
 * Receives the outcome of an asynchronous HTTP call and forwards it to the helper's handler as a
 * message. A 2xx response runs the listener's first step with the response body, then posts what=1
 * carrying the returned code, the tag and a fresh Step1Result. A failure or a non-2xx status posts
 * what=3 with code -1 instead. Once the weakly held listener is collected, nothing is posted and
 * the body is just closed.
 */
package com.zy.libs.stateful_layout_helper;

import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CallbackImpl implements Callback {


    /**
     * Weak, so a pending request does not keep the listener reachable.
     */
    private WeakReference<StatefulLayoutInterface> listenerRef = null;

    private StatefulLayoutHelper helper;
    private int tag;

    public CallbackImpl(int tag,StatefulLayoutHelper helper,StatefulLayoutInterface sli) {
        this.helper = helper;
        this.tag = tag;
        listenerRef = new WeakReference<StatefulLayoutInterface>(sli);
    }

    /**
     * Called when the request could not be executed due to cancellation, a connectivity problem or
     * timeout. Because networks can fail during an exchange, it is possible that the remote server
     * accepted the request before the failure.
     */
    @Override
    public void onFailure(Call call, IOException e) {

        StatefulLayoutInterface sli = this.listenerRef.get();
        if (sli != null) {

            Step1Result s1r = new Step1Result();
            sendErrorMessage(tag,s1r);

        }

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        int code = response.code();

        ZYCallbackTowStepListener listener = this.listenerRef.get();

        Step1Result s1r = new Step1Result();

        if(listener != null){
            if(code >= 200 && code < 300){

                Log.i("CallbackImpl", "onResponse: code= "+code);

                // Stays -1 if step 1 throws, so the UI-thread step still runs and sees -1 as the
                // code.
                int errorCode = -1;


                try{
                    errorCode = listener.onLoadStep1InBackgroundThread(response.body(),response,null,tag,s1r);
                }catch (Exception e){
                    e.printStackTrace();
                }

                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = errorCode;
                msg.arg2 = tag;
                msg.obj = s1r;

                helper.getHandler().sendMessage(msg);
            }else{
                // Closed here because no listener will read this body.
                response.body().close();
                sendErrorMessage(tag,s1r);
            }
        }else{
            response.body().close();
        }

    }

    private void sendErrorMessage(int tag,Step1Result s1r) {
        Message msg = new Message();
        msg.what = 3;
        msg.arg1 = -1;
        msg.arg2 = tag;
        msg.obj = s1r;

        helper.getHandler().sendMessage(msg);


    }
}
