// Stand-in for JPush (cn.jpush.android.service.JPushMessageReceiver): the base receiver of push events.
// No push service sends any, so received broadcasts are ignored.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
