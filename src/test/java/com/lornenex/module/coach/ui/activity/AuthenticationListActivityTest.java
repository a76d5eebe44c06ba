/*
 * Tests the certificate list with Robolectric against a stubbed server: each test logs in as user
 * 7, opens the list for a target user and checks the list request, the rows and which controls are
 * visible. When the target is the logged-in user, a row's delete sends the row's key and reloads
 * the list. When the target is another user, delete and upload are hidden and a row's card opens a
 * coach space.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Certificates: my own can be deleted (the list reloads) and I may upload more; another user's open what they show. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationListActivityTest {

    @Test
    public void deletesMyCertificateAndReloads() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-certificates", AuthenticationListActivity.class, Screen.extras("touid", "7"));
        // The list is asked for the target user passed as touid, sent as to_uid.
        assertEquals("7", s.request("api/space/my_new_user_honor_list").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("游泳教练员证"));
        assertEquals("自行上传证书", s.text("btSubmit"));
        // The button's current background is cast to a GradientDrawable so its fill colour can be
        // read and compared with the expected blue.
        android.graphics.drawable.GradientDrawable face = (android.graphics.drawable.GradientDrawable) s.seenView("btSubmit").getBackground().getCurrent();
        assertEquals("white words on blue", android.graphics.Color.parseColor("#2F6FEB"), face.getColor().getDefaultColor());
        s.click(Rows.showing(s, "游泳教练员证"), "tv_delete");
        assertEquals("31", s.request("api/space/delete_my_honor").form.get("key_id"));
        // Two list requests are expected: the first load and the reload that follows a successful
        // delete.
        assertEquals(2, s.requests("api/space/my_new_user_honor_list").size());
    }

    @Test
    public void anotherUsersCertificateOpensItsLinkAndCannotBeDeleted() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-certificates", AuthenticationListActivity.class, Screen.extras("touid", "9"));
        View row = Rows.showing(s, "游泳教练员证");
        // Viewing user 9 while logged in as 7 hides each row's delete and the upload button.
        assertEquals(View.GONE, row.findViewById(com.lornenex.sporteducation.R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, s.driver.view("btSubmit").getVisibility());
        s.click(row, "card_root");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        // The opened space gets touid 7, taken from the row's data rather than from the viewed
        // user 9.
        assertEquals("7", s.top().getIntent().getStringExtra("touid"));
    }
}
