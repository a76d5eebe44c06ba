/*
 * Binds FabuTuwenActivity's six annotated view fields to the views with matching ids inside the
 * given source view, and clears them again on unbind.
 */
package com.lornenex.sporteducation.fabu_pic_text;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;

public class FabuTuwenActivity_ViewBinding implements Unbinder {
  private FabuTuwenActivity target;

  @UiThread
  public FabuTuwenActivity_ViewBinding(FabuTuwenActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type, and the
    // quoted field name goes into that error message.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvRemoveUser = Utils.findRequiredViewAsType(source, R.id.tv_remove_user, "field 'tvRemoveUser'", TextView.class);
    target.tvAddOrReplaceUser = Utils.findRequiredViewAsType(source, R.id.tv_add_or_replace_user, "field 'tvAddOrReplaceUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FabuTuwenActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target and every view field lets the activity's views be released once
    // unbinding is done.
    this.target = null;

    target.etContent = null;
    target.ivPic = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvRemoveUser = null;
    target.tvAddOrReplaceUser = null;
  }
}
