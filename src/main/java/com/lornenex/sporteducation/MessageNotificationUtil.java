/*
 * Relays incoming chat messages to registered in-app listeners and posts a system notification for
 * each one. dispatchNewMessage notifies the static listener list, builds display text and calls
 * notifyMessage, which picks the activity to open and wraps it in a PendingIntent.
 * showNotification then chooses a channel-based, compat or platform builder by Android version.
 * Notification ids, PendingIntent request codes and channel calls all draw from one shared counter
 * through nextNotificationId. All state is static, so listeners and the counter live for the whole
 * process.
 */
package com.lornenex.sporteducation;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.tecentimlibrary.ChatActivity;
import com.lornenex.tecentimlibrary.ConversationActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

import java.util.ArrayList;

public class MessageNotificationUtil {
    /**
     * Shared by notification ids and PendingIntent request codes; see nextNotificationId for its
     * cycle.
     */
    private static int notificationIdCounter = 1;

    /**
     * A listener added twice is called twice per message; remove drops one occurrence.
     */
    public static void addNewMsgListener(NewMsgLis lis) {
        listeners.add(lis);
    }

    public static void removeNewMsgListener(NewMsgLis lis) {
        listeners.remove(lis);
    }

    static ArrayList<NewMsgLis> listeners = new ArrayList<>();

    /**
     * 提示有新消息
     */
    public static void dispatchNewMessage(Context context, TUIMessageBean message) {
        // A null message is ignored: no listener is called and no notification is shown.
        if (message == null) {
            return;
        }
        LogUtils.debug("MessageNotificationUtil", "---> 新消息: " + message.toString());
        // Listeners run synchronously on the calling thread before the notification is posted. The
        // list is iterated directly, so a listener must not add or remove listeners from inside
        // onNewMessage, or a ConcurrentModificationException is thrown.
        for (NewMsgLis lis : listeners) {
            lis.onNewMessage(message);
        }
        message.getV2TIMMessage();
        String text = buildMessageText(message);
        notifyMessage(context, text, message);
    }

    /**
     * 在通知栏显示一条消息。
     */
    private static void notifyMessage(Context context, String message, TUIMessageBean messageBean) {
        //初始化intent为跳到会话列表界面
        Intent intent = new Intent(context, ConversationActivity.class);
        //如果是文本消息，点击消息进去到对应的聊天界面
        if (messageBean instanceof TextMessageBean) {
            // Text messages open the chat with their sender directly; any other message falls back
            // to the conversation list intent created above.
            TextMessageBean textMessageBean = (TextMessageBean) messageBean;
            ChatInfo chatinfo = new ChatInfo();
            //单聊
            chatinfo.setType(1);
            //设置会话ID（根据userID来设置）
            chatinfo.setId(textMessageBean.getSender());
            chatinfo.setChatName(textMessageBean.getNickName());
            intent = new Intent(context, ChatActivity.class);
            intent.putExtra("chatInfo", chatinfo);
            intent.putExtra("conversationPosition", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        //CLEAR_TOP | SINGLE_TOP，可以复用Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // A fresh request code per call gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite an earlier one's extras until the counter wraps.
        // FLAG_IMMUTABLE is required when targeting Android 12 and later.
        MessageNotificationUtil.showNotification(context,
                "体教联盟",
                message,
                R.mipmap.icon_new,
                PendingIntent.getActivity(context, nextNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        LogUtils.debug("MessageNotificationUtil", "---> 手动显示推送了");
    }

    @SuppressLint("WrongConstant")
    private static void showNotification(Context mContext, String title, String message, int icon, PendingIntent pendingIntent) {
        //解决安卓8.0及以上不显示通知栏问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showChannelNotification(mContext, title, message, icon, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Channel ids are ignored below Android O, so this fixed id does not matter on these
            // versions.
            String CHANNEL_ID = "com.lornenex.sporteducation";

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext.getApplicationContext(), CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(icon)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

            Notification notification = notificationBuilder.build();
            NotificationManager notificationManager =
                    (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Each notify uses a new id, so earlier notifications stay visible rather than being
            // replaced.
            notificationManager.notify(nextNotificationId(), notification);
        } else {//解决Android 7.0以下不显示通知栏问题
            // Below Android N the platform builder is used directly, with the same settings as the
            // compat branch except that no priority is set.
            Notification.Builder builder = new Notification.Builder(mContext);
            Notification notification;
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            builder.setCategory(Notification.CATEGORY_MESSAGE);
            builder.setSmallIcon(icon);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
            NotificationManager notificationManager =
                    (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(nextNotificationId(), notification);
        }
    }

    /**
     * 安卓8.0及以上版本，需要显示通知栏同时并创建channel，否则收不到通知
     *
     * @param mContext
     * @param title
     * @param message
     * @param icon
     * @param pendingIntent
     */
    private static void showChannelNotification(Context mContext, String title, String message, int icon, PendingIntent pendingIntent) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // All notifications share one channel named after the title. The counter advances twice
        // per notification here: n unused, notify id n+1.
        String notificationChannelId = createChannel(notificationManager, "com.lornenex.sporteducation", title, "", "" + nextNotificationId());
        LogUtils.debug("MessageNotificationUtil", "---> notificationChannel:" + notificationChannelId);
        // createChannel returns null only below Android O, and in that case nothing is shown.
        if (notificationChannelId == null) {
            return;
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext.getApplicationContext(), notificationChannelId)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setNumber(1)
                .setAutoCancel(true)//点击通知栏[拖动清除图标]cancel通知
                .setPriority(NotificationManager.IMPORTANCE_DEFAULT)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(icon);
        Notification notification = notificationBuilder.build();

        NotificationManagerCompat.from(mContext.getApplicationContext()).notify(nextNotificationId(), notification);
    }

    private static String createChannel(NotificationManager notificationManager, String channelId, String title, String message, String notificationId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a new one; Android updates
            // its name and description, so the channel name follows whichever title was passed
            // last.
            NotificationChannel notificationChannel = new NotificationChannel(channelId
                    , title, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setDescription(message);
            notificationManager.createNotificationChannel(notificationChannel);
            return channelId;
        }
        return null;
    }


    /**
     * Pre-increments and wraps to 0 on reaching 1000. From the initial 1 the first id is 2, and
     * 999 is followed by 0, then 1, so ids stay in 0 to 999.
     */
    private static int nextNotificationId() {
        notificationIdCounter++;
        if (notificationIdCounter >= 1000) {
            notificationIdCounter = 0;
        }
        return notificationIdCounter;
    }


    /**
     * 提取 message 的文本部分。
     */
    private static String buildMessageText(TUIMessageBean message) {
        // Non-text messages get a generic label, while text messages show nickname and body. For
        // example, nickname "A" and text "hi" give "A:hi", and a null nickname prints as "null".
        String text = "一个新消息";
        if (message instanceof TextMessageBean) {
            TextMessageBean msg = (TextMessageBean) message;
            String body = msg.getText();
            text = msg.getNickName() + ":" + body;
        }
        return text;
    }

    // 定义一个回调接口
    public interface NewMsgLis {
        /**
         * Called once per dispatched message, before the notification is posted.
         */
        void onNewMessage(TUIMessageBean mLastMessage);
    }

}
