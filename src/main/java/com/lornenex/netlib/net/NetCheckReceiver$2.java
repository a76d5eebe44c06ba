/*
 * Dialog button handler that opens the system wireless settings screen through its context field.
 */
package com.lornenex.netlib.net;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

    class NetCheckReceiver$2 implements DialogInterface.OnClickListener {
        /**
         * Not set by the constructor; it must be assigned before a click, or startActivity fails
         * on null.
         */
        Context context;

        NetCheckReceiver$2() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
            this.context.startActivity(intent);
        }
    }
