/*
 * Opens the test-centre application list for uid 7 and checks its request, texts and row actions.
 * Confirming a free application posts the pay request for basic_id 12 and reloads the list.
 * Touching the opened centre's examiner count opens its application for basic_id 13. The how-to
 * links and the row tip icons open pages by url, and Screen.apart checks one row's layout.
 */
package com.lornenex.sporteducation.signup_release.kaodian_apply_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.signup_release.apply_info.ApplyInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Applying to open a test centre per project: the server's applications with their state; a free one is confirmed, sent, and the list reloads. */
@RunWith(RobolectricTestRunner.class)
public class KaodianApplyListActivityTest {

    @Test
    public void aFreeApplicationIsConfirmedAndSent() {
        Screen s = Screen.open("h13-kaodian-apply", KaodianApplyListActivity.class, Screen.extras("uid", "7"));
        ApiServer.Request list = s.request("api/grade/item_apply_list");
        assertEquals("7", list.form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("开设考点", "请先完善考点信息", "西湖游泳考点", "考点信息已完善", "申请开设免押金申请")));
        s.click(s.row("rv_exam_point_lsit", 0), "tv_submit");
        assertTrue(s.texts().toString(), s.texts().contains("确定申请游泳吗？"));
        s.clickText("确定");
        // Gives the pay reply and the reload 1500 to finish.
        s.driver.run(1500);
        ApiServer.Request pay = s.request("api/grade/kaodian_item_pay");
        assertEquals("7", pay.form.get("uid"));
        assertEquals("12", pay.form.get("basic_id"));
        // The second list request is the reload after paying.
        assertEquals(2, s.requests("api/grade/item_apply_list").size());
    }

    @Test
    public void touchingAnOpenedCentresDetailsOpensItsApplication() {
        ((com.lornenex.sporteducation.MyAppliction) com.lornenex.run.AppDriver.app()).initSdks();
        Screen s = Screen.open("h13-kaodian-apply", KaodianApplyListActivity.class, Screen.extras("uid", "7"));
        // The row holding the examiner count is scrolled into view before it is touched.
        s.swipedTo("3名考评员");
        s.touch("3名考评员");
        assertEquals(ApplyInfoActivity.class, s.top().getClass());
        assertEquals("13", s.top().getIntent().getStringExtra("basic_id"));
    }

    @Test
    public void theHowToLinksAndTheirTipsOpenTheServersPages() {
        Screen s = Screen.open("h13-kaodian-apply", KaodianApplyListActivity.class, Screen.extras("uid", "7"));
        s.clickText("如何完善信息");
        // The info link and row 0's info tip open the same url, as do the examiner link and the
        // count tip. Each page is finished before the next tap so the tap reaches the list.
        assertEquals("http://example.invalid/how/info", s.top().getIntent().getStringExtra("url"));
        s.top().finish();
        s.clickText("如何增加考评员");
        assertEquals("http://example.invalid/how/kaoping", s.top().getIntent().getStringExtra("url"));
        s.top().finish();
        s.click(s.row("rv_exam_point_lsit", 0), "iv_info_tips");
        assertEquals("http://example.invalid/how/info", s.top().getIntent().getStringExtra("url"));
        s.top().finish();
        s.click(s.row("rv_exam_point_lsit", 0), "iv_user_num_tips");
        assertEquals("http://example.invalid/how/kaoping", s.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void aCentreDueForRenewalShowsItsDetailsAboveItsButton() {
        Screen s = Screen.open("h13-kaodian-apply", KaodianApplyListActivity.class, Screen.extras("uid", "7"));
        // The expiry date and the renewal button are each scrolled to, then passed together to
        // Screen.apart.
        Screen.apart(s.swipedTo("2026-12-31"), s.swipedTo("续费开设"));
    }

    @Test
    public void aReadyCentreShowsAShortSubmitNote() {
        Screen s = Screen.open("kaodian-apply-short-note", KaodianApplyListActivity.class, Screen.extras("uid", "7"));
        // A separate fixture holds a ready centre, whose submit text is the short 去申请.
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("西湖游泳考点", "去申请")));
    }
}
