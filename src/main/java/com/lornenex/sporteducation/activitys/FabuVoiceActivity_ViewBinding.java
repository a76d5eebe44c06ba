/*
 * Binds the activity's fourteen annotated view fields to views in a source hierarchy by id and
 * clears them again on unbind; ButterKnife.bind in the activity's onCreate relies on it. Each
 * field name and id here must match the activity's @BindView annotations, or the bound and
 * annotated sets drift apart.
 */
package com.lornenex.sporteducation.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.selflayout.ColorfulRingProgressView;

import pl.droidsonroids.gif.GifImageView;

public class FabuVoiceActivity_ViewBinding implements Unbinder {
  private FabuVoiceActivity target;

  @UiThread
  public FabuVoiceActivity_ViewBinding(FabuVoiceActivity target, View source) {
    this.target = target;

    target.barBackIma = Utils.findRequiredViewAsType(source, R.id.bar_back_ima, "field 'barBackIma'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barAddText = Utils.findRequiredViewAsType(source, R.id.bar_add_text, "field 'barAddText'", TextView.class);
    target.voiceRela = Utils.findRequiredViewAsType(source, R.id.voice_rela, "field 'voiceRela'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.voiceRelayout = Utils.findRequiredViewAsType(source, R.id.voice_relayout, "field 'voiceRelayout'", RelativeLayout.class);
    target.voiceIma = Utils.findRequiredViewAsType(source, R.id.voice_ima, "field 'voiceIma'", ImageView.class);
    target.voiceImaWan = Utils.findRequiredViewAsType(source, R.id.voice_ima_wan, "field 'voiceImaWan'", ImageView.class);
    target.bofang = Utils.findRequiredViewAsType(source, R.id.bofang, "field 'bofang'", TextView.class);
    target.voiceWanRela = Utils.findRequiredViewAsType(source, R.id.voice_wan_rela, "field 'voiceWanRela'", RelativeLayout.class);
    target.gifBofang = Utils.findRequiredViewAsType(source, R.id.gif_bofang, "field 'gifBofang'", GifImageView.class);
    target.voiceTihuan = Utils.findRequiredViewAsType(source, R.id.voice_tihuan, "field 'voiceTihuan'", RelativeLayout.class);
    target.chonglu = Utils.findRequiredViewAsType(source, R.id.chonglu, "field 'chonglu'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ColorfulRingProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FabuVoiceActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    target.barBackIma = null;
    target.barTitle = null;
    target.barAddText = null;
    target.voiceRela = null;
    target.time = null;
    target.voiceRelayout = null;
    target.voiceIma = null;
    target.voiceImaWan = null;
    target.bofang = null;
    target.voiceWanRela = null;
    target.gifBofang = null;
    target.voiceTihuan = null;
    target.chonglu = null;
    target.progress = null;
  }
}
