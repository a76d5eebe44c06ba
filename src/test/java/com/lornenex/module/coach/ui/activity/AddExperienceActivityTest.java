/*
 * Tests the experience entry screen. With no edit extras, the screen builds one ViewPager tab per
 * kind the server returns, in the listed order, each tab a fragment with its own form. A submit
 * sends source for the kind and source_id, then finishes the screen. Edit extras open only the
 * named kind's form, prefilled from the info JSON, and send the entry's id under the field that
 * edittype names. A kind with no form is left out, so picks from the kind wheel line up with the
 * tabs.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornenex.module.coach.ui.fragment.CertificateAuthenticationFragment;
import com.lornenex.module.coach.ui.fragment.EducationFragment;
import com.lornenex.module.coach.ui.fragment.OccupationFragment;
import com.lornenex.module.coach.ui.fragment.TrainFragment;
import com.lornenex.module.coach.ui.fragment.WorkExperienceFragment;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubs.apiserver.ApiServer;

/**
 * Adding to a profile's experience: one tab a kind of entry from the server's kinds (work, certificate,
 * career, training, education), each tab's form sent with the default visibility; editing an entry
 * from the experience or certificate list opens its one form, filled from the entry, and sends it
 * under the entry's id.
 */
@RunWith(RobolectricTestRunner.class)
public class AddExperienceActivityTest {

