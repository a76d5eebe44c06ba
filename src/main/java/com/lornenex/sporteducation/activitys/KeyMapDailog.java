/*
 * Shows a bottom dialog where the user types a comment and sends it, either as a direct comment on
 * an item or as a reply to another comment. The constructor used decides which ids are filled, and
 * commentType picks the request that sendComment makes. On a successful response the dialog shows
 * a progress dialog and hands the result to SendBackListener. dismissProgress cancels that
 * progress dialog. Closing the dialog hides the soft keyboard shortly afterwards.
 */
package com.lornenex.sporteducation.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lornenex.baselib.utils.ActivityDialogLifecycleImpl;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.ChildCommentsBean;
import com.lornenex.sporteducation.beans.SuccessBean;
import com.lornenex.sporteducation.beans.SuccessBean2;

import org.jetbrains.annotations.NotNull;

@SuppressLint("ValidFragment")
public class KeyMapDailog extends DialogFragment {

    private String TAG = "---KeyMapDailog---";
    private EditText contentInput;
    private String hint;
    private final String commentType;
    private final String parentId;
    /**
     * The reply fields and targetId start as empty strings, so whichever constructor does not set
     * them leaves them empty in the request URLs.
     */
    private String targetId = "";
    private String replyToUserId = "";
    private String replyToId = "";
    private Dialog dialog;
    /**
     * Set from each parsed reply response before its error code or the activity is checked.
     */
    private ChildCommentsBean childComment;
    private ProgressDialog progressDialog;

    private final OkDownLoadData downloader;

    /**
     * For a direct comment this receives the sent text as a String, and for a reply it receives
     * the ChildCommentsBean returned by the server.
     */
    public SendBackListener listener;

    /**
     * Use this constructor for a direct comment. targetId names the commented item, and the reply
     * ids stay empty.
     */
    @SuppressLint("ValidFragment")
    public KeyMapDailog(String hint, OkDownLoadData downloader, String targetId, String parentId, String commentType, SendBackListener listener) {
        this.hint = hint;
        this.downloader = downloader;
        this.targetId = targetId;
        this.parentId = parentId;
        this.commentType = commentType;
        this.listener = listener;
    }

    /**
     * Use this constructor for a reply. It differs from the other one only by an extra String
     * parameter, so argument order matters. targetId stays empty here and is sent that way in the
     * reply URL.
     */
    @SuppressLint("ValidFragment")
    public KeyMapDailog(String hint, OkDownLoadData downloader, String replyToUserId, String replyToId, String parentId, String commentType, SendBackListener listener) {
        this.hint = hint;
        this.downloader = downloader;
        this.replyToUserId = replyToUserId;
        this.replyToId = replyToId;
        this.parentId = parentId;
        this.commentType = commentType;
        this.listener = listener;
    }

