/*
 * Drives FahuoActivity through Screen: each test logs in as uid 7 and opens the screen with a
 * "uid" extra of 7. The tests then check the address_list request's uid, the rows drawn from its
 * reply, and what a tap or a confirm leaves behind: the SPUtils "address_info" value, the screen
 * finishing, or the next activity and its intent type.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing a mailing address from the invoice screen: the user's addresses; the tapped one is kept on confirm; the add row opens the address form. */
@RunWith(RobolectricTestRunner.class)
public class FahuoActivityTest {

    @Test
    public void theTappedAddressIsKept() {
        Screen.login("7", "1");
        Screen s = Screen.open("fahuo-addresses", FahuoActivity.class, Screen.extras("uid", "7"));
        // Waits for the second row's text before anything is asserted, so the request and rows are
        // read only once the list has been filled.
        Await.until(s, () -> s.texts().contains("李四 13900000000 宁波市海曙区中山路2号"));
        assertEquals("7", s.request("api/pay/address_list").query.get("uid"));
        for (String words : java.util.List.of("选择邮寄地址", "张三 13800000000 杭州市西湖区文三路1号", "李四 13900000000 宁波市海曙区中山路2号")) s.seen(words);
        // The ListView is taken before the tap so that child 1, the second address (李四), can be
        // checked afterwards.
        ListView list = (ListView) s.driver.view("listview");
        s.touch("李四 13900000000 宁波市海曙区中山路2号");
        // Selection shows through the row's checkbox view being selected, not through a checked
        // state; index 1 is the row just touched.
        assertTrue(list.getChildAt(1).findViewById(com.lornenex.sporteducation.R.id.checkbox).isSelected());
        s.clickText("确定");
        // Confirming stores the chosen row's whole text, name, phone and address joined by spaces,
        // under "address_info".
        assertEquals("李四 13900000000 宁波市海曙区中山路2号", SPUtils.getString2("address_info", ""));
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void theAddRowOpensTheAddressForm() {
        Screen.login("7", "1");
        Screen s = Screen.open("fahuo-addresses", FahuoActivity.class, Screen.extras("uid", "7"));
        s.clickText("添加收货地址");
        assertEquals(AddFaPiaoTitleActiviy.class, s.top().getClass());
        assertEquals("shouhuo", s.top().getIntent().getType());
    }

    /** A reply cut off before its end leaves the screen open with no addresses. */
    @Test
    public void aCutOffReplyShowsNoAddresses() {
        Screen.login("7", "1");
        Screen s = Screen.open("cut-off-reply", FahuoActivity.class, Screen.extras("uid", "7"));
        assertEquals("7", s.request("api/pay/address_list").query.get("uid"));
        // One second of driver time lets any late handling of the broken reply run; a count of 0
        // afterwards shows that no row came from it.
        s.driver.run(1000);
        s.seen("选择邮寄地址");
        assertEquals(0, ((ListView) s.driver.view("listview")).getCount());
    }
}
