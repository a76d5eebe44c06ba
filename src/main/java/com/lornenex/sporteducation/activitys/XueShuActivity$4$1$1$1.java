/*
 * A Runnable that reaches the object at owner.this$2.this$1.this$0 and uses it as both context and
 * resource source to show the no_net string as a short toast.
 */
package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class XueShuActivity$4$1$1$1 implements Runnable {
   XueShuActivity$4$1$1 owner;
    XueShuActivity$4$1$1$1(XueShuActivity$4$1$1 owner) {
       this.owner = owner;
    }


    @Override
    public void run() {
                                    ToastUtils.showShort(
                                            owner.this$2.this$1.this$0, owner.this$2.this$1.this$0.getResources().getString(R.string.no_net));
                                }
   }
