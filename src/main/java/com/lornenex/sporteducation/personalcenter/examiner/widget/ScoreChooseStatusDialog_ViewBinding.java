/*
 * Binds four views of a ScoreChooseStatusDialog from a source view into its fields, and clears
 * them again on unbind. Each lookup throws if the id is missing or the view has a different type.
 */
package com.lornenex.sporteducation.personalcenter.examiner.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;

public class ScoreChooseStatusDialog_ViewBinding implements Unbinder {
    private ScoreChooseStatusDialog target;

    @UiThread
    public ScoreChooseStatusDialog_ViewBinding(ScoreChooseStatusDialog target, View source) {
        this.target = target;

        target.tvStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'tvStatusTips'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.btnNoticeDialogCancel = Utils.findRequiredViewAsType(source, R.id.btn_notice_dialog_cancel, "field 'btnNoticeDialogCancel'", Button.class);
        target.btnNoticeDialogConfirm = Utils.findRequiredViewAsType(source, R.id.btn_notice_dialog_confirm, "field 'btnNoticeDialogConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreChooseStatusDialog target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatusTips = null;
        target.ivStatus = null;
        target.btnNoticeDialogCancel = null;
        target.btnNoticeDialogConfirm = null;
    }
}
