/*
 * Holds the view handles for a test screen with two TXCloudVideoView surfaces, six buttons, three
 * edit fields and three text views, and has no bindable variables. The subclass constructor passes
 * in each view already cast, and this constructor stores it in a public final field so screen code
 * can attach listeners and read input directly.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class AcLiveTestactivityBinding extends ViewDataBinding {

    @NonNull
    public final Button btCreate;
    @NonNull
    public final Button btJs;
    @NonNull
    public final Button btSend;
    @NonNull
    public final Button btGk;
    @NonNull
    public final Button btIn;
    @NonNull
    public final Button btKaibo;
    @NonNull
    public final EditText edMsg;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etZbUrl;
    @NonNull
    public final TextView tvGroupStatus;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TXCloudVideoView txPlay;
    @NonNull
    public final TXCloudVideoView txPush;

    /**
     * The caller passes views by position, so reordering these parameters without changing the
     * caller would put the wrong view in each field.
     */
    protected AcLiveTestactivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btCreate
        , Button btJs
        , Button btSend
        , Button btGk
        , Button btIn
        , Button btKaibo
        , EditText edMsg
        , EditText etCode
        , EditText etZbUrl
        , TextView tvGroupStatus
        , TextView tvMsg
        , TextView tvNum
        , TXCloudVideoView txPlay
        , TXCloudVideoView txPush
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btCreate = btCreate;
        this.btJs = btJs;
        this.btSend = btSend;
        this.btGk = btGk;
        this.btIn = btIn;
        this.btKaibo = btKaibo;
        this.edMsg = edMsg;
        this.etCode = etCode;
        this.etZbUrl = etZbUrl;
        this.tvGroupStatus = tvGroupStatus;
        this.tvMsg = tvMsg;
        this.tvNum = tvNum;
        this.txPlay = txPlay;
        this.txPush = txPush;
    }

}
