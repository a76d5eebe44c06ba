/*
 * Drives SportSingleConsultationOrgStudentListActivity under Robolectric with Screen, opening it
 * with TOUID 501 against a named set of server answers. A visitor logs in as ("1","1") and the
 * college itself as ("501","2"), the same uid as the TOUID. Checks read what the screen sent, by
 * endpoint path and form field, and what it shows as texts and views. Await.until polls until an
 * asynchronous load has landed. The two tests that post sticky EventBus events remove them in
 * finally, so later tests start with no sticky login on the bus.
 */
package com.lornenex.module.sports_single_recruit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A college's consult page: a visitor sees the college with its question tabs (dark words on the light bar) and the
 * ask, flower and space buttons, asking opens the question form for that college, 访问空间 the college's space; the visitor reads the questions, his own and the flowers given, and
 * sends flowers from the flower sheet (a tap above it closes it); the college itself gets its reply tabs and no
 * buttons, its replied questions whole in the list (pinned mark and picture), and under its video the questions it has not answered yet; a question it replies to leaves 未回复 as the list reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class SportSingleConsultationOrgStudentListActivityTest {

    @Test
    public void aVisitorAsksTheCollege() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit-college", SportSingleConsultationOrgStudentListActivity.class, Screen.extras("TOUID", "501"));
        // The detail request must carry the TOUID extra unchanged as to_uid.
        assertEquals("501", s.request("api/consult/consult_college_detail").form.get("to_uid"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("浙江体育职业学院"));
        assertTrue(texts.toString(), texts.contains("8"));
        assertTrue(texts.toString(), texts.contains("咨询问题"));
        assertEquals(View.VISIBLE, s.driver.view("btFlowers").getVisibility());
        s.clickText("我要咨询");
        assertEquals(SingleRecritConsultationAddActivity.class, s.top().getClass());
        assertEquals("501", s.top().getIntent().getStringExtra("TOUID"));
        // Finishing the question form and running the looper for 500 ms brings this screen back on
        // top, so its tab bar and space link can be checked next.
        s.top().finish();
        s.driver.run(500);

        com.flyco.tablayout.SlidingTabLayout tabs = (com.flyco.tablayout.SlidingTabLayout) s.seenView("tab_layout");
        // Tab 0's title colour must equal #333333 exactly; any other colour on the bar fails.
        assertEquals(android.graphics.Color.parseColor("#333333"), tabs.getTitleView(0).getCurrentTextColor());
        s.seen("访问空间");
        s.clickText("访问空间");
        // 访问空间 opens YxNewSpaceActivity with the college's id under "id", while the org list
        // page's link opens JgNewSpaceActivity.
        assertEquals(com.lornenex.module.yuanxiao.activity.YxNewSpaceActivity.class, s.top().getClass());
        assertEquals("501", s.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void theCollegeItselfGetsItsReplyTabs() {
        Screen.login("501", "2");
        // Opening the screen as uid 501 with TOUID 501 takes the owner's branch: reply tabs take
        // the place of 咨询问题, and both buttons are GONE, not INVISIBLE.
        Screen s = Screen.open("single-recruit-college-own", SportSingleConsultationOrgStudentListActivity.class, Screen.extras("TOUID", "501"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("未回复"));
        assertTrue(texts.toString(), texts.contains("已回复"));
        assertFalse(texts.contains("咨询问题"));
        assertEquals(View.GONE, s.driver.view("btQuestion").getVisibility());
        assertEquals(View.GONE, s.driver.view("btFlowers").getVisibility());
    }

    @Test
    public void theCollegeReadsItsPinnedRepliedQuestionWithItsPicture() {
        Screen.login("501", "2");
        Screen s = Screen.open("college-replied-pic", SportSingleConsultationOrgStudentListActivity.class, Screen.extras("TOUID", "501"));
        s.clickText("已回复");
        s.seen("田径专项考哪些项目？");
        // Row 0 of rvRecoveredList is the pinned replied question; a null drawable on ivIsTop
        // means the mark loaded no picture.
        View row = s.row("rvRecoveredList", 0);
        android.widget.ImageView pin = row.findViewById(com.lornenex.sporteducation.R.id.ivIsTop);
        assertTrue("the pinned mark shows a picture", pin.getDrawable() != null);
        // the whole question, its picture and its mark, shows in the list at once
        Screen.within(row, s.driver.view("rvRecoveredList"));
        Screen.within(pin, row);
        Screen.within(row.findViewById(com.lornenex.sporteducation.R.id.ivContentPic), row);
    }

    @Test
    public void theCollegeSeesItsUnansweredQuestionsUnderItsVideo() {
        Screen.login("501", "2");
        // The unanswered questions sit on page 1 of vpPages, so the pager is switched directly to
        // reach them under the video.
        Screen s = Screen.open("modb-college-unanswered", SportSingleConsultationOrgStudentListActivity.class, Screen.extras("TOUID", "501"));
        ((ViewPager) s.driver.view("vpPages")).setCurrentItem(1);
        Await.until(s, () -> s.texts().contains("文化课分数线是多少？"));
        // The list request carries the TOUID as to_uid.
        assertEquals("501", s.request("api/consult/consult_question_list").form.get("to_uid"));
        s.seen("李明");
        s.seen("田径专项考哪些项目？");
        s.seen("文化课分数线是多少？");
        assertEquals(View.VISIBLE, s.driver.view("vpTopVideo").getVisibility());
    }

    @Test
    public void theRepliedQuestionLeavesUnanswered() {
        Screen.login("501", "2");
        Screen s = Screen.open("modb-college-unanswered", SportSingleConsultationOrgStudentListActivity.class, Screen.extras("TOUID", "501"));
        ((ViewPager) s.driver.view("vpPages")).setCurrentItem(1);
        Await.until(s, () -> s.texts().contains("文化课分数线是多少？"));
        // Screen.withText finds the 回复 view inside row 0, and the touch goes to that view, not to
        // the row.
        s.touch(Screen.withText(s.row("rvUnansweredList", 0), "回复"), "回复");
        // Answers switch to modb-college-answered before sending, so the reload that follows the
        // reply returns the shorter list.
        s.answerFrom("modb-college-answered");
        s.type("et_send_content", "考100米和跳远");
        s.clickText("发送");
        // question_id must be that of the tapped row, 71.
        assertEquals("71", s.request("api/consult/consult_answer_action").form.get("question_id"));
        // After the answer the screen asks consult_question_list again; the count falling to one
        // row shows the replied question left and 文化课分数线是多少？ stayed.
        Await.until(s, () -> !s.requests("api/consult/consult_question_list").isEmpty());
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) s.driver.view("rvUnansweredList");
        Await.until(s, () -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Screen.withText(s.row("rvUnansweredList", 0), "文化课分数线是多少？") != null);
    }

    @Test
    public void aVisitorReadsTheQuestionsAndSendsFlowers() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit-college", SportSingleConsultationOrgStudentListActivity.class, Screen.extras("TOUID", "501"));
        Await.until(s, () -> s.texts().contains("文化课分数线是多少？"));
        // The first list load asks source_status 0; 我的问题 asks again with 1, and the wait holds
        // until the newest list request carries 1.
        assertEquals("0", s.request("api/consult/consult_question_list").form.get("source_status"));
        // Tapping the asker's name opens QuestionDetailActivity; finishing it and running 500 ms
        // returns to this screen.
        s.clickText("李明");
        assertEquals(QuestionDetailActivity.class, s.top().getClass());
        s.top().finish();
        s.driver.run(500);
        s.clickText("我的问题");
        Await.until(s, () -> "1".equals(s.request("api/consult/consult_question_list").form.get("source_status")));
        s.clickText("献花");
        Await.until(s, () -> s.texts().contains("张同学"));
        // The flower tab's list request carries the TOUID as to_uid.
        assertEquals("501", s.request("api/consult/flower_list").form.get("to_uid"));
        // back up the page, as a finger scrolls it: the header with its buttons shows again
        ((com.google.android.material.appbar.AppBarLayout) s.driver.view("app_bar")).setExpanded(true, false);
        s.driver.run(300);
        s.clickText("我要献花");
        assertTrue(s.texts().toString(), s.texts().contains("每朵鲜花5元"));
        // A click on clView, above the sheet, must close it, so 确认献花 no longer shows.
        s.click("clView");
        assertFalse(s.texts().toString(), s.texts().contains("确认献花"));
        s.clickText("我要献花");
        s.clickText("确认献花");
        // With the count left untouched, one flower is paid for.
        assertEquals("1", s.request("api/consult/college_flower_pay").form.get("flower_num"));
        assertTrue(s.texts().toString(), s.texts().contains("献花成功"));
    }

    @Test
    public void aLoginMadeEarlierDoesNotReopenTheScreen() {
        Screen.login("1", "1");
        // a sign-in earlier in the app's life leaves its login event on the bus
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.lornenex.sporteducation.eventbuss.LoginStateChange(true));
        try {
            // AppDriver is used directly, not Screen.open, so isFinishing can be read right after
            // start while the sticky login event is delivered.
            com.lornenex.run.AppDriver driver = new com.lornenex.run.AppDriver(Screen.data("single-recruit-college"));
            android.content.Intent intent = com.lornenex.run.AppDriver.intentFor(SportSingleConsultationOrgStudentListActivity.class.getName());
            intent.putExtras(Screen.extras("TOUID", "501"));
            android.app.Activity screen = driver.start(intent);
            assertFalse("the screen stays open instead of reopening itself", screen.isFinishing());
        } finally {
            // Removing the sticky events keeps this login from reaching screens in later tests.
            org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Test
    public void aFinishedPaymentReloadsTheFlowerList() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit-college", SportSingleConsultationOrgStudentListActivity.class, Screen.extras("TOUID", "501"));
        Await.until(s, () -> s.texts().contains("文化课分数线是多少？"));
        s.clickText("献花");
        Await.until(s, () -> s.texts().contains("张同学"));
        // loads counts flower_list requests before the payment event; exactly one more must
        // follow, and it asks page 1 so the list starts over.
        int loads = s.requests("api/consult/flower_list").size();
        // a payment finished on the payment screen
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.lornenex.baselib.beans.PaySuccessEvent(true, "9001"));
        Await.until(s, () -> s.requests("api/consult/flower_list").size() > loads);
        assertEquals(loads + 1, s.requests("api/consult/flower_list").size());
        assertEquals("1", s.request("api/consult/flower_list").form.get("page"));
    }

    @Test
    public void aLoginMadeEarlierLoadsTheQuestionsOnce() {
        Screen.login("1", "1");
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.lornenex.sporteducation.eventbuss.LoginStateChange(true));
        try {
            Screen s = Screen.open("single-recruit-college", SportSingleConsultationOrgStudentListActivity.class, Screen.extras("TOUID", "501"));
            Await.until(s, () -> s.texts().contains("文化课分数线是多少？"));
            s.driver.run(500);
            // Exactly one list request, with source_status 0, may follow; a second load caused by
            // the sticky login would add another entry.
            List<String> statuses = s.requests("api/consult/consult_question_list").stream().map(r -> r.form.get("source_status")).toList();
            assertEquals(List.of("0"), statuses);
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        }
    }
}
