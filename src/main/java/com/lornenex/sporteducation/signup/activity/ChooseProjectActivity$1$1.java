/*
 * A Runnable that shows a short no_net toast on the activity reached through the outer reference
 * of its callback field.
 */
package com.lornenex.sporteducation.signup.activity;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class ChooseProjectActivity$1$1 implements Runnable {
   ChooseProjectActivity$1 callback;

   @Override
   public void run() {
      ToastUtils.showShort(this.callback.this$0.activity, this.callback.this$0.getResources().getString(R.string.no_net));
   }
}
