package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The income account: the amounts and income log, the withdraw details opened for the same source; a sparring account is labelled as such. */
@RunWith(RobolectricTestRunner.class)
public class JgMyMoneyActivityTest {

    @Test
    public void showsTheIncomeAndOpensTheWithdrawDetails() {
        Screen.login("7", "2");
        Screen s = Screen.open("jg-account", JgMyMoneyActivity.class, Screen.extras("action", "coach"));
        assertEquals("coach", s.request("api/course2/my_account").form.get("source"));
        assertEquals("¥5000", s.text("tvYjIncome"));
        assertEquals("¥2000", s.text("tvDjsIncome"));
        // the income's rows lie below the totals: the page scrolls down to them
        s.seen("成人蛙泳速成报名");
        assertTrue(s.texts().contains("+360"));
        assertEquals(View.GONE, s.driver.view("imgNodata").getVisibility());
        s.click("tvWithdraw");
        assertEquals(JgTixianDetailActivity.class, s.top().getClass());
        assertEquals("coach", s.top().getIntent().getStringExtra("action"));
    }

    @Test
    public void aSparringAccountShowsItsScoreAndNoIncomeShowsTheEmptyPicture() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-account-sparring", JgMyMoneyActivity.class, null);
        assertEquals("信用评分", s.text("tvIncomeLabel"));
        assertEquals("近期陪练服务收益明细", s.text("tvDetailTitle"));
        assertEquals("未结算", s.text("tvJsLabel"));
        assertEquals(View.VISIBLE, s.driver.view("imgNodata").getVisibility());
    }

    /** No income yet shows the empty picture; a pull to refresh that brings income takes it away from above the rows. */
    @Test
    public void aRefreshThatBringsIncomeHidesTheEmptyPicture() {
        Screen.login("7", "2");
        Screen s = Screen.open("jg-account-sparring", JgMyMoneyActivity.class, null);
        assertEquals(View.VISIBLE, s.driver.view("imgNodata").getVisibility());
        s.answerFrom("jg-account");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) s.driver.view("refreshLayout")).autoRefresh();
        s.driver.run(1500);
        s.seen("成人蛙泳速成报名");
        assertEquals(View.GONE, s.driver.view("imgNodata").getVisibility());
    }
}
