/*
 * Records wall-clock times of OkHttp call events so callers can read, in milliseconds, how long a
 * call took to finish connecting and to reach its response headers. Both durations are measured
 * from callStart. The fields keep only the latest event, so an instance tracks one call at a time.
 */
package com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.impl.compute;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;

public class TXOkHTTPEventListener extends EventListener {

    private long startTime; // when the call starts
    private long connectTime; // when request connected to server
    private long responseHeadersTime; // when response headers start

    /**
     * Meaningful only after responseHeadersStart has fired; before that the field is still 0 and
     * the difference is negative.
     */
    public long getHeadersDuration(){
        return responseHeadersTime - startTime;
    }

    public long getConnectDuration(){
        return connectTime - startTime;
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        connectTime = System.currentTimeMillis();
    }

    /**
     * A failed attempt also sets connectTime, so getConnectDuration reports the time until the
     * last connect attempt ended, whether or not it succeeded.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        connectTime = System.currentTimeMillis();
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        responseHeadersTime = System.currentTimeMillis();
    }
}
