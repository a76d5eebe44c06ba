package com.lornenex.module.newvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The pass benefits page, which nothing in the app starts (opened from its manifest entry): it opens on the user's pass type among the server's passes; another tab shows its pass with price and benefits, a benefit its detail. */
@RunWith(RobolectricTestRunner.class)
public class NewQuanYiActivityTest {

    @After
    public void closeCompose() {
        ComposeNodes.close();
    }

    @Test
    public void showsThePassesAndTheirBenefits() {
        Screen.login("7", "1");
        Screen s = Screen.open("quanyi", NewQuanYiActivity.class, null);
        Await.until(s, () -> ComposeNodes.texts(s).contains("学员年卡"));
        assertEquals("1", s.request("api/pass/pass_benefits_detail").form.get("pass_type"));
        assertTrue(ComposeNodes.texts(s).toString(), ComposeNodes.texts(s).containsAll(List.of("教练通行证", "学员通行证", "未开通", "立即开通", "成绩档案", "终身成绩档案")));
        ComposeNodes.tap(s, "教练通行证");
        Await.until(s, () -> ComposeNodes.texts(s).contains("教练年卡"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.containsAll(List.of("2026-12-31到期", "限时八折", "立即续费", "教练专属权益", "课程折扣", "NEW", "全部课程八折", "每年可用十次")));
        ComposeNodes.tap(s, "优先报名");
        Await.until(s, () -> ComposeNodes.texts(s).contains("赛事优先报名"));
    }
}
