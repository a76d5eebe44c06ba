/*
 * Forwards each candidate point that the ZXing decoder reports to ViewfinderView, which keeps only
 * a bounded recent list of them.
 */
package com.lornenex.scanner.scan.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultPointCallback implements ResultPointCallback {

  private final ViewfinderView viewfinder;

  public ViewfinderResultPointCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinder.addResultPoint(point);
  }

}
