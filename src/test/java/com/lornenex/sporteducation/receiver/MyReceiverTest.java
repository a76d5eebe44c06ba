/*
 * Sends the push library's broadcasts to the app's own package and checks what the app does with
 * them. A notification-opened broadcast must lead to the grade publicity screen with flag 0. A
 * custom message must be posted as notification 0x101 with a title, text, channel and tap intent.
 * Every push carries the same extras JSON, built by push(). Each test runs the driver or the main
 * looper before asserting, so the broadcast has been delivered.
 */
package com.lornenex.sporteducation.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lornenex.run.AppDriver;
import com.lornenex.sporteducation.activitys.BridgeActivity;
import com.lornenex.sporteducation.grade_publicity.grade_publicity.GradePublicityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

/** Pushes: a tapped notification opens the screen its extras name; a custom message becomes a notification that will. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    /**
     * Setting the package limits delivery to the app's own receivers. The JSON's ac value
     * rank_public_new_list and id 12 are what the assertions below expect to come through.
     */
    private static Intent push(String action) {
        return new Intent(action).setPackage(AppDriver.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"ac\":\"rank_public_new_list\",\"id\":\"12\",\"et\":\"\"}");
    }

    @Test
    public void aTappedNotificationOpensTheScreenItNames() {
        AppDriver driver = new AppDriver(null);
        AppDriver.app().sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED));
        // Running the driver lets the broadcast's start of an activity take place before the top
        // activity is read.
        driver.run(500);
        assertEquals(GradePublicityActivity.class, driver.top().getClass());
        // The flag extra is checked as well as the class, so the routing of extras is covered and
        // not only the target screen.
        assertEquals("0", driver.top().getIntent().getStringExtra("flag"));
    }

    @Test
    public void aCustomMessageIsShownAsANotificationLeadingToItsScreen() {
        new AppDriver(null);
        AppDriver.app().sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "等级公示已发布")
                .putExtra(JPushInterface.EXTRA_TITLE, "等级公示"));
        // Idling the main looper delivers the broadcast and runs any posted work before the
        // notification manager is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification returns null if nothing was posted under this id, which assertNotNull
        // then reports.
        Notification notification = shadowOf(manager).getNotification(0x101);
        assertNotNull(notification);
        assertEquals("等级公示", shadowOf(notification).getContentTitle().toString());
        assertEquals("等级公示已发布", shadowOf(notification).getContentText().toString());
        // The saved intent is what the notification's PendingIntent would start. It must be
        // BridgeActivity, with the JSON's ac and id copied into the action and id extras.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BridgeActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("rank_public_new_list", opens.getStringExtra("action"));
        assertEquals("12", opens.getStringExtra("id"));
    }

    @Test
    public void aCustomMessageNotificationIsPostedOnAChannel() {
        new AppDriver(null);
        // No title extra is sent here because only the channel is checked.
        AppDriver.app().sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "等级公示已发布"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and above a notification is shown only on a channel registered with the
        // manager, so both the name and its registration are asserted.
        String channel = shadowOf(manager).getNotification(0x101).getChannelId();
        assertNotNull(channel);
        assertNotNull(manager.getNotificationChannel(channel));
    }
}
