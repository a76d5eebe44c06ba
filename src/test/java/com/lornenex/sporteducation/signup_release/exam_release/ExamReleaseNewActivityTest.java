/*
 * Drives the exam release form under Robolectric through the Screen helper. Each test logs in,
 * opens the activity against a named server fixture and acts on views by id, text or hint. It then
 * checks the toasts shown and the form fields of the requests the fixture recorded. Date fields
 * open a separate chooser, and returnDates feeds the picked days back to the form by hand.
 * Examiner picks go through a second list activity that the full release test then takes through
 * pause, stop and destroy itself.
 */
package com.lornenex.sporteducation.signup_release.exam_release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Releasing an exam: the server's projects and notes; nothing is released before a project, then a level, are chosen;
 * a whole release filled in through the screen (pickers, dates, exam and sign-in times, examiners, typed phone and
 * description) and sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamReleaseNewActivityTest {

    /**
     * Both presses fail before any release request. With no project, the first press toasts for a
     * project. After the picker's confirm fills in 游泳, the second press toasts for a level. The
     * action endpoint must therefore have recorded nothing.
     */
    @Test
    public void aProjectThenALevelAreNeeded() {
        Screen.login("7", "3");
        Screen s = Screen.open("h13-exam-release-new", ExamReleaseNewActivity.class, null);
        // The info request carries the logged-in uid, so it must read the "7" passed to login.
        assertEquals("7", s.request("api/grade/exam_release_get_info").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("发布考试", "考试说明")));
        s.clickText("发布");
        assertEquals("请选择项目", Screen.toast());
        s.click("tv_project");
        s.clickText("确定");
        assertEquals("游泳", s.text("tv_project"));
        s.clickText("发布");
        assertEquals("请选择等级", Screen.toast());
        assertTrue(s.requests("api/grade/exam_release_action").isEmpty());
    }

    /**
     * The test taps the tile, not only its inner add label. It first checks that the label's
     * parent is cl_add_container, so a layout change that moves the label out of the tile fails
     * here rather than tapping something else.
     */
    @Test
    public void theAddTileOfTheMainExaminersAsksForTheProjectFirst() {
        Screen.login("7", "3");
        Screen s = Screen.open("h13-exam-release-new", ExamReleaseNewActivity.class, null);
        android.view.View add = s.row("rv_kaoping_user_main", 0).findViewById(com.lornenex.sporteducation.R.id.tv_add);
        android.view.View tile = (android.view.View) add.getParent();
        assertEquals(com.lornenex.sporteducation.R.id.cl_add_container, tile.getId());
        s.tap(tile, "the add tile");
        assertEquals("请选择项目", Screen.toast());
    }

    /**
     * Walks the whole form in order: project and site, level, phone, dates, exam and sign-in
     * times, sign-up mode, two examiners and the description. Along the way it hits the phone,
     * 30-minute interval and description checks once each, then checks the sent request field by
     * field.
     */
    @Test
    // a Chinese device: the time wheels show their items' Chinese names, empty in English
    @org.robolectric.annotation.Config(qualifiers = "zh-rCN")
    public void aFilledReleaseIsSent() throws Exception {
        Screen.login("7", "3");
        Screen s = Screen.open("exam-release-full", ExamReleaseNewActivity.class, null);
        android.app.Activity form = s.top();
        tapHint(s, "请选择项目");
        s.clickText("确定");
        tapHint(s, "请选择场地");
        s.clickText("确定");
        // The rank request carries the picked project's name, and the level buttons such as 2级
        // come from its answer.
        assertEquals("游泳", s.request("api/grade/exam_release_get_rank").form.get("item"));
        s.clickText("2级");
        s.clickText("发布");
        assertEquals("请输入联系电话", Screen.toast());
        s.type("et_phone", "13800000003");

        // Sign-up start and end come back as a pair, but only the first day is checked, as
        // baoming_start_time in the sent form.
        tapHint(s, "报名开始时间");
        returnDates(form, s, "2026-05-01", "2026-05-10");
        tapHint(s, "考试开始时间");
        returnDates(form, s, "2026-06-01");
        // The field shows the day with dots (2026.06.01), while the sent sign-up date keeps
        // dashes, so display and request formats differ.
        assertEquals("2026.06.01", s.text("tv_exam_start_time"));

        // The start wheels are left at their first item, giving 00:00. Setting the end hour wheel
        // to item 2 gives the 02:00 end, checked on row 0 and sent as 00:00-02:00.
        tapHint(s, "上午开始");
        ((com.contrarywind.view.WheelView) s.driver.view("wv_end_hours")).setCurrentItem(2);
        s.clickText("确定");
        assertEquals("02:00", ((android.widget.TextView) s.row("rv_exam_date_time_list", 0).findViewById(com.lornenex.sporteducation.R.id.tv_am_end_time)).getText().toString());

        // Confirming with the wheels untouched is refused with the 30-minute minimum toast. Moving
        // the end hour to item 1 then gives a 00:00-01:00 window, which is accepted and sent as
        // sign_in_time.
        tapHint(s, "签到开始时间");
        s.clickText("确定");
        assertEquals("时间间隔最小为30分钟", Screen.toast());
        ((com.contrarywind.view.WheelView) s.driver.view("wv_end_hours")).setCurrentItem(1);
        s.clickText("确定");
        assertEquals("01:00", s.text("tv_sign_am_end_time"));
        tapHint(s, "请选择报名方式");
        s.clickText("确定");

        // the main examiner's tile opens the site's examiners, one is picked; then a deputy, another one
        for (int pick = 0; pick < 2; pick++) {
            // The first 添加 is the form's tile and opens the examiner list on top. The second is a
            // row button inside that list, and the list finishing shows a pick was handed back.
            s.clickText("添加");
            android.app.Activity examiners = s.top();
            s.clickText("添加");
            assertTrue(examiners.isFinishing());
            // the system ends the closed list, which then stops hearing the picks
            android.app.Instrumentation system = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
            system.callActivityOnPause(examiners);
            system.callActivityOnStop(examiners);
            system.callActivityOnDestroy(examiners);
        }
        // After both rounds the form is on top again, and the sent request later shows uid 31 as
        // main and 32 as deputy examiner.
        assertEquals(form, s.top());

        // Clearing only the description leaves a form that the press below rejects with the
        // description toast.
        s.type("et_exam_detail", "");
        s.clickText("发布");
        assertEquals("请输入考试说明", Screen.toast());
        s.type("et_exam_detail", "请提前半小时到场");
        s.clickText("发布");
        // The morning slot is sent under the array-style key exam_am_time[], one value per exam
        // day row.
        java.util.Map<String, String> sent = s.request("api/grade/exam_release_action").form;
        assertEquals("13800000003", sent.get("mobile"));
        assertEquals("请提前半小时到场", sent.get("kaodian_detail"));
        assertEquals("2", sent.get("rank"));
        assertEquals("81", sent.get("basic_id"));
        assertEquals("2026-05-01", sent.get("baoming_start_time"));
        assertEquals("00:00-02:00", sent.get("exam_am_time[]"));
        assertEquals("00:00-01:00", sent.get("sign_in_time"));
        assertEquals("31", sent.get("examiner_uid"));
        assertEquals("32", sent.get("deputy_examiner_uid"));
        assertEquals("发布成功", Screen.toast());
    }

    /** The morning's time pop-up shows its end hour and minute wheels beside the start ones, so an end time can be set. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "zh-rCN")
    public void theMorningTimePopUpShowsItsEndWheels() throws Exception {
        Screen.login("7", "3");
        Screen s = Screen.open("exam-release-full", ExamReleaseNewActivity.class, null);
        android.app.Activity form = s.top();
        // The exam date is set first, the same order the full release test uses before it taps the
        // morning start field.
        tapHint(s, "考试开始时间");
        returnDates(form, s, "2026-06-01");
        tapHint(s, "上午开始");
        s.seenView("wv_end_hours");
        s.seenView("wv_end_minutes");
        s.seen("确定");
    }

    /**
     * Tapping the project field makes a second info request. After that reload the type wheel must
     * hold exactly one item, so the reloaded types are not added to the first load's.
     */
    @Test
    public void reloadedReleaseDataListsEachTypeOnce() {
        Screen.login("7", "3");
        Screen s = Screen.open("exam-release-types-only", ExamReleaseNewActivity.class, null);
        s.click("tv_project");
        assertEquals(2, s.requests("api/grade/exam_release_get_info").size());
        s.click("etType");
        assertEquals(1, Screen.shownWheel().getAdapter().getItemsCount());
    }

    /** Taps the shown view whose hint is this, as a finger on an empty picker field. */
    private static void tapHint(Screen s, String hint) {
        android.view.View v = withHint(s.top().getWindow().getDecorView(), hint);
        // Fails with the missing hint named, instead of passing null to tap.
        if (v == null) throw new AssertionError("no field hints " + hint);
        s.tap(v, hint);
    }

    /**
     * Searches depth first from the given view and returns the first match in child order. A view
     * that is not shown ends the search of its whole subtree. A TextView with no hint becomes
     * "null" through String.valueOf, so it only matches the literal hint "null".
     */
    private static android.view.View withHint(android.view.View v, String hint) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && hint.contentEquals(String.valueOf(((android.widget.TextView) v).getHint()))) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = withHint(((android.view.ViewGroup) v).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The date chooser the field opened hands back the picked days, as the system returns its result. */
    private static void returnDates(android.app.Activity form, Screen s, String... days) throws Exception {
        // The chooser must be the top activity and a ChooseDateActivity, so a field that opened
        // anything else fails here.
        android.app.Activity chooser = s.top();
        assertEquals(com.lornenex.sporteducation.choosedate.ChooseDateActivity.class, chooser.getClass());
        java.util.ArrayList<java.util.Date> dates = new java.util.ArrayList<>();
        // Each day is parsed as midnight in the default time zone, e.g. "2026-06-01" becomes that
        // day at 00:00.
        for (String day : days) dates.add(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(day));
        // The chooser is finished first. Robolectric's receiveResult then matches the chooser's
        // starting intent to deliver RESULT_OK with the dates to the form.
        chooser.finish();
        org.robolectric.Shadows.shadowOf(form).receiveResult(chooser.getIntent(), android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("selectedDates", dates));
        // Lets the driver run 300 before returning, so the caller's checks see the form after it
        // has handled the result.
        s.driver.run(300);
    }
}
