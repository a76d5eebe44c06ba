package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Invoice titles for an order: the user's titles after "no invoice", the chosen one handed back; a new title added for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class FaPiaoActivityTest {

    @Test
    public void theChosenTitleIsHandedBack() {
        Screen s = Screen.open("h13-fapiao", FaPiaoActivity.class, Screen.extras("uid", "7"));
        assertEquals("7", s.request("api/pay/fapiao_list").query.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("不需要发票", "杭州某某体育有限公司")));
        ListView list = (ListView) s.driver.view("listview");
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity screen = s.top();
        s.click("bar_back_ima");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals("3", back.getStringExtra("fapiao_id"));
        assertEquals("杭州某某体育有限公司", back.getStringExtra("fapiao"));
    }

    @Test
    public void leavingWithoutAChoiceMeansNoInvoice() {
        Screen s = Screen.open("h13-fapiao", FaPiaoActivity.class, Screen.extras("uid", "7"));
        Activity screen = s.top();
        screen.onBackPressed();
        assertEquals("0", shadowOf(screen).getResultIntent().getStringExtra("fapiao_id"));
        assertEquals("不需要发票", shadowOf(screen).getResultIntent().getStringExtra("fapiao"));
    }

    @Test
    public void aNewTitleIsAddedForTheSignedInUser() {
        Screen.login("7", "1");
        Screen s = Screen.open("h13-fapiao", FaPiaoActivity.class, Screen.extras("uid", "7"));
        s.clickText("添加发票抬头");
        assertEquals(AddFaPiaoTitleActiviy.class, s.top().getClass());
        s.click("sure");
        assertEquals("请输入发票抬头", Screen.toast());
        s.type("add_editetxt", "西湖体育学校");
        s.click("sure");
        s.driver.run(3000);
        ApiServer.Request add = s.request("api/pay/fapiao_add");
        assertEquals("7", add.query.get("uid"));
        assertEquals("西湖体育学校", add.query.get("fapiao_title"));
        assertEquals("添加成功", Screen.toast());
        assertEquals(FaPiaoActivity.class, s.top().getClass());
    }
}
