/*
 * Connects ZBBigPhotoActivity to three views of its layout. The constructor finds each view by id
 * inside source, stores the two image views in the activity's fields, and sends every click to the
 * activity's single onViewClicked, which receives the clicked view to tell them apart. The
 * clickable views are also kept here so that unbind can remove their listeners and drop every
 * reference, and unbind works only once.
 */
package com.lornenex.sporteducation.activitys;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;

import me.xiaopan.sketch.SketchImageView;

public class ZBBigPhotoActivity_ViewBinding implements Unbinder {
  private ZBBigPhotoActivity target;

  private View viewBigPhotoMore;

  private View viewBigPhotoPic;

  private View viewZbBack;

  @UiThread
  public ZBBigPhotoActivity_ViewBinding(final ZBBigPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the quoted text only names the
    // field and method in that failure.
    view = Utils.findRequiredView(source, R.id.big_photo_more, "field 'bigPhotoMore' and method 'onViewClicked'");
    target.bigPhotoMore = Utils.castView(view, R.id.big_photo_more, "field 'bigPhotoMore'", ImageView.class);
    viewBigPhotoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_photo_pic, "field 'bigPhotoPic' and method 'onViewClicked'");
    target.bigPhotoPic = Utils.castView(view, R.id.big_photo_pic, "field 'bigPhotoPic'", SketchImageView.class);
    viewBigPhotoPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view gets a listener but no activity field, so only this class holds a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.zb_back, "method 'onViewClicked'");
    viewZbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZBBigPhotoActivity target = this.target;
    // A second unbind call reaches this throw because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigPhotoMore = null;
    target.bigPhotoPic = null;

    viewBigPhotoMore.setOnClickListener(null);
    viewBigPhotoMore = null;
    viewBigPhotoPic.setOnClickListener(null);
    viewBigPhotoPic = null;
    viewZbBack.setOnClickListener(null);
    viewZbBack = null;
  }
}
