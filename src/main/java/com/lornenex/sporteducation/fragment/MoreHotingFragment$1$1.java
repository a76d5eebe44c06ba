/*
 * Runnable that shows a network-error toast on the fragment's activity, reached through
 * outer.this$0 and MoreHotingFragment.activityOf.
 */
package com.lornenex.sporteducation.fragment;

import com.lornenex.baselib.utils.ToastUtils;

class MoreHotingFragment$1$1 implements Runnable {
  MoreHotingFragment$1 outer;

  MoreHotingFragment$1$1(MoreHotingFragment$1 outer) {
    this.outer = outer;
  }

  @Override
  public void run() {
    ToastUtils.showToast(MoreHotingFragment.activityOf(outer.this$0), "网络出错，请稍后重试");
  }
}
