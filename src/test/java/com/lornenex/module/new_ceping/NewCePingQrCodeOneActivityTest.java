package com.lornenex.module.new_ceping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubs.apiserver.ApiServer;

/** An exam site's sign-in code, as the link "jgqd" opens it: the site's texts first; an id card and a picked level open the code screen, which asks for that examinee's code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewCePingQrCodeOneActivityTest {

    @Test
    public void anIdCardAndALevelOpenTheExamineesCode() {
        Screen.login("7", "1");
        Screen s = Screen.open("ceping-code", NewCePingQrCodeOneActivity.class, Screen.extras("id", "21"));
        ApiServer.Request first = s.request("api/grade/cpfa_cxcsry_information_list");
        assertEquals("21", first.form.get("kaodian_id"));
        assertEquals("", first.form.get("search_content"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("考生签到", "市游泳馆考点", "签到时间：2024-06-01 08:00", "请输入身份证号查询签到码")));
        s.clickText("查询");
        assertEquals(1, s.requests("api/grade/cpfa_cxcsry_information_list").size());

        s.type("etInput", "330102200801011234");
        s.clickText("请选择等级");
        s.clickText("确定");
        assertEquals("一级", s.text("tvLevel"));
        s.clickText("查询");
        assertEquals("1", s.requests("api/grade/cpfa_cxcsry_information_list").get(1).form.get("rank"));
        assertEquals(NewCePingQrCodeActivity.class, s.top().getClass());
        assertEquals("330102200801011234", s.top().getIntent().getStringExtra("idcard"));
        ApiServer.Request code = s.request("api/grade/cpfa_cxcsry_information_list");
        assertEquals("330102200801011234", code.form.get("search_content"));
        assertEquals("21", code.form.get("kaodian_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("考生签到", "市游泳馆考点", "请勿外传")));
    }

    @Test
    public void theLinksPageReadsUnderItsBarAndTheCode() {
        Screen.login("7", "1");
        Screen s = Screen.open("ceping-code", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "jgqd", "21", "");
        s.driver.run(1500);
        assertEquals(NewCePingQrCodeOneActivity.class, s.top().getClass());
        Screen.above(s.seen("考生签到"), s.driver.view("etInput"));
        // the words lie on the page's picture, the server's blue logo96 (Robolectric's bitmaps hold no pixels to read)
        com.lornenex.module.Await.until(s, () -> ((android.widget.ImageView) s.driver.view("imgBg")).getDrawable() != null);
        for (String w : new String[] {"市游泳馆考点", "签到时间：2024-06-01 08:00", "请选择等级", "查询"}) Screen.readableOn((android.widget.TextView) s.seen(w), 0xFF2A7AD8, w);
        s.type("etInput", "330102200801011234");
        s.clickText("查询");
        assertEquals(NewCePingQrCodeActivity.class, s.top().getClass());
        Screen.above(s.seen("考生签到"), s.driver.view("imgCode"));
        // the code screen's words lie on the same blue picture
        com.lornenex.module.Await.until(s, () -> ((android.widget.ImageView) s.driver.view("imgBg")).getDrawable() != null);
        for (String w : new String[] {"市游泳馆考点", "签到时间：2024-06-01 08:00", "请输入身份证号查询签到码", "请勿外传"}) Screen.readable((android.widget.TextView) s.seen(w), w);
    }

    @Test
    public void theSitesPicturesAndWordsSitWhereTheLayoutPlacesThem() {
        Screen.login("7", "1");
        Screen s = Screen.open("ceping-code", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "jgqd", "21", "");
        s.driver.run(1500);
        android.widget.ImageView bg = (android.widget.ImageView) s.driver.view("imgBg"), icon = (android.widget.ImageView) s.driver.view("imgEditStart");
        com.lornenex.module.Await.until(s, () -> bg.getDrawable() != null && icon.getDrawable() != null);
        // the full-screen imgBg takes the blue square background, the 24 dp field icon the orange wide id-card mark
        android.graphics.Bitmap mark = ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap();
        assertEquals("field icon's picture (blue 2a7ad8 is the background)", "e08a2c wide", Integer.toHexString(mark.getPixel(mark.getWidth() / 2, mark.getHeight() / 2) & 0xFFFFFF) + (mark.getWidth() > mark.getHeight() ? " wide" : " square"));
        // the code names the views: tvTitle the page's prompt, tvTime the site, tvTitle2 the sign-in time
        assertEquals(List.of("请输入身份证号查询签到码", "市游泳馆考点", "签到时间：2024-06-01 08:00"), List.of(s.text("tvTitle"), s.text("tvTime"), s.text("tvTitle2")));
    }

    /** The code screen asks again with the picked level's value, as the first screen's query did. */
    @Test
    public void theCodeScreenAsksWithThePickedLevel() {
        Screen.login("7", "1");
        Screen s = Screen.open("ceping-code", NewCePingQrCodeOneActivity.class, Screen.extras("id", "21"));
        s.type("etInput", "330102200801011234");
        s.clickText("请选择等级");
        s.clickText("确定");
        s.clickText("查询");
        assertEquals(NewCePingQrCodeActivity.class, s.top().getClass());
        s.seen("请勿外传");
        List<ApiServer.Request> asked = s.requests("api/grade/cpfa_cxcsry_information_list");
        assertEquals(3, asked.size());
        assertEquals("1", asked.get(2).form.get("rank"));
    }
}
