/*
 * Handles JPush broadcasts. It first pulls the ac, id and et keys out of the JSON extras into
 * three fields, then branches on the intent's action. A custom message becomes a local
 * notification whose tap opens BridgeActivity with those three values. An opened notification
 * launches BridgeActivity directly with them. Registration and received-notification actions are
 * only logged. Every call ends by logging the registration ID and the device ID.
 */
package com.lornenex.sporteducation.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.BridgeActivity;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    /**
     * These three carry the parsed push extras from the parse step to the intents built later in
     * the same onReceive call.
     */
    private String action = "";
    private String targetId = "";
    private String logo = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        action = intent.getAction();
        LogUtils.error("MyJpushReceiver", "onReceive - " + action);
        if (bundle != null) {
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Cleared before parsing, so missing or unparsable extras leave empty values rather
            // than the intent action or an earlier broadcast's data. After this point, action no
            // longer holds the intent's action.
            action = "";
            targetId = "";
            logo = "";
            if (!TextUtils.isEmpty(extras)) {
                try {
                    JSONObject jsonObject = new JSONObject(extras);
                    action = jsonObject.optString("ac", "");
                    // A missing id defaults to "0", while a missing ac or et defaults to an empty
                    // string.
                    targetId = jsonObject.optString("id", "0");
                    logo = jsonObject.optString("et", "");
                } catch (Exception e) {
                    // Malformed JSON fails in the JSONObject constructor, so all three values stay
                    // empty.
                    e.printStackTrace();
                }

            }
        }

        LogUtils.error("MyJpushReceiver", "Jpush action : " + action);
        LogUtils.error("MyJpushReceiver", "激光推动的id : " + targetId);

        // The branches compare intent.getAction() directly because the action field may have been
        // overwritten with the pushed ac value.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.error("MyJpushReceiver", "收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));


            NotificationManager manager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = new Notification.Builder(context);
            // Notification channels exist only from Android O. On older versions the builder is
            // used without a channel ID. Creating a channel with an ID that already exists does
            // not add a second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("jpush_custom_message", "Push", NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
                builder.setChannelId("jpush_custom_message");
            }
            builder.setContentTitle(bundle.getString(JPushInterface.EXTRA_TITLE));
            builder.setContentText(bundle.getString(JPushInterface.EXTRA_MESSAGE));
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.icon_jiguang);
            Intent intentresult = new Intent(context,BridgeActivity.class);
            intentresult.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentresult.putExtra("action", action);
            intentresult.putExtra("id", targetId);
            intentresult.putExtra("logo",logo);
            // The request code comes from the current time, so each message gets its own
            // PendingIntent. With a fixed code, the system would match the earlier PendingIntent
            // for the same target and keep its old extras. The cast to int keeps only the low 32
            // bits of the millisecond time.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),intentresult, PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent);
            // With the fixed ID 0x101, a new custom message replaces the previous notification
            // instead of stacking beside it.
            manager.notify(0x101, builder.build());

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.error("MyJpushReceiver", "收到了通知" + "收到了通知");

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.error("MyJpushReceiver", "用户点击打开了通知" + "用户点击打开了通知");

            // Unlike the custom-message path, this starts BridgeActivity at once.
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
            Intent intents = new Intent(context,BridgeActivity.class);
            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intents.putExtra("action", action);
            intents.putExtra("id", targetId);
            intents.putExtra("logo",logo);
            context.startActivity(intents);

        } else {
            LogUtils.error("MyJpushReceiver", "Unhandled intent - " + intent.getAction());
        }
        LogUtils.error("MyJpushReceiver", "paramst - " + intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        // Runs for every action, including unhandled ones, and only feeds the log.
        String rid = JPushInterface.getRegistrationID(context);
        String androidid = JPushInterface.getUdid(context);
        LogUtils.error("MyJpushReceiver", "jpush MyReceiver registrationId:" + rid);
        LogUtils.error("MyJpushReceiver", "jpush MyReceiver udid:" + androidid);
    }


}