    /**
     * Returns the adapter's item at the current position. Callers read its view, so getItem must
     * hand back the attached fragment; requireView throws otherwise.
     */
    private static Fragment page(Screen s) {
        ViewPager pager = (ViewPager) s.driver.view("viewPager");
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /**
     * Searches only this page's view, because ids such as etOrgName repeat across tabs the pager
     * keeps alive.
     */
    private static void type(Fragment page, int id, String text) {
        ((EditText) page.requireView().findViewById(id)).setText(text);
    }

    /**
     * Climbs from the text to the first ancestor with a click listener. The text must have one, or
     * the walk leaves the view tree.
     */
    private static void tap(Screen s, Fragment page, String words) {
        View v = Screen.withText(page.requireView(), words);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        s.tap(v, words);
    }

    @Test
    public void eachKindHasItsTabAndTheEducationFormIsSent() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-add-experience", AddExperienceActivity.class, null);
        ViewPager pager = (ViewPager) s.driver.view("viewPager");
        // The tabs must follow the server's kind order: work, certificate, career, training,
        // education.
        List<Class<?>> kinds = Arrays.asList(WorkExperienceFragment.class, CertificateAuthenticationFragment.class,
                OccupationFragment.class, TrainFragment.class, EducationFragment.class);
        for (int i = 0; i < kinds.size(); i++) {
            assertEquals(kinds.get(i), ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        s.clickText("教育经历");
        Fragment education = page(s);
        assertEquals(EducationFragment.class, education.getClass());
        // The visibility defaults to 仅自己可见 without any pick.
        assertEquals("仅自己可见", ((TextView) education.requireView().findViewById(R.id.tvSelectOpen)).getText().toString());
        type(education, R.id.etOrgName, "北京体育大学");
        type(education, R.id.etSalary, "运动训练");
        tap(s, education, "提交");
        ApiServer.Request add = s.request("api/space/user_career_record_add_action");
        assertEquals("5", add.form.get("source"));
        assertEquals("北京体育大学", add.form.get("college_name"));
        assertEquals("运动训练", add.form.get("major"));
        // With the default visibility untouched, source_id is 2. The work test, which picks the
        // wheel's first item, sends 1.
        assertEquals("2", add.form.get("source_id"));
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void theWorkFormIsFilledThroughItsPickersAndSentWithItsTimes() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-add-experience", AddExperienceActivity.class, null);
        Fragment work = page(s);
        assertEquals(WorkExperienceFragment.class, work.getClass());
        type(work, R.id.etOrgName, "浪花游泳俱乐部");
        type(work, R.id.etPosition, "主教练");
        type(work, R.id.etWorkContent, "带少儿班");
        s.touch("请选择开始时间");
        // Year wheels start at 1900, so index 2019 - 1900 = 119 selects 2019.
        Screen.shownWheel().setCurrentItem(2019 - 1900);
        s.clickText("确定");
        s.touch("请选择结束时间");
        Screen.shownWheel().setCurrentItem(2020 - 1900);
        s.clickText("确定");
        s.touch("请选择薪资");
        // Salary wheel item 1 is the 5000-8000 range checked below.
        Screen.shownWheel().setCurrentItem(1);
        s.clickText("确定");
        s.touch("仅自己可见");
        Screen.shownWheel().setCurrentItem(0);
        s.clickText("确定");
        s.touch("提交");
        ApiServer.Request add = s.request("api/space/user_career_record_add_action");
        assertEquals("1", add.form.get("source"));
        assertEquals("浪花游泳俱乐部", add.form.get("corporate_name"));
        // Only the picked year is checked; month and day come from the picker's defaults.
        assertTrue(add.form.get("start_time"), add.form.get("start_time").matches("2019-\\d\\d-\\d\\d"));
        assertTrue(add.form.get("end_time"), add.form.get("end_time").matches("2020-\\d\\d-\\d\\d"));
        assertEquals("5000-8000", add.form.get("salary"));
        assertEquals("1", add.form.get("source_id"));
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void editingAWorkEntryFillsItsFormAndSendsItUnderItsId() {
        Screen.login("7", "1");
        // edittype names the form field that carries editid. info prefills the form, and its time
        // range holds both ends.
        Bundle extras = Screen.extras("editid", "15", "edittype", "work_experience_id",
                "info", "{\"corporate_name\":\"浪花游泳俱乐部\",\"position_title\":\"主教练\",\"work_describe\":\"带少儿班\",\"salary\":\"5000-8000\",\"time\":\"2019.01-2020.06\"}");
        Screen s = Screen.open("coach-add-experience", AddExperienceActivity.class, extras);
        assertTrue(s.texts().toString(), s.texts().contains("工作经历"));
        assertEquals("浪花游泳俱乐部", s.text("etOrgName"));
        // The range 2019.01-2020.06 is split at the dash, so the start field shows 2019.01.
        assertEquals("2019.01", s.text("tvTimeStart"));
        s.type("etPosition", "总教练");
        s.clickText("修改");
        ApiServer.Request edit = s.request("api/space/user_career_record_add_action");
        assertEquals("15", edit.form.get("work_experience_id"));
        assertEquals("总教练", edit.form.get("position_title"));
        assertEquals("5000-8000", edit.form.get("salary"));
        // The start time is sent in the dotted form taken from info, not the dashed form the
        // picker produces.
        assertEquals("2019.01", edit.form.get("start_time"));
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void aCertificateIsSentWithItsTypedFields() {
        Screen.login("7", "1");
        // An empty editid with a kind still opens just that kind's form, as a new entry.
        Screen s = Screen.open("coach-add-experience", AddExperienceActivity.class,
                Screen.extras("editid", "", "edittype", "CertificateAuthentication"));
        assertTrue(s.texts().toString(), s.texts().contains("证书认证"));
        s.type("etOrgName", "游泳教练员证");
        s.type("etPosition2", "官网查询");
        s.type("etPosition3", "No.2026");
        s.clickText("提交");
        ApiServer.Request add = s.request("api/space/user_career_record_add_action");
        assertEquals("2", add.form.get("source"));
        assertEquals("游泳教练员证", add.form.get("honor_title"));
        assertEquals("官网查询", add.form.get("query_method"));
        assertEquals("No.2026", add.form.get("certificate_number"));
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void aCareerEntryIsSentWithItsTitleAndPickedTime() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-add-experience", AddExperienceActivity.class, null);
        s.clickText("职业经历");
        assertEquals(OccupationFragment.class, page(s).getClass());
        // The career form's picture button must be tappable.
        Screen.tappable(page(s).requireView().findViewById(R.id.ivUploadPic), "ivUploadPic");
        s.touch("请输入职业名称");
        type(page(s), R.id.etDes, "国家级游泳教练");
        s.touch("请选择时间");
        // Confirming the date picker unchanged fills the time as yyyy-MM-dd, and that same text is
        // sent as career_time.
        s.clickText("确定");
        String time = ((TextView) page(s).requireView().findViewById(R.id.tvSelectTime)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2}"));
        tap(s, page(s), "提交");
        ApiServer.Request add = s.request("api/space/user_career_record_add_action");
        assertEquals("3", add.form.get("source"));
        assertEquals(time, add.form.get("career_time"));
        assertEquals("国家级游泳教练", add.form.get("career_title"));
    }

    @Test
    public void aKindWithoutAFormIsLeftOutSoThePickedKindOpensItsForm() {
        Screen.login("7", "1");
        // This answer set adds a kind with no form, 获奖经历, which must not appear as a tab.
        Screen s = Screen.open("coach-add-experience-more-kinds", AddExperienceActivity.class, null);
        assertFalse(s.texts().toString(), s.texts().contains("获奖经历"));
        s.clickText("工作经历");
        // Wheel item 4 opens the education tab. The formless kind is skipped, so the wheel's fifth
        // kind is education, matching the fifth tab.
        Screen.shownWheel().setCurrentItem(4);
        s.clickText("确定");
        assertEquals(EducationFragment.class, page(s).getClass());
    }
}
