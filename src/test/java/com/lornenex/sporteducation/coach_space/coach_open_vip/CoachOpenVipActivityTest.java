package com.lornenex.sporteducation.coach_space.coach_open_vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import androidx.fragment.app.FragmentActivity;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Opening a coach VIP: the user's membership from the server; paying needs the agreement read and accepted (declining leaves it unticked), then opens the order's payment. */
@RunWith(RobolectricTestRunner.class)
public class CoachOpenVipActivityTest {

    @Test
    public void payingNeedsTheAgreementThenOpensTheOrder() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-coach-vip", CoachOpenVipActivity.class, null);
        assertEquals("7", s.request("api/pay/apply_pay_1").form.get("uid"));
        assertEquals("张教练", s.text("tv_user_name"));
        assertEquals("2027-01-01", s.text("tv_vip_end_time"));

        s.clickText("立即开通");
        assertTrue(ShadowToast.showedToast("请阅读《会员服务协议》"));

        s.clickText("《会员服务协议》");
        s.clickText("不同意");
        assertTrue(!s.driver.view("iv_check_status").isSelected());
        s.clickText("《会员服务协议》");
        s.click("iv_cancel_dialog");
        assertTrue(s.texts().toString(), !s.texts().contains("不同意"));
        assertTrue(!s.driver.view("iv_check_status").isSelected());
        s.clickText("我已阅读并同意");
        s.click("iv_agree_bg");
        assertTrue(s.driver.view("iv_check_status").isSelected());
        s.clickText("立即开通");
        Intent pay = s.top().getIntent();
        assertEquals("NO2026001", pay.getStringExtra("order_number"));
        assertEquals("199.00", pay.getStringExtra("price"));
        assertEquals("7", pay.getStringExtra("uid"));
    }

    /** The screen turns while the agreement is up: its saved state can be written (it crashed), 同意 still ticks the box (it ticked the closed screen's). */
    @Test
    public void afterTurningTheScreenAgreeingTicksTheBox() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-coach-vip", CoachOpenVipActivity.class, null);
        s.clickText("《会员服务协议》");
        Parcel.obtain().writeBundle(((FragmentActivity) s.top()).getSupportFragmentManager().findFragmentByTag("mShowReadVipContentDialog").requireArguments());
        s.top().recreate();
        s.driver.run(1500);
        s.click("iv_agree_bg");
        assertTrue(s.driver.view("iv_check_status").isSelected());
    }
}