    /**
     * Empty input only shows a toast and sends nothing. A commentType other than the two handled
     * values, compared ignoring case, also sends nothing.
     */
    private void sendComment(View v) {
        if (TextUtils.isEmpty(contentInput.getText().toString())) {
            ToastUtils.showToast("输入内容为空");
        } else {
            if ("ZhiJieComment".equalsIgnoreCase(commentType)) {
                //评论
                String URL = OkNetUrl.buildCommentPostUrl(targetId, parentId, contentInput.getText().toString());
                LogUtils.error(TAG, "===单图文直接评论的URL===" + URL);
                downloader.get(URL, new OkDownLoadData.ObjectCallBack() {
                    @Override
                    public void onResponse(String result) {
                        LogUtils.error(TAG, "onResponse  =  " + result);
                        SuccessBean2 successBean = GsonUtils.fromJsonString(result, SuccessBean2.class);
                        FragmentActivity activity = getActivity();
                        // The response can arrive after the fragment is detached, when getActivity
                        // returns null, or the body may not parse. In either case the result is
                        // dropped without any message.
                        if (activity == null || successBean == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            if (successBean.error==0) {
                                // Any progress dialog left from an earlier send is cancelled
                                // before a new one replaces the reference, so only one is tracked.
                                if (progressDialog != null) {
                                    progressDialog.cancel();
                                }
                                progressDialog = new ProgressDialog(activity);
                                progressDialog.setCanceledOnTouchOutside(false);
                                ActivityDialogLifecycleImpl.getInstance().showDialog(activity,progressDialog);
                                // The text is read from the input again at this point, so the
                                // listener gets whatever the field holds when the response
                                // arrives.
                                listener.onSendBack(contentInput.getText().toString());
                            } else {
                                LogUtils.error(TAG, "============实名制==========" + successBean.message);
                                ToastUtils.showShort(activity, successBean.message);
                            }
                        });
                    }
                });
            } else if ("CommentToComment".equalsIgnoreCase(commentType)) {
                //回复
                LogUtils.error(TAG, targetId + "=====" + parentId);
                String URL = OkNetUrl.buildCommentSubmitUrl(parentId, replyToId, targetId, "0", replyToUserId, contentInput.getText().toString());
                LogUtils.error(TAG, "===评论的评论URL===" + URL);
                downloader.get(URL, new OkDownLoadData.ObjectCallBack() {
                    @Override
                    public void onResponse(String result) {
                        LogUtils.error(TAG, "onResponse  =  " + result);
                        SuccessBean successBean = GsonUtils.fromJsonString(result, SuccessBean.class);
                        if (successBean == null) {
                            return;
                        }
                        // The reply data is kept even when the error code below turns out
                        // non-zero. It is only passed on when the code is 0.
                        childComment = successBean.getData();
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> {

                            if (successBean.getError() == 0) {
                                if (progressDialog != null) {
                                    progressDialog.cancel();
                                }
                                progressDialog = new ProgressDialog(activity);
                                progressDialog.setCanceledOnTouchOutside(false);
                                ActivityDialogLifecycleImpl.getInstance().showDialog(activity,progressDialog);
                                listener.onSendBack(childComment);
                            } else {
                                ToastUtils.showShort(activity, successBean.getMessage());
                            }
                        });
                    }
                });
            }
        }
    }

    /*关闭对话框*/
    public void dismissProgress() {
        // Works only after a successful send has created progressDialog, since the field is null
        // before that.
        progressDialog.cancel();
    }


    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is anchored to the bottom edge, spans the full width, and dims whatever is
        // behind it to half strength.
        dialog = new Dialog(getActivity(), R.style.MyBottomDialog);//第二个参数对话框的主题id，
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.comment_dialog_layout, null);//初始化布局
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams mParams = window.getAttributes();
        mParams.gravity = Gravity.BOTTOM;
        mParams.alpha = 1f;
        mParams.dimAmount = 0.5f;
        mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(mParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        contentInput = view.findViewById(R.id.dialog_comment_content);
        contentInput.setHint(hint);
        TextView send = view.findViewById(R.id.dialog_comment_send);
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button switches to its active background once any text is entered, and
                // back to the plain one when the field is emptied.
                if (s.length() > 0) {
                    send.setTextColor(Color.WHITE);
                    send.setBackgroundResource(R.drawable.corners_review_cansend);
                } else {
                    send.setBackgroundResource(R.drawable.corners_review_send);
                }
            }
        });


        send.setOnClickListener(v -> {
            sendComment(v);
        });
        contentInput.setFocusable(true);
        contentInput.setFocusableInTouchMode(true);
        // Focus is requested so the cursor starts in the input as soon as the dialog opens.
        contentInput.requestFocus();

        // A Handler created with no arguments is bound to the looper of the thread that builds the
        // dialog, so the delayed keyboard hiding runs on that thread.
        final Handler handler = new Handler();

        //Hide soft keyboard
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                // Hiding the keyboard waits 100 ms after the dismissal before calling the input
                // method manager.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideSoftKeyboard();
                    }
                }, 100);
            }
        });
        return dialog;
    }

    public void hideSoftKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token comes from the activity's focused view. If the fragment is detached
            // or nothing has focus, this throws NullPointerException, which is caught below so the
            // call does nothing.
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException ignored) {
            ;
        }
    }

    /**
     * A single callback serves both comment kinds, which is why it takes an Object.
     */
    public interface SendBackListener {
        void onSendBack(Object object);

    }
}
