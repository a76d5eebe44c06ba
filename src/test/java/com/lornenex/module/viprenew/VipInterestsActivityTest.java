/*
 * Drives VipInterestsActivity through Screen with user 7 logged in, opening it against a named set
 * of answers and waiting with Await until the user's name appears before reading the view tree.
 * Each test checks both the form fields of the request the screen sent (uid, vip_source) and what
 * the screen then shows or starts, read from the top activity and its intent extras. Login comes
 * before Screen.open because the first apply_pay_1 request's uid is asserted to equal the
 * logged-in id.
 */
package com.lornenex.module.viprenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.flyco.tablayout.SlidingTabLayout;
import android.graphics.Color;
import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.lornenex.module.viprenew.ui.activity.OrderPayActivity;
import com.lornenex.module.viprenew.ui.activity.VipInterestsActivity;
import com.lornenex.module.Await;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.module.newvip.NewVipHomeActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** VIP benefits: the user's lapsed VIP is shown; buying is refused until the agreement is accepted, then opens the order's payment; a sport student who bought sees the benefits list, a benefit opens its link. */
@RunWith(RobolectricTestRunner.class)
public class VipInterestsActivityTest {

    @Test
    public void buyingNeedsTheAgreementThenOpensThePayment() {
        Screen.login("7", "1");
        Screen s = Screen.open("vip-interests", VipInterestsActivity.class, null);
        // Waiting on the name ties the checks below to the answer having been shown, not to a
        // fixed delay.
        Await.until(s, () -> s.texts().contains("张三"));
        assertEquals("7", s.request("api/pay/apply_pay_1").form.get("uid"));
        List<String> texts = s.texts();
        s.seen("张三");
        s.seen("已过期");
        s.seen("立即开通");
        s.seen("张三");
        s.seen("我已阅读并同意");

        // Without the agreement ticked, the buy button only toasts and VipInterestsActivity stays
        // on top; both are checked, so a silent start of OrderPayActivity would fail.
        s.clickText("立即开通");
        assertEquals("请阅读《会员服务协议》", Screen.toast());
        assertEquals(VipInterestsActivity.class, s.top().getClass());

        // Opening the agreement and tapping iv_agree_bg ticks the box; the second 立即开通 then starts
        // OrderPayActivity, whose order_number and uid extras carry the answer's order and the
        // logged-in id.
        s.clickText("我已阅读并同意");
        s.click("iv_agree_bg");
        s.clickText("立即开通");
        assertEquals(OrderPayActivity.class, s.top().getClass());
        assertEquals("V20260701", s.top().getIntent().getStringExtra("order_number"));
        assertEquals("7", s.top().getIntent().getStringExtra("uid"));
    }

    @Test
    public void aVipWhoMayRenewSeesTheTopGroupInsteadOfThePayBar() {
        Screen.login("7", "1");
        Screen s = Screen.open("vip-interests", VipInterestsActivity.class, null);
        Await.until(s, () -> s.texts().contains("张三"));
        // With this answer the pay bar is gone and the top group is shown; the two checks together
        // catch a screen that shows both or neither.
        assertEquals(View.GONE, s.driver.view("llPayBt").getVisibility());
        assertEquals(View.VISIBLE, s.driver.view("viewGroupTop").getVisibility());
        for (String t : List.of("教练员权益", "体育生权益")) s.seen(t);
        s.clickText("体育生权益");
        // Index 1 is the second tab, 体育生权益, the one just clicked; its title colour must differ
        // from Color.WHITE.
        assertNotEquals("the selected title is not the library's white", Color.WHITE, ((SlidingTabLayout) s.driver.view("tb_layout")).getTitleView(1).getCurrentTextColor());
    }

    @Test
    public void aSportStudentWhoBoughtSeesTheBenefitsList() {
        Screen.login("7", "1");
        // The stored vip_source is set before opening so the first request carries it; the
        // assertion below reads it back as "2" from that request's form.
        SPUtils.putString("vip_source", "2");
        Screen s = Screen.open("vip-interests-bought", VipInterestsActivity.class, null);
        Await.until(s, () -> s.texts().contains("专属咨询"));
        assertEquals("2", s.request("api/pay/apply_pay_1").form.get("vip_source"));
        for (String w : List.of("张三", "已购买", "2026-12-31到期", "课程折扣", "开通会员")) s.swipedTo(w);
        s.swipedTo("专属咨询");
        // A benefit row starts CerificateCourseExamListActivity; it is finished so the next click
        // acts on the benefits screen again.
        s.clickText("专属咨询");
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        s.top().finish();
        s.swipedTo("开通会员");
        s.clickText("开通会员");
        assertEquals(NewVipHomeActivity.class, s.top().getClass());
    }

    @Test
    public void aLoginWhileTheBenefitsShowLoadsThemAgain() {
        Screen.login("7", "1");
        Screen s = Screen.open("vip-interests", VipInterestsActivity.class, null);
        Await.until(s, () -> s.texts().contains("张三"));
        // Later answers come from the renamed set, so 李四 can only appear if the posted
        // LoginStateChange(true) leads to a new request; a screen that ignores the event keeps
        // showing 张三.
        s.answerFrom("vip-interests-renamed");
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.lornenex.sporteducation.eventbuss.LoginStateChange(true));
        s.seen("李四");
    }

    /** The screen turns while the agreement is up: its saved state can be written (it crashed), 同意 still ticks the box (it ticked the closed screen's). */
    @Test
    public void afterTurningTheScreenAgreeingTicksTheBox() {
        Screen.login("7", "1");
        Screen s = Screen.open("vip-interests", VipInterestsActivity.class, null);
        Await.until(s, () -> s.texts().contains("张三"));
        s.clickText("我已阅读并同意");
        // Writing the agreement fragment's arguments into a Parcel checks they can be flattened,
        // as Android does when saving state; the fragment is found through iv_agree_bg, a view
        // inside it.
        Parcel.obtain().writeBundle(FragmentManager.findFragment(s.driver.view("iv_agree_bg")).requireArguments());
        s.top().recreate();
        // Running the driver for 1500 ms lets the recreated activity and its restored fragment
        // settle before iv_agree_bg is looked up and clicked.
        s.driver.run(1500);
        s.click("iv_agree_bg");
        s.clickText("立即开通");
        assertEquals(OrderPayActivity.class, s.top().getClass());
    }
}
