/*
 * Covers the primary-school coach sign-up form under Robolectric, with each test opening it with
 * an examId of 15 and an empty baomingId. On open the screen asks baoming_select_info for the exam
 * and fills its fields from the reply. The pickers share one wheel dialog, which pick reads and
 * confirms. A short ID number stops the submit before baoming_add is sent, while a full entry is
 * posted and the screen then closes.
 */
package com.lornenex.sporteducation.coach.primary_coach_signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.widget.wheelview.WheelView;
import com.lornenex.sporteducation.widget.wheelview.adapters.AbstractWheelTextAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The primary-school coach sign-up form: filled from the server's earlier entry, its pickers offering the server's options, an ID number checked for length, a photo slot that shows before its photo, the whole entry sent. */
@RunWith(RobolectricTestRunner.class)
public class PrimaryCoachSignupActivityTest {

    @Test
    public void aShortIdNumberIsRefused() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-primary-signup", PrimaryCoachSignupActivity.class, Screen.extras("examId", "15", "baomingId", ""));
        // Fourteen characters, short of the 18 in the number accepted later, so the length check
        // refuses it.
        s.type("et_id_card", "33010219900101");
        s.click("tv_signup");
        // The expected toast is read from the string resource, so the check follows any change to
        // its wording.
        assertTrue(ShadowToast.showedToast(s.top().getString(R.string.primary_coach_id_card_num_length_short)));
        assertTrue(s.requests("api/coach/baoming_add").isEmpty());
    }

    @Test
    public void anIdCardPhotoSlotShowsBeforeItsPhotoAndOffersTheAlbum() {
        Screen.login("7", "2");
        Screen s = Screen.open("app1-primary-pickers", PrimaryCoachSignupActivity.class, Screen.extras("examId", "15", "baomingId", ""));
        // Tapping an empty ID-card photo slot offers a source choice, and the album option must be
        // found on screen.
        s.click("iv_choose_id_card_photo_front");
        s.seen("相册");
    }

    @Test
    public void thePickersOfferTheServersOptionsAndTheSchoolsOfTheChosenProvince() {
        Screen.login("7", "2");
        Screen s = Screen.open("app1-primary-pickers", PrimaryCoachSignupActivity.class, Screen.extras("examId", "15", "baomingId", ""));
        s.click("tv_xueli");
        assertEquals(List.of("本科", "硕士"), pick(s, 1));
        assertEquals("硕士", s.text("tv_xueli"));

        // The school picker offers the schools of the province just picked: after the second
        // province is chosen, its two schools are listed.
        s.click("tv_province");
        assertEquals(List.of("浙江", "江苏"), pick(s, 1));
        assertEquals("江苏", s.text("tv_province"));
        s.click("tv_school");
        assertEquals(List.of("南京体育学院", "苏州大学"), pick(s, 1));
        assertEquals("苏州大学", s.text("tv_school"));
    }

    /** The options the shown picker's wheel offers; turns it to one and confirms. */
    private static List<String> pick(Screen s, int index) {
        // Every picker shows the same wheel view and confirm button, so this one helper serves all
        // of them.
        WheelView wheel = (WheelView) s.driver.view("wv_single");
        AbstractWheelTextAdapter options = (AbstractWheelTextAdapter) wheel.getViewAdapter();
        List<String> texts = new ArrayList<>();
        // The options are read before the wheel is turned, so the returned list is exactly what
        // the picker offered.
        for (int i = 0; i < options.getItemsCount(); i++) texts.add(options.getItemText(i).toString());
        // Index 1 picks the second option, which is why each field then shows the second name.
        wheel.setCurrentItem(index);
        s.click("tv_true");
        return texts;
    }

    @Test
    public void theFilledFormIsSentWithThePickedOptions() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-primary-signup", PrimaryCoachSignupActivity.class, Screen.extras("examId", "15", "baomingId", ""));
        // The select-info request sends the exam id taken from the extra.
        Map<String, String> asked = s.request("api/coach/baoming_select_info").form;
        assertEquals("15", asked.get("exam_id"));
        assertEquals("张教练", s.text("et_name"));
        assertEquals("杭州师范大学", s.text("tv_school"));
        Activity screen = s.top();

        s.type("et_id_card", "330102199001011234");
        s.click("tv_signup");
        Map<String, String> sent = s.request("api/coach/baoming_add").form;
        assertEquals("15", sent.get("exam_id"));
        assertEquals("7", sent.get("uid"));
        assertEquals("330102199001011234", sent.get("idcard"));
        assertEquals("张教练", sent.get("realname"));
        // Education, item, province and point go up as codes rather than the names shown, and the
        // one-inch photo goes up as a url.
        assertEquals("4", sent.get("education"));
        assertEquals("12", sent.get("item"));
        assertEquals("33", sent.get("kaodian_province"));
        assertEquals("71", sent.get("kaodian_id"));
        assertEquals("b1", sent.get("basic_subject"));
        assertEquals("http://example.invalid/p/1.jpg", sent.get("an_inch_photo"));
        assertTrue(ShadowToast.showedToast("报名成功"));
        assertTrue(screen.isFinishing());
    }
}
