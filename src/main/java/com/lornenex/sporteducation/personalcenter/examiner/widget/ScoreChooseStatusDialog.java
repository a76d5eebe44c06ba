/*
 * Dialog with a tips line, a check icon, and cancel and confirm buttons. The icon mirrors and
 * toggles the app-wide static flag MyAppliction.isPrivacyAgreed. The constructor sets the layout,
 * looks up the views and wires their clicks, then styles the tips text and draws the icon from the
 * flag. Because the flag is static, toggling it here changes it everywhere it is read. Every new
 * dialog shows the flag's current value.
 */
package com.lornenex.sporteducation.personalcenter.examiner.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lornenex.sporteducation.MyAppliction;
import com.lornenex.sporteducation.R;

public class ScoreChooseStatusDialog extends Dialog implements View.OnClickListener{
    @BindView(R.id.tv_status_tips)
    TextView tvStatusTips;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.btn_notice_dialog_cancel)
    Button btnNoticeDialogCancel;
    @BindView(R.id.btn_notice_dialog_confirm)
    Button btnNoticeDialogConfirm;

    private Context context;

    public ScoreChooseStatusDialog(@NonNull Context context) {
        this(context,R.style.DialogStyle);
    }

    public ScoreChooseStatusDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;

        // Views can be looked up only after setContentView, and the tips can be styled only after
        // that lookup, so this order is required.
        setContentView(R.layout.layout_score_choose_status_dialog);
        bindViews();

        setupTipsText();
    }

    private void updateStatusIcon(){
        if(MyAppliction.isPrivacyAgreed){
            ivStatus.setImageResource(R.mipmap.icon_check_selected);
        }else{
            ivStatus.setImageResource(R.mipmap.icon_check_unselected);
        }
    }

    private void bindViews(){
        tvStatusTips=findViewById(R.id.tv_status_tips);
        ivStatus=findViewById(R.id.iv_status);
        btnNoticeDialogCancel=findViewById(R.id.btn_notice_dialog_cancel);
        btnNoticeDialogConfirm=findViewById(R.id.btn_notice_dialog_confirm);

        ivStatus.setOnClickListener(this);
        btnNoticeDialogCancel.setOnClickListener(this);
        btnNoticeDialogConfirm.setOnClickListener(this);
    }

    /**
     * Makes the tips text, from index 5 to the end, clickable and coloured, and forwards taps to
     * the text click listener. The layout text must be at least 5 characters long, since a start
     * beyond the end makes setSpan throw. LinkMovementMethod is what delivers taps to the
     * clickable span.
     */
    private void setupTipsText(){
        String styledString=tvStatusTips.getText().toString();
        final ForegroundColorSpan blueSpan=new ForegroundColorSpan(context.getResources().getColor((R.color.blue)));
        ClickableSpan clickableSpan=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(textClickListener!=null) {
                    textClickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);//去掉下划线
            }
        };

        SpannableString spSpanString=new SpannableString(styledString);
        spSpanString.setSpan(clickableSpan,5,styledString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spSpanString.setSpan(blueSpan,5,styledString.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvStatusTips.setText(spSpanString);
        tvStatusTips.setMovementMethod(LinkMovementMethod.getInstance());

        updateStatusIcon();
    }

    /**
     * Reads the shared static flag, not any state held by this dialog.
     */
    public boolean isChecked(){
        return MyAppliction.isPrivacyAgreed;
    }

    /**
     * Writes the shared flag and redraws the icon to match.
     */
    public void setChecked(boolean checked){
        MyAppliction.isPrivacyAgreed =checked;

        updateStatusIcon();
    }

    /**
     * Both buttons close the dialog with cancel(), which also fires any OnCancelListener, before
     * calling their own listener. Tapping the icon flips the shared flag and leaves the dialog
     * open.
     */
    @Override
    public void onClick(View v) {
        int resID=v.getId();
        if(resID==R.id.btn_notice_dialog_confirm){
            cancel();

            if(positiveListener !=null){
                positiveListener.onClick(v);
            }
        }else if(resID==R.id.btn_notice_dialog_cancel){
            cancel();

            if(cancelListener !=null){
                cancelListener.onClick(v);
            }
        }else if(resID==R.id.iv_status){
            MyAppliction.isPrivacyAgreed = !MyAppliction.isPrivacyAgreed;
            updateStatusIcon();
        }
    }

    /**
     * All three listeners are optional. When one is null, a button tap only closes the dialog, and
     * a tap on the linked text does nothing.
     */
    private View.OnClickListener cancelListener;
    private View.OnClickListener positiveListener;
    private View.OnClickListener textClickListener;

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setTextClickListener(View.OnClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }
}
