/*
 * Butter Knife binding for FabuVideoActivity: the constructor looks up each annotated view by id
 * in the source view and assigns it to the matching field, and unbind clears those fields again.
 * The binding holds the activity in target until unbind, which may be called only once.
 */
package com.lornenex.sporteducation.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;

public class FabuVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written; it is null once unbind has run.
   */
  private FabuVideoActivity target;

  /**
   * Each lookup is required and typed: findRequiredViewAsType fails if the id is missing or the
   * view is not of the given class, and the quoted field name is used in that error message.
   */
  @UiThread
  public FabuVideoActivity_ViewBinding(FabuVideoActivity target, View source) {
    this.target = target;

    target.barBackIma = Utils.findRequiredViewAsType(source, R.id.bar_back_ima, "field 'barBackIma'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barAddText = Utils.findRequiredViewAsType(source, R.id.bar_add_text, "field 'barAddText'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.tuwenVideo = Utils.findRequiredViewAsType(source, R.id.tuwen_video, "field 'tuwenVideo'", LinearLayout.class);
    target.voiceIma = Utils.findRequiredViewAsType(source, R.id.voice_ima, "field 'voiceIma'", ImageView.class);
    target.chonglu = Utils.findRequiredViewAsType(source, R.id.chonglu, "field 'chonglu'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.voiceRelayout = Utils.findRequiredViewAsType(source, R.id.voice_relayout, "field 'voiceRelayout'", RelativeLayout.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.photoVideo = Utils.findRequiredViewAsType(source, R.id.photo_video, "field 'photoVideo'", ImageView.class);
    target.delete2 = Utils.findRequiredViewAsType(source, R.id.delete2, "field 'delete2'", ImageView.class);
    target.botoomIma = Utils.findRequiredViewAsType(source, R.id.botoom_ima, "field 'botoomIma'", ImageView.class);
    target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
    target.voiceRela = Utils.findRequiredViewAsType(source, R.id.voice_rela, "field 'voiceRela'", RelativeLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.videoLine = Utils.findRequiredViewAsType(source, R.id.video_line, "field 'videoLine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is set to null first, so a second unbind finds
    // null and throws IllegalStateException instead of clearing twice.
    FabuVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one list must also be
    // added to the other.
    target.barBackIma = null;
    target.barTitle = null;
    target.barAddText = null;
    target.content = null;
    target.photo = null;
    target.tuwenVideo = null;
    target.voiceIma = null;
    target.chonglu = null;
    target.time = null;
    target.voiceRelayout = null;
    target.video = null;
    target.delete = null;
    target.photoVideo = null;
    target.delete2 = null;
    target.botoomIma = null;
    target.tishi = null;
    target.voiceRela = null;
    target.main = null;
    target.videoLine = null;
  }
}
