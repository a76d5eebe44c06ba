/*
 * Tests the examinee sign-up page of a centre's level exams, reached by opening LevelApplyActivity
 * as user 7. The extras are jigo_uid 21, item 游泳 and keyFrom 1. Each data case shapes the page.
 * The default gives sites, levels and the examiner choice. Others give a guardian with bound
 * children, a guardian still to be certified, and an athletics subject chosen from a popup. Popups
 * are found through the Robolectric shadow of the application's latest PopupWindow. The last test
 * reaches the page through FocusLink's skill_grade_detail link instead.
 */
package com.lornenex.sporteducation.signup.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.LevelApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The examinee sign-up page of a test centre's level exams, with its sites, levels and examiner choice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExamineeRegistrationFragmentTest {

    private static Screen open() {
        // Uses the default data case, the one with sites, levels and the examiner choice.
        return open("app2-examinee-reg");
    }

    private static Screen open(String dataCase) {
        Screen.login("7", "1");
        Bundle extras = Screen.extras("jigo_uid", "21", "item", "游泳");
        // keyFrom goes in as an int beside the string extras.
        extras.putInt("keyFrom", 1);
        return Screen.open(dataCase, LevelApplyActivity.class, extras);
    }

    private static String name(View row, int id) {
        // A missing id gives a NullPointerException, and one that is not a TextView gives a
        // ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theSitesAndLevelsOfTheCentreShow() {
        Screen s = open();
        assertTrue(s.texts().toString(), s.texts().contains("体育路1号"));
        assertTrue(s.texts().toString(), s.texts().contains("2024-05-01至2024-05-20"));
        assertEquals("1", ((TextView) s.row("select_level_rv", 0).findViewById(R.id.level)).getText().toString());
        // the level the server marks as chosen is drawn as chosen, the other one as open
        assertEquals(2, s.row("select_level_rv", 0).getBackground().getLevel());
        assertEquals(1, s.row("select_level_rv", 1).getBackground().getLevel());
    }

    @Test
    public void aSitesWordsReadOnTheListsGrey() {
        Screen s = open();
        View site = s.row("recyclerView", 0);
        // the list's decoration paints hui2 (#666666) under each site; a site's own background lies over it
        int behind = site.getBackground() instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) site.getBackground()).getColor() : 0xFF666666;
        Screen.readableOn((TextView) s.seen("体育路1号"), behind, "a site's address");
    }

    @Test
    public void theLevelRulesOpenTheirPage() {
        Screen s = open();
        // Clicking the rules text opens a page whose url extra is read from the new top activity.
        s.clickText("《考级规程》");
        assertEquals("http://example.invalid/rules", s.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void aSitesAddressOpensItOnTheMap() {
        Screen s = open();
        TextView address = s.row("recyclerView", 0).findViewById(R.id.tv_location);
        assertEquals("体育路1号", address.getText().toString());
        // The address's parent must be cl_location_container, and the tap goes to it rather than
        // to the text.
        View tapped = (View) address.getParent();
        assertEquals(R.id.cl_location_container, tapped.getId());
        s.tap(tapped, "the site's address");
        // MapActivity is checked by class name, and OrganizeAddressBean's latitude is compared as
        // the string 39.9, as getLat returns it.
        assertEquals("com.lornenex.gdmap.activitys.MapActivity", s.top().getClass().getName());
        android.content.Intent map = s.top().getIntent();
        assertEquals("39.9", ((com.lornenex.gdmap.bean.OrganizeAddressBean) map.getSerializableExtra("addressData")).getLat());
    }

    @Test
    public void theExaminerChoiceListsTheCloudTypesAndSignsUpWithThePickedOne() {
        Screen s = open();
        // The first submit opens the examiner choice, with an appointed examiner as the default
        // shown in tvExamTest.
        s.click("submit_apply");
        assertEquals("指定考评员", s.text("tvExamTest"));
        s.click("tvExamTest");
        // The choice list lives in a PopupWindow, found as the latest one the Robolectric shadow
        // of the application recorded.
        RecyclerView list = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.rvList);
        // Position 0 is the appointed examiner and position 1 system assignment;
        // findViewByPosition returns only rows that are laid out.
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("指定考评员", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("系统分配", ((TextView) second.findViewById(R.id.tvName)).getText().toString());
        s.tap(second, "系统分配");
        // Choosing system assignment changes tvTip to the wait notice; confirming then signs up
        // with is_appoint_examiner 0.
        assertEquals("由系统分配考评员\n请耐心等待", s.text("tvTip"));
        s.clickText("确定");
        assertEquals("0", s.request("api/grade/baoming_action").query.get("is_appoint_examiner"));
        assertTrue(s.texts().toString(), s.texts().contains("报名成功"));
    }

    @Test
    public void aReopenedExaminerChoiceConfirmsTheShownOne() {
        Screen s = open();
        s.click("submit_apply");
        s.click("tvExamTest");
        RecyclerView list = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.rvList);
        s.tap(list.getLayoutManager().findViewByPosition(1), "系统分配");
        // Cancelling drops the pick, so the reopened choice shows the appointed examiner again;
        // confirming it with no examiner searched is refused with a toast and no baoming_action
        // request.
        s.clickText("取消");
        s.click("submit_apply");
        assertEquals("指定考评员", s.text("tvExamTest"));
        s.clickText("确定");
        assertEquals("请搜索您需要指定的考评员手机号或UID", Screen.toast());
        assertTrue(s.requests("api/grade/baoming_action").isEmpty());
    }

    @Test
    public void aGuardianChoosesAmongTheBoundChildrenAndTheSwimmingEvents() {
        Screen s = open("app2-examinee-guardian");
        // The child list has one row per bound child and a last row for adding an examinee.
        assertEquals("张三", name(s.row("child_list", 0), R.id.bindChildName));
        assertEquals("李四", name(s.row("child_list", 1), R.id.bindChildName));
        assertEquals("添加考生", name(s.row("child_list", 2), R.id.bindChildName));
        View breaststroke = s.row("recyclerView", 0);
        assertEquals("蛙泳", name(breaststroke, R.id.subject_group_name));
        // Each subject group row holds its own RecyclerView of events; position 1 of
        // breaststroke's list is 100米.
        RecyclerView events = breaststroke.findViewById(R.id.subject_recycler_view);
        assertEquals("100米", name(events.getLayoutManager().findViewByPosition(1), R.id.item_subject_dict_name));
        s.clickText("100米");
        // the picked event (the first 100米, breaststroke's) is drawn unlike the unpicked 50米; both read
        TextView picked = (TextView) s.seen("100米"), open = (TextView) s.seen("50米");
        assertNotEquals("the picked event looks like an unpicked one", open.getCurrentTextColor(), picked.getCurrentTextColor());
        Screen.readable(picked, "the picked event");
        Screen.readable(open, "an unpicked event");
        // The first child's radioButton is clicked within its row before signing up; the request
        // must send subject_str 12 for the picked event.
        s.click(s.row("child_list", 0), "radioButton");
        s.clickText("立即报名");
        assertEquals("12", s.request("api/grade/baoming_action").query.get("subject_str"));
    }

    @Test
    public void anUncertifiedGuardianIsLedToCertifyAndBindTheChild() {
        Screen s = open("app2-examinee-certify");
        // The notice keeps its line break, so the whole two-line string is matched.
        assertTrue(s.texts().toString(), s.texts().contains("考生须知\n第二行"));
        // The certify button starts RegisterActivity.
        s.clickText("认证并绑定孩子");
        assertEquals(com.lornenex.sporteducation.signup_register.RegisterActivity.class, s.top().getClass());
    }

    @Test
    public void aGuardianUnbindsTheChosenChild() {
        Screen s = open("app2-examinee-guardian");
        // The second bound child is picked; the unbind confirm names that child and, once
        // confirmed, sends its uid, 9, as children_uid.
        s.click(s.row("child_list", 1), "radioButton");
        s.clickText("解除绑定");
        assertTrue(s.texts().toString(), s.texts().contains("李四"));
        s.clickText("确定");
        assertEquals("9", s.request("api/renzheng/relieve_guardian").query.get("children_uid"));
        assertEquals("已解除绑定", Screen.toast());
    }

    @Test
    public void anAthleteChoosesTheEventOfASubjectAndSignsUpForIt() {
        Screen s = open("app2-examinee-athletics");
        // An athletics subject row starts with the choose-a-subject prompt in
        // childent_subject_name.
        TextView choice = s.row("recyclerView", 0).findViewById(R.id.childent_subject_name);
        assertEquals("请选择科目", choice.getText().toString());
        // The tap goes to the prompt's parent, subject_dict_container, which opens the popup of
        // events.
        View picker = (View) choice.getParent();
        assertEquals(R.id.subject_dict_container, picker.getId());
        s.tap(picker, "the subject's choice");
        RecyclerView events = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_popup_signup_rcycler_view_grid);
        // Tapping the second event's item_text fills the row with it, 400米, and the submit then
        // sends subject_str 12.
        s.tap(events.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_text), "the second event");
        assertEquals("400米", name(s.row("recyclerView", 0), R.id.childent_subject_name));
        s.click("submit_apply");
        assertEquals("12", s.request("api/grade/baoming_action").query.get("subject_str"));
    }

    @Test
    public void aSignUpTappedWhileThePageReloadsSendsTheEventShown() throws InterruptedException {
        Screen s = open("app2-examinee-guardian");
        s.clickText("100米");
        s.click(s.row("child_list", 0), "radioButton");
        // another screen reports the guardian's change; the reply is read while the page still shows the pick
        s.answerFrom("app2-examinee-guardian");
        // Posting GuardianStatusChange on the default EventBus makes the page ask baoming again,
        // which the loop below waits for.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.lornenex.sporteducation.eventbuss.GuardianStatusChange());
        while (s.requests("api/grade/baoming").isEmpty()) Thread.sleep(20);
        Thread.sleep(500);
        s.driver.view("submit_apply").performClick();
        // The sign-up must still send the event picked before the reload.
        assertEquals("12", s.request("api/grade/baoming_action").query.get("subject_str"));
    }

    /** The colour a view draws at its middle. */
    private static int middle(View v) {
        // The view must already have a size, as createBitmap throws for a zero width or height.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        // A 40 by 30 view is sampled at pixel (20, 15); integer division rounds down for odd
        // sizes.
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    @Test
    public void aGuardianPicksASiteAndAChildByTheirMarksAndFindsTheSitesShare() {
        Screen.login("7", "1");
        Screen s = Screen.open("app2-examinee-guardian", android.app.Activity.class, null);
        // The link opens the page with 31 and the date range text as its arguments; 1500 ms lets
        // it load.
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "skill_grade_detail", "31", "2024-05-01至2024-05-20");
        s.driver.run(1500);
        s.clickText("100米");
        // Climbs two parents from the address to the site row and takes its tv_checked_state mark.
        View site = ((View) s.swipedTo("体育路2号").getParent().getParent()).findViewById(R.id.tv_checked_state);
        Screen.tappable(site, "the second site's mark");
        int open = middle(site);
        s.touch(site, "the second site's mark");
        // The mark is found again from the text after the touch, so the compared pixels come from
        // the view shown now.
        site = ((View) s.seen("体育路2号").getParent().getParent()).findViewById(R.id.tv_checked_state);
        assertNotEquals("a picked site's mark looks as it did unpicked", open, middle(site));
        s.clickText("分享");
        // The share shows a toast saying there is no content.
        assertEquals("暂无内容", Screen.toast());
        // The child's radioButton sits under the same parent as the child's name.
        View child = ((View) s.swipedTo("李四").getParent()).findViewById(R.id.radioButton);
        open = middle(child);
        s.touch(child, "李四's mark");
        assertNotEquals("a picked child's mark looks as it did unpicked", open, middle(child));
        s.clickText("立即报名");
        // Sign-up must send the picked child's uid, 9, and apply_id 32.
        assertEquals("9", s.request("api/grade/baoming_action").query.get("uid"));
        assertEquals("32", s.request("api/grade/baoming_action").query.get("apply_id"));
    }
}
