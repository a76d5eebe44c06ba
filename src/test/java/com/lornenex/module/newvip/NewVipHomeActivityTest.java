package com.lornenex.module.newvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import androidx.fragment.app.FragmentManager;

import com.lornenex.module.Await;
import com.lornenex.module.viprenew.ui.activity.OrderPayActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** The coach VIP page at phone size: the member's name, the selected tier's price and the benefits' title in white on the dark header; the server's tiers, benefits, terms and pay button on the screen, shared by the share icon of its top bar; a tier asks the server again for it; paying needs the terms accepted, then orders the selected tier and opens its payment; the 家长会 tab shows its terms and the server's pay button readable on the header, the button a finger's height, and, with its terms agreed, orders type 3. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp")
public class NewVipHomeActivityTest {

    private static List<String> tiers(Screen s) {
        return s.requests("api/OpenCoachVip/coach_open_vip_list").stream().map(r -> r.form.get("coach_user_vip_type")).toList();
    }

    /** Each of these words, which lie on the page's dark header picture, is shown in white. */
    static void whiteOnHeader(Screen s, String... words) {
        for (String w : words) assertEquals(w, android.graphics.Color.WHITE, ((android.widget.TextView) s.seen(w)).getCurrentTextColor());
    }

    @Test
    public void payingOrdersTheSelectedTierAfterTheTerms() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-vip", NewVipHomeActivity.class, null);
        Await.until(s, () -> s.texts().contains("李教练"));
        for (String t : List.of("未开通会员", "月卡", "季卡", "年卡", "298", "推荐", "教练员会员权益", "专属标识", "我已阅读并同意《教练员会员服务条款》", "立即开通")) s.seen(t);
        whiteOnHeader(s, "李教练", "未开通会员", "298", "教练员会员权益");
        s.seenView("backButton");
        s.click("shareButton");
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").toString().contains("\"开通教练员会员\""));

        int before = tiers(s).size();
        s.clickText("年卡");
        Await.until(s, () -> tiers(s).size() > before);
        assertEquals("2", tiers(s).get(tiers(s).size() - 1));

        s.click("pay");
        assertEquals(0, s.requests("api/pay/apply_coach_vip_action").size());
        s.click("iv_agree_bg");
        s.click("pay");
        Await.until(s, () -> s.top() instanceof OrderPayActivity);
        Map<String, String> order = s.request("api/pay/apply_coach_vip_action").form;
        assertEquals("7", order.get("uid"));
        assertEquals("1", order.get("coach_user_vip_type"));
        assertEquals("298", order.get("price"));
        assertEquals("C20260701", s.top().getIntent().getStringExtra("order_number"));
    }

    @Test
    public void theParentTabPaysOnceItsTermsAreAgreed() {
        Screen.login("7", "1");
        Screen s = Screen.open("parent-vip", NewVipHomeActivity.class, null);
        Await.until(s, () -> s.texts().contains("开通家长会会员 199元/年"));
        Screen.readable((android.widget.TextView) s.seen("我已阅读并同意《体育生会员服务条款》"), "terms");
        android.widget.TextView pay = (android.widget.TextView) s.seen("开通家长会会员 199元/年");
        Screen.readable(pay, "pay");
        assertTrue("pay button " + pay.getHeight() + " px high, under a 48dp touch target", pay.getHeight() >= 48 * pay.getResources().getDisplayMetrics().density);
        s.clickText("我已阅读并同意《体育生会员服务条款》");
        s.clickText("开通家长会会员 199元/年");
        Await.until(s, () -> !s.requests("api/pay/apply_coach_vip_action").isEmpty());
        Map<String, String> order = s.request("api/pay/apply_coach_vip_action").form;
        assertEquals("3", order.get("vip_source"));
        assertEquals("199", order.get("price"));
    }

    /** A page type the app does not know gets no tab, and its name goes to no other page's tab. */
    @Test
    public void anUnknownPageTypeLendsItsNameToNoTab() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-vip-unknown-tab", NewVipHomeActivity.class, null);
        Await.until(s, () -> s.texts().contains("李教练"));
        s.seen("教练员");
        assertFalse(s.texts().toString(), s.texts().contains("直播会员"));
    }

    /** The terms are up as the app goes to the background: the saved state can be written (it crashed) and agreeing still lets the order go. */
    @Test
    public void theTermsUpDoNotStopSavingTheScreen() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-vip", NewVipHomeActivity.class, null);
        Await.until(s, () -> s.texts().contains("李教练"));
        s.click("pay");
        Parcel.obtain().writeBundle(FragmentManager.findFragment(s.driver.view("iv_agree_bg")).requireArguments());
        s.click("iv_agree_bg");
        s.click("pay");
        Await.until(s, () -> s.top() instanceof OrderPayActivity);
    }
}
