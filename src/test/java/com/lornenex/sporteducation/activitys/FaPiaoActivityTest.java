/*
 * Three tests on the invoice-title list for user 7. The first checks the list request and that the
 * marks on the no-invoice row and the company row select one at a time and show different colours.
 * It then checks that the bar's back button returns the chosen title's id and name with RESULT_OK.
 * The second checks that pressing back with no choice returns id "0" and no invoice. The third
 * adds a title through the add screen, checking that an empty title is refused and that the
 * request carries the user and title.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Invoice titles for an order: the user's titles after "no invoice", each with its mark, the tapped row marked in its own colour and handed back; a new title added for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class FaPiaoActivityTest {

    @Test
    public void theChosenTitleIsHandedBack() {
        Screen s = Screen.open("h13-fapiao", FaPiaoActivity.class, Screen.extras("uid", "7"));
        assertEquals("7", s.request("api/pay/fapiao_list").query.get("uid"));
        for (String words : java.util.List.of("不需要发票", "杭州某某体育有限公司")) s.seen(words);
        ListView list = (ListView) s.driver.view("listview");
        // Row 0 is the fixed no-invoice row and row 1 is the company title from the list.
        ImageView noInvoice = list.getChildAt(0).findViewById(R.id.checkbox), company = list.getChildAt(1).findViewById(R.id.checkbox);
        s.seenView("checkbox");
        // Touching one row selects its mark and touching the other clears it, so at most one mark
        // is selected.
        s.touch("不需要发票");
        assertTrue(noInvoice.isSelected());
        s.touch("杭州某某体育有限公司");
        assertTrue(company.isSelected());
        assertFalse(noInvoice.isSelected());
        // Colours are compared through the helper below, which reads each mark's current drawable
        // state.
        assertNotEquals("the chosen row's mark has its own colour", colour(noInvoice), colour(company));
        Activity screen = s.top();
        s.click("bar_back_ima");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent back = shadowOf(screen).getResultIntent();
        // The company row's id 3 and its title are what the back button hands back.
        assertEquals("3", back.getStringExtra("fapiao_id"));
        assertEquals("杭州某某体育有限公司", back.getStringExtra("fapiao"));
    }

    /** The colour a row's mark shows now. */
    private static int colour(ImageView mark) {
        // getCurrent picks the state drawable matching the mark's selected state, and the cast
        // assumes each state is a GradientDrawable whose fill colour is read.
        return ((GradientDrawable) mark.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void leavingWithoutAChoiceMeansNoInvoice() {
        Screen s = Screen.open("h13-fapiao", FaPiaoActivity.class, Screen.extras("uid", "7"));
        Activity screen = s.top();
        // The system back path is called directly, not the bar button, so both ways of leaving are
        // covered.
        screen.onBackPressed();
        // With nothing touched, the result is the no-invoice pair: id "0" and 不需要发票.
        assertEquals("0", shadowOf(screen).getResultIntent().getStringExtra("fapiao_id"));
        assertEquals("不需要发票", shadowOf(screen).getResultIntent().getStringExtra("fapiao"));
    }

    @Test
    public void aNewTitleIsAddedForTheSignedInUser() {
        Screen.login("7", "1");
        Screen s = Screen.open("h13-fapiao", FaPiaoActivity.class, Screen.extras("uid", "7"));
        s.clickText("添加发票抬头");
        assertEquals(AddFaPiaoTitleActiviy.class, s.top().getClass());
        // Confirming with an empty field is refused before any request is made.
        s.click("sure");
        assertEquals("请输入发票抬头", Screen.toast());
        s.type("add_editetxt", "西湖体育学校");
        s.click("sure");
        // The loop runs long enough for the add request and its toast to complete.
        s.driver.run(3000);
        ApiServer.Request add = s.request("api/pay/fapiao_add");
        assertEquals("7", add.query.get("uid"));
        assertEquals("西湖体育学校", add.query.get("fapiao_title"));
        assertEquals("添加成功", Screen.toast());
        // After a successful add, the add screen has closed and the list is on top again.
        assertEquals(FaPiaoActivity.class, s.top().getClass());
    }
}
