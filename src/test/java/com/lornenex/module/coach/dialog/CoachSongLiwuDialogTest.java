package com.lornenex.module.coach.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.coach.gaoneng.activity.CoachGnChongzhiActivity;
import com.lornenex.module.coach.jigou.activity.JgNewSpaceActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Giving energy (the energy count of an organisation's space): the gifts on offer with the second
 * chosen, the count raised and lowered and the gift sent, then the thanks; a gift beyond the balance offers
 * recharging instead, and one not on offer says so.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachSongLiwuDialogTest {

    private static Screen openGifts() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-space-gift", JgNewSpaceActivity.class, Screen.extras("id", "15"));
        s.clickText("860");
        assertEquals("15", s.request("api/space/energy_help_list").form.get("to_uid"));
        return s;
    }

    @Test
    public void sendsTheChosenGiftAndThanks() {
        Screen s = openGifts();
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("浪花教练团", "为TA助力", "余额：100能量", "点赞", "鲜花", "奖杯", "助力20能量")));
        // the chosen gift's name and price show whole, not cut by the list
        seenWhole(s, "鲜花");
        seenWhole(s, "20能量");
        // the stepper's shapes carry their words; a finger on 加 or 减 lands on the shape beneath
        s.touch("加");
        s.touch("加");
        assertEquals("3", s.text("tvNum"));
        s.touch("减");
        assertEquals("2", s.text("tvNum"));
        s.clickText("赠送");
        Map<String, String> sent = s.request("api/space/give_gift_action").form;
        assertEquals("1", sent.get("energy_id"));
        assertEquals("2", sent.get("give_num"));
        assertEquals("15", sent.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("+40", "感谢你的助力", "能量已送达")));
    }

    private static void seenWhole(Screen s, String words) {
        android.view.View v = s.seen(words);
        android.graphics.Rect r = new android.graphics.Rect();
        v.getGlobalVisibleRect(r);
        assertEquals(words + " is cut", v.getHeight(), r.height());
        assertEquals(words + " is cut", v.getWidth(), r.width());
    }

    @Test
    public void aGiftNotOnOfferOrBeyondTheBalanceIsNotSent() {
        Screen s = openGifts();
        s.clickText("金牌");
        assertEquals("该礼物暂不可送", Screen.toast());
        s.clickText("奖杯");
        s.clickText("赠送");
        assertTrue(s.requests("api/space/give_gift_action").isEmpty());
        s.clickText("去充值");
        assertEquals(CoachGnChongzhiActivity.class, s.top().getClass());
    }
}
