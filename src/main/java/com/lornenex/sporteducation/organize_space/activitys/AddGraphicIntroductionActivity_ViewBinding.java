/*
 * Connects AddGraphicIntroductionActivity's annotated fields to the views of a layout. The
 * constructor looks up each view by id in source and assigns it to the target, and the three image
 * views also get a debouncing click listener that forwards to onViewClicked. unbind reverses this
 * by nulling the target's view fields and detaching those listeners, and it may run only once per
 * binding.
 */
package com.lornenex.sporteducation.organize_space.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;

public class AddGraphicIntroductionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private AddGraphicIntroductionActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View coverPicView;

  private View picView;

  private View videoPicView;

  @UiThread
  public AddGraphicIntroductionActivity_ViewBinding(final AddGraphicIntroductionActivity target,
      View source) {
    this.target = target;

    View view;
    // A lookup fails if the layout lacks the id; the description string names the field or method
    // in that failure.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
    // The view is looked up once as a plain View, so the same reference serves the cast field, the
    // stored view and the listener.
    view = Utils.findRequiredView(source, R.id.iv_cover_pic, "field 'ivCoverPic' and method 'onViewClicked'");
    target.ivCoverPic = Utils.castView(view, R.id.iv_cover_pic, "field 'ivCoverPic'", ImageView.class);
    coverPicView = view;
    // DebouncingOnClickListener drops a quick repeat tap, so one tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCoverPicAdd = Utils.findRequiredViewAsType(source, R.id.iv_cover_pic_add, "field 'ivCoverPicAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPicAdd = Utils.findRequiredViewAsType(source, R.id.iv_pic_add, "field 'ivPicAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_pic, "field 'ivVideoPic' and method 'onViewClicked'");
    target.ivVideoPic = Utils.castView(view, R.id.iv_video_pic, "field 'ivVideoPic'", ImageView.class);
    videoPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivVideoPicAdd = Utils.findRequiredViewAsType(source, R.id.iv_video_pic_add, "field 'ivVideoPicAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGraphicIntroductionActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etIntroduction = null;
    target.ivCoverPic = null;
    target.ivCoverPicAdd = null;
    target.ivPic = null;
    target.ivPicAdd = null;
    target.ivVideoPic = null;
    target.ivVideoPicAdd = null;

    // Detaching the listeners stops the views from holding anonymous classes that reference the
    // target.
    coverPicView.setOnClickListener(null);
    coverPicView = null;
    picView.setOnClickListener(null);
    picView = null;
    videoPicView.setOnClickListener(null);
    videoPicView = null;
  }
}
