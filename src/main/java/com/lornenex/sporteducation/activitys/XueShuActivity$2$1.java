/*
 * A Runnable that, when run, shows the no_net string as a short toast on parent.this$0, which
 * supplies both the context and the resources.
 */
package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class XueShuActivity$2$1 implements Runnable {
   XueShuActivity$2 parent;
    XueShuActivity$2$1(XueShuActivity$2 parent) {
       this.parent = parent;
    }


    @Override
    public void run() {
                    ToastUtils.showShort(
                            parent.this$0, parent.this$0.getResources().getString(R.string.no_net));
                }
   }
