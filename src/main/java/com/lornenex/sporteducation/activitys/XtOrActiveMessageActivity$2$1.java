/*
 * A Runnable that keeps its parent callback and, when run, shows a short network-error toast using
 * parent.this$0 as the context.
 */
package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.utils.ToastUtils;

class XtOrActiveMessageActivity$2$1 implements Runnable {
   XtOrActiveMessageActivity$2 parent;
    XtOrActiveMessageActivity$2$1(XtOrActiveMessageActivity$2 parent) {
       this.parent = parent;
    }


    @Override
    public void run() {
                    ToastUtils.showShort(parent.this$0, "网络出错，请稍后重试");
                }
   }
