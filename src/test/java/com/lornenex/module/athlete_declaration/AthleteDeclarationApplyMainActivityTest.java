package com.lornenex.module.athlete_declaration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.athlete_declaration.ui.activity.AthleteDeclarationApplyMainActivity;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The athlete's declaration home: the registered athlete's header for the user; a refused registration tells its reason when tapped; the tip opens the server's declaration documents. */
@RunWith(RobolectricTestRunner.class)
public class AthleteDeclarationApplyMainActivityTest {

    @Test
    public void showsTheAthleteAndTheRefusalReasonOnTap() {
        Screen.login("7", "1");
        Screen s = Screen.open("athlete-main", AthleteDeclarationApplyMainActivity.class, null);
        Await.until(s, () -> "李四".equals(s.text("tvName")));
        assertEquals("7", s.request("api/ydysp/apply_index_header").form.get("uid"));
        assertEquals("李四", s.text("tvName"));
        assertEquals("男", s.text("tvSex"));
        assertEquals("游泳", s.text("tvProject"));
        assertEquals("省游泳队", s.text("tvOrg"));
        assertEquals("审核未通过", s.text("tvApplyInfo"));
        assertFalse(s.texts().contains("证件照不清晰"));
        s.click("tvApplyInfo");
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("证件照不清晰"));
    }

    @Test
    public void theTipOpensTheDeclarationDocuments() {
        Screen.login("7", "1");
        Screen s = Screen.open("modb-athlete-explain", AthleteDeclarationApplyMainActivity.class, null);
        Await.until(s, () -> !s.requests("api/ydysp/apply_explain_list").isEmpty());
        s.click("tvShowTip");
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("申报说明"));
        assertTrue(texts.contains("申报条件"));
        assertTrue(texts.contains("材料清单"));
    }
}
