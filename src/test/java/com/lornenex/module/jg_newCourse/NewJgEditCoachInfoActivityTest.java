package com.lornenex.module.jg_newCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * A coach completing his profile for the coach plan: the server's profile, price, introduction, certificates
 * (a certified one with its badge) and the coach's dynamics; submitting without agreeing to the plan asks for
 * the agreement; agreed, the typed price goes out with the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class NewJgEditCoachInfoActivityTest {

    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
    }

    @Test
    public void submitsTheProfileOnceTheAgreementIsTicked() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-coach-info", NewJgEditCoachInfoActivity.class, null);
        Await.until(s, () -> ComposeNodes.texts(s).contains("今天带学员练蛙泳"));
        assertEquals("7", s.request("api/CoachCourse/coach_dynamic_info_list").form.get("to_uid"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.contains("完善教练信息"));
        assertTrue(texts.toString(), texts.contains("救生员证"));
        assertTrue(texts.contains("已认证"));
        assertTrue(texts.contains("新学期招生"));
        ComposeNodes.type(s, "260");
        ComposeNodes.clickText(s, "提交");
        assertTrue(s.texts().toString(), s.texts().contains("请阅读并同意加入《教练计划协议》"));
        s.clickText("确定");
        ComposeNodes.clickText(s, "我已阅读并同意");
        ComposeNodes.clickText(s, "提交");
        Map<String, String> sent = s.request("api/CxcyXljd/jly_zyfz_jh_information_submit_action").form;
        assertEquals("260", sent.get("ks_price"));
        assertEquals("十年游泳教学经验", sent.get("content"));
        assertEquals("9", sent.get("information_data"));
    }
}
