package com.lornenex.module.jiaolian;

import static org.junit.Assert.assertEquals;

import com.lornenex.module.coach.ui.activity.AuthenticationListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coach centre: the certificate search ignores an empty number and looks up a typed one; the welfare entry opens its list; the coach's name, description, 会员福利 and the foot's words each have room. */
@RunWith(RobolectricTestRunner.class)
public class NCoachVipHomeActivityTest {

    @Test
    public void searchesATypedIdCardOnlyAndOpensWelfare() {
        Screen.login("7", "2");
        Screen s = Screen.open(null, NCoachVipHomeActivity.class, null);
        s.click("btnSearch");
        assertEquals(NCoachVipHomeActivity.class, s.top().getClass());
        s.type("edNumber", "330102199001011234");
        s.click("btnSearch");
        assertEquals(AuthenticationListActivity.class, s.top().getClass());
        assertEquals("330102199001011234", s.top().getIntent().getStringExtra("idcard"));
        s.top().finish();
        s.click("fuliLayout");
        assertEquals(NCoachFuliListActivity.class, s.top().getClass());
    }

    @Test
    public void theCoachsNameDescriptionAndSectionWordsShow() {
        Screen.login("7", "2");
        Screen s = Screen.open("coach-vip-home", NCoachVipHomeActivity.class, null);
        assertEquals("李教练", s.text("tvName"));
        for (String id : new String[] {"tvName", "tvDesc", "btnVip", "tvBottomLeft", "tvBottomRight"}) s.seenView(id);
        Screen.apart(s.seenView("tvDesc"), s.seenView("btnVip"));
        s.seen("会员福利");
        s.seen("更多");
    }
}
