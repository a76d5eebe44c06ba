/*
 * Dialog button handler that only dismisses the dialog, whichever button index arrives.
 */
package com.lornenex.netlib.net;

import android.content.DialogInterface;

    class NetCheckReceiver$1 implements DialogInterface.OnClickListener {
        NetCheckReceiver$1() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
    }
