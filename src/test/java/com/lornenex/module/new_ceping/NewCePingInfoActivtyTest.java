package com.lornenex.module.new_ceping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.NewsDetailActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** A released assessment's info: the first tab shows its exam site, read only (no sign-up button); the other tabs keep its examiners, list its sign-ups and show its sign-in code. */
@RunWith(RobolectricTestRunner.class)
public class NewCePingInfoActivtyTest {

    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
    }

    @Test
    public void showsTheSiteWithoutSignUp() {
        Screen.login("7", "1");
        Screen s = Screen.open("swim-register", NewCePingInfoActivty.class, Screen.extras("json", "{\"b\":\"21\",\"c\":\"5\",\"d\":\"1\",\"e\":\"2\"}"));
        Await.until(s, () -> s.texts().contains("市游泳馆考点"));
        assertEquals("21", s.request("api/grade/baoming_detail").form.get("kaodian_id"));
        assertTrue(s.texts().contains("测评发布"));
        assertEquals(View.GONE, s.driver.view("btSure").getVisibility());
    }

    @Test
    public void theOtherTabsKeepTheExaminersListTheSignUpsAndShowTheCode() {
        Screen.login("7", "1");
        Screen s = Screen.open("ceping-info", NewCePingInfoActivty.class, Screen.extras("json", "{\"b\":\"21\",\"c\":\"5\",\"d\":\"1\",\"e\":\"2\"}"));
        s.clickText("考评员");
        assertEquals("5", s.request("api/grade/exam_release_examiner_edit").form.get("apply_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("王主考", "李副考", "张副考", "请提前半小时到场")));
        s.clickText("提交");
        ApiServer.Request saved = s.request("api/grade/exam_release_examiner_edit_action");
        assertEquals("51", saved.form.get("examiner_uid"));
        assertEquals("52,53", saved.form.get("deputy_examiner_uid"));
        assertEquals("保存成功", Screen.toast());

        s.clickText("报名信息");
        Await.until(s, () -> ComposeNodes.texts(s).contains("李小红"));
        assertEquals("5", s.request("api/grade/kd_bm_infor_list").form.get("apply_id"));
        assertTrue(ComposeNodes.texts(s).toString(), ComposeNodes.texts(s).containsAll(List.of("报名人数", "张小明", "13800001111", "李小红")));
        s.clickTitleRight();
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").toString().contains("\"测评报名名单\""));
        ComposeNodes.clickText(s, "李小红");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("89", s.top().getIntent().getStringExtra("arc_id"));
        s.top().finish();

        s.clickText("签到二维码");
        assertEquals("21", s.request("api/grade/cpfb_sign_erweima_list").form.get("kaodian_id"));
        // saving needs the gallery's media store, which Robolectric cannot decode into
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("签到时间：2024-06-01 08:00", "考生到场后扫码签到", "保存图片")));
    }

    /** The sign-in code page is taller than the window: it scrolls, so 保存图片 under the code can be reached and tapped. */
    @Test
    public void theSignInCodePageScrollsToItsSaveButton() {
        Screen.login("7", "1");
        Screen s = Screen.open("ceping-info", NewCePingInfoActivty.class, Screen.extras("json", "{\"b\":\"21\",\"c\":\"5\",\"d\":\"1\",\"e\":\"2\"}"));
        s.clickText("签到二维码");
        s.swipedTo("保存图片");
        s.seenView("getPhoto");
    }

    /** A sign-in code the server answers with 8888 shows the server's notice over the code tab. */
    @Test
    public void aSignInCodeAnsweredWith8888ShowsTheNotice() {
        Screen.login("7", "1");
        Screen s = Screen.open("ceping-info-code-8888", NewCePingInfoActivty.class, Screen.extras("json", "{\"b\":\"21\",\"c\":\"5\",\"d\":\"1\",\"e\":\"2\"}"));
        s.clickText("签到二维码");
        assertTrue(s.texts().toString(), s.texts().contains("请先完成实名认证"));
    }
}
