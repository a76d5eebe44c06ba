package com.lornenex.module.athlete_declaration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.athlete_declaration.ui.activity.AthDetailItemActivity;
import com.lornenex.module.athlete_declaration.ui.activity.AthleteDeclarationNotCheckShowActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/**
 * A refused week to mend, on the page the list named: the question, the refusal's reason and the medicines; "上一页"
 * asks the page before; "提交" on the last page sends the answer and opens the week's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class AthleteDeclarationNotCheckShowActivityTest {

    @Test
    public void mendsTheRefusedPageAndSubmits() {
        Screen.login("7", "1");
        Screen s = Screen.open("athlete-refused", AthleteDeclarationNotCheckShowActivity.class,
                Screen.extras("applyId", "30", "SOURCE", "0", "PAGE", "2"));
        Await.until(s, () -> s.texts().contains("蛋白粉"));
        assertEquals("2", s.request("api/ydysp/get_apply_subject_info").form.get("page"));
        assertTrue(s.texts().toString(), s.texts().contains("审核不通过说明：用药说明不全"));
        assertTrue(s.texts().toString(), s.texts().contains("2/2"));
        assertTrue(s.texts().toString(), s.texts().contains("肌酸"));
        s.clickText("上一页");
        assertEquals("1", s.request("api/ydysp/get_apply_subject_info").form.get("page"));
        s.clickText("提交");
        ApiServer.Request sent = s.request("api/ydysp/apply_subject_add_action");
        assertEquals("4", sent.form.get("subject_id"));
        assertEquals("1", sent.form.get("is_apply"));
        assertEquals(AthDetailItemActivity.class, s.top().getClass());
    }
}
