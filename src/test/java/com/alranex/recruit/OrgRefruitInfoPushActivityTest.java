package com.alranex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alranex.recruit.ui.activity.OrgRefruitInfoPushActivity;
import com.alranex.recruit.ui.activity.RecruitListMangerActivity;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Publishing a position: an existing one loads into the form and is sent back whole; skills are added one by one and an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class OrgRefruitInfoPushActivityTest {

    private static EditText input(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = input(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    private static EditText dialogInput() {
        Dialog d = ShadowDialog.getLatestDialog();
        return input(d.getWindow().getDecorView());
    }

    /** Lets the province wheel come to rest on a province, as a finger lifting there. */
    private static void turnTo(WheelView wheel, int index) {
        wheel.setCurrentItem(index);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The first city shown on the wheel beside the province wheel. */
    private static String firstCity(WheelView provinces) {
        ViewGroup row = (ViewGroup) provinces.getParent();
        WheelView cities = (WheelView) row.getChildAt(row.indexOfChild(provinces) + 1);
        return ((IPickerViewData) cities.getAdapter().getItem(0)).getPickerViewText();
    }

    /**
     * The wheel turns from 浙江 past 江苏 to 安徽 before 江苏's cities come and 安徽's request gets no
     * answer: 江苏's cities stay 江苏's, and 安徽, turned to again, asks for and picks its own city.
     */
    @Test
    public void citiesThatComeLateStayWithTheirProvince() throws InterruptedException {
        Screen.login("40", "2");
        Screen s = Screen.open("recruit-area", OrgRefruitInfoPushActivity.class, null);
        s.touch("地区");
        WheelView provinces = Screen.shownWheel();
        assertEquals("杭州", firstCity(provinces));
        s.answerFrom("recruit-area-jiangsu");
        turnTo(provinces, 1);
        for (int i = 0; i < 50 && s.requests("api/public/get_city").isEmpty(); i++) Thread.sleep(20);
        Thread.sleep(300);
        s.answerFrom("recruit-push");
        turnTo(provinces, 2);
        s.driver.run(1500);
        s.answerFrom("recruit-area-anhui");
        turnTo(provinces, 2);
        s.driver.run(1500);
        assertEquals("34", s.request("api/public/get_city").form.get("id"));
        assertEquals("合肥", firstCity(provinces));
        // the picker keeps the province wheel where it rests while new cities come in
        provinces.setCurrentItem(2);
        s.clickText("确定");
        assertEquals("安徽合肥", s.text("tvArea"));
    }

    @Test
    public void editsAPositionAndSendsTheFormWhole() {
        Screen.login("40", "2");
        Screen s = Screen.open("recruit-push", OrgRefruitInfoPushActivity.class, Screen.extras("POSITION_ID", "5"));
        assertEquals("游泳教练", s.text("etNameValue"));
        assertEquals("浙江杭州", s.text("tvArea"));
        assertTrue(s.texts().toString(), s.texts().contains("少儿教学"));
        OrgRefruitInfoPushActivity screen = (OrgRefruitInfoPushActivity) s.top();
        s.type("etDes", "负责少儿和成人游泳课");
        s.click("btSave");
        Map<String, String> sent = s.request("api/recruit/position_add_action").form;
        assertEquals("5", sent.get("position_id"));
        assertEquals("游泳教练", sent.get("position_name"));
        assertEquals("8-12K", sent.get("salary"));
        assertEquals("33", sent.get("province"));
        assertEquals("3301", sent.get("city"));
        assertEquals("负责少儿和成人游泳课", sent.get("position_duty"));
        assertEquals("救生,少儿教学", sent.get("position_skill"));
        assertEquals("3年", sent.get("years"));
        assertEquals("本科", sent.get("education"));
        assertEquals("30.27", sent.get("lat"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptySkillIsRefusedAndATypedOneIsSent() {
        Screen.login("40", "2");
        Screen s = Screen.open("recruit-push", OrgRefruitInfoPushActivity.class, null);
        s.clickText("+");
        s.clickText("确定");
        assertEquals("请输入岗位技能要求", Screen.toast());
        dialogInput().setText("持救生员证");
        s.clickText("确定");
        s.click("btSave");
        Map<String, String> sent = s.request("api/recruit/position_add_action").form;
        assertEquals("", sent.get("position_id"));
        assertEquals("持救生员证", sent.get("position_skill"));
        assertEquals("0.0", sent.get("lat"));
    }

    /** A new post, published from the organisation's positions: 薪资, 经验 and 学历 each open the server's options. */
    @Test
    public void aNewPostPicksSalaryExperienceAndEducation() {
        Screen.login("40", "2");
        Screen s = Screen.open("recruit-manage", RecruitListMangerActivity.class, Screen.extras("touid", "40"));
        s.answerFrom("recruit-push");
        s.clickText("发布岗位");
        s.touch("薪资");
        s.clickText("确定");
        s.touch("经验");
        s.clickText("确定");
        s.touch("学历");
        s.clickText("确定");
        s.click("btSave");
        Map<String, String> sent = s.request("api/recruit/position_add_action").form;
        assertEquals("5-8K", sent.get("salary"));
        assertEquals("1年", sent.get("years"));
        assertEquals("大专", sent.get("education"));
    }
}
