/*
 * Runs OrderInvoiceInfoActivity both on its own and opened from OrderPayActivity's invoice row.
 * Confirming checks the title first, then the note, with an email given, and for a company title
 * the tax number. A valid confirm finishes with RESULT_OK and returns the invoice as query text in
 * mInvoiceUrl and the title in etInvoceTaiTou. It also stores the title under fapiao_title. The
 * title type is picked on a wheel, where item 0 is 个人 and item 1 is 企业.
 */
package com.lornenex.module.viprenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.common.widget.bar.TitleBar;
import com.lornenex.module.viprenew.ui.activity.OrderInvoiceInfoActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order's invoice: title, email and note are required, the title type is picked from the row that asks for it, a company title also its tax number; confirmed, the invoice goes back to the payment as query text and is remembered. */
@RunWith(RobolectricTestRunner.class)
public class OrderInvoiceInfoActivityTest {

    /**
     * The same 确定 text also closes the wheel picker, so confirm is called only when no wheel is
     * shown.
     */
    private static void confirm(Screen s) {
        s.clickText("确定");
    }

    @Test
    public void aCompanyInvoiceNeedsItsTaxNumber() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, OrderInvoiceInfoActivity.class, null);
        // With every field empty, the title is the first one checked.
        confirm(s);
        assertEquals("请输入发票抬头", Screen.toast());
        s.type("etInvoceTaiTou", "浪花俱乐部");
        s.type("etInvoceEmail", "a@b.cn");
        confirm(s);
        // The email is given, so the next thing missing is the note.
        assertEquals("请输入备注", Screen.toast());
        s.type("etInvoceNote", "会员费");
        s.touch("请选择抬头类型");
        // Item 1 is 企业. The 确定 after it closes the wheel, and the confirm that follows submits.
        Screen.shownWheel().setCurrentItem(1);
        s.clickText("确定");
        confirm(s);
        // 企业 needs a tax number, and without one the screen stays open.
        assertEquals("请输入税号", Screen.toast());
        assertFalse(s.top().isFinishing());
    }

    @Test
    public void aPersonalInvoiceGoesBackToThePayment() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, OrderInvoiceInfoActivity.class, null);
        Activity screen = s.top();
        // The title is typed with spaces around it and is returned trimmed.
        s.type("etInvoceTaiTou", " 张三 ");
        s.type("etInvoceEmail", "a@b.cn");
        s.type("etInvoceNote", "会员费");
        // The wheel opens on 个人, so closing it at once keeps the personal type.
        s.click("tvInvoiceTaitouType");
        s.clickText("确定");
        confirm(s);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // Each value is percent-encoded. The default pick sends fapiao_title_type 1, and a
        // personal title leaves fapiao_shuihao empty at the end.
        assertEquals("&fapiao_type=1&fapiao_title=%E5%BC%A0%E4%B8%89&fapiao_note=%E4%BC%9A%E5%91%98%E8%B4%B9&email=a%40b.cn&fapiao_title_type=1&fapiao_shuihao=", result.getStringExtra("mInvoiceUrl"));
        assertEquals("张三", result.getStringExtra("etInvoceTaiTou"));
        // The trimmed title is remembered through SPUtils for later invoices.
        assertEquals("张三", SPUtils.getString2("fapiao_title", ""));
    }

    /** From the payment's 发票 row: 企业 shows the tax number's field, 个人 hides it. */
    @Test
    public void theTaxNumberShowsForACompanyOnly() {
        Screen.login("7", "1");
        // Opens the payment for order SN2031 and reaches the invoice screen from its 填写发票信息 row.
        Screen s = Screen.open("order-pay-invoice", com.lornenex.module.viprenew.ui.activity.OrderPayActivity.class, Screen.extras("order_number", "SN2031", "order_to", "course", "price", "¥680"));
        s.swipedTo("填写发票信息");
        s.clickText("填写发票信息");
        assertEquals(OrderInvoiceInfoActivity.class, s.top().getClass());
        // Picking 企业, item 1, shows etInvoceNum.
        s.touch("请选择抬头类型");
        Screen.shownWheel().setCurrentItem(1);
        s.clickText("确定");
        s.seenView("etInvoceNum");
        // Touching the shown 企业 reopens the wheel, and item 0 switches back to 个人.
        s.touch("企业");
        Screen.shownWheel().setCurrentItem(0);
        s.clickText("确定");
        // With 个人 chosen, etInvoceNum is hidden and the email field is still shown.
        assertFalse("个人 still shows the tax number", s.driver.view("etInvoceNum").isShown());
        s.seenView("etInvoceEmail");
    }
}
