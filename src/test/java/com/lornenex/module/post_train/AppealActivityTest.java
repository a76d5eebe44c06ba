package com.lornenex.module.post_train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.post_train.ui.AppealActivity;
import com.lornenex.module.post_train.ui.AppealSubmitActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Appeals: the coach's bans are listed; only an open one leads to the appeal form, which shows the rules for that ban and refuses to send without a proof picture. */
@RunWith(RobolectricTestRunner.class)
public class AppealActivityTest {

    @Test
    public void onlyAnOpenBanLeadsToAnAppealThatNeedsAProof() {
        Screen.login("7", "2");
        Screen s = Screen.open("appeal", AppealActivity.class, null);
        s.driver.run(1500);
        assertTrue(s.texts().toString(), s.texts().contains("违规带训"));
        assertTrue(s.texts().contains("禁赛申诉"));
        View open = s.row("rvList", 1);
        s.click(s.row("rvList", 0), "btView");
        assertEquals(AppealActivity.class, s.top().getClass());
        s.click(open, "btView");
        assertEquals(AppealSubmitActivity.class, s.top().getClass());
        assertEquals("92", s.request("api/station/appeal_ss_info_pull").form.get("pull_id"));
        assertTrue(s.texts().toString(), s.texts().contains("请上传证明材料"));
        s.type("etReasonInfo", "已补交资料");
        s.click("btView");
        assertEquals("请上传申诉证明", Screen.toast());
        assertTrue(s.requests("api/station/prohibit_pull_b_list_action").isEmpty());
    }
}
