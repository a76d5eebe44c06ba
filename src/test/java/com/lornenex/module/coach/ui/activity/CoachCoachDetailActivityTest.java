package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A coach's information, opened by its route with the coach's id: the header of the server's coach, the certifications one under another and the placeholder for an unset introduction; the title bar's back and the age lie in the window. */
@RunWith(RobolectricTestRunner.class)
public class CoachCoachDetailActivityTest {

    @Test
    public void showsTheCoachsHeaderCertificationsAndIntroduction() {
        Screen.login("7", "1");
        Screen s = Screen.route("coach-coach-detail", "/coach/CoachCoachDetail", Screen.extras("id", "5"));
        assertEquals("5", s.request("api/space/user_new_personal_info").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("李教练"));
        assertTrue(s.texts().contains("男 35岁 "));
        assertTrue(s.texts().contains("北京体育大学"));
        assertTrue(s.texts().contains("国家一级教练\n\n游泳救生员"));
        assertTrue(s.texts().contains("暂未设置个人简介"));
        assertEquals("男 35岁 ", s.text("tvAge"));
        s.seenView("tvAge");
        TitleBar bar = (TitleBar) s.seenView("titleBar");
        s.tap(bar.getLeftView(), "back");
        assertTrue(s.top().isFinishing());
    }
}
