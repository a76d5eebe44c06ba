/*
 * Drives the athlete declaration home on several reply sets, with each test waiting through Await
 * until its first data has arrived. The tests cover four things. The first is the athlete header,
 * whose refusal reason shows only after a tap. The second is the tip opening the declaration
 * documents. The third is the two week tabs asking with source 0 and 1 and opening a draft or a
 * refused week. The fourth is the declare menu, which closes on llView and offers the late
 * declaration for this week. tapOnShownPage picks a row only on the page the ViewPager shows,
 * since a neighbouring page stays attached too.
 */
package com.lornenex.module.athlete_declaration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.athlete_declaration.ui.activity.AthleteDeclarationApplyMainActivity;
import com.lornenex.module.athlete_declaration.ui.activity.AthleteDeclarationNotCheckShowActivity;
import com.lornenex.module.athlete_declaration.ui.activity.AthleteDeclarationShowActivity;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The athlete's declaration home: the registered athlete's header for the user; a refused registration tells its
 * reason when tapped; the tip opens the server's declaration documents; the two week tabs list the declarations,
 * a draft opening its form and a refused one, after its reason, the form to mend; the declare button offers the weeks.
 */
@RunWith(RobolectricTestRunner.class)
public class AthleteDeclarationApplyMainActivityTest {

    @Test
    public void showsTheAthleteAndTheRefusalReasonOnTap() {
        Screen.login("7", "1");
        Screen s = Screen.open("athlete-main", AthleteDeclarationApplyMainActivity.class, null);
        // Waits until the name has arrived, so the header fields below are read after the reply.
        Await.until(s, () -> "李四".equals(s.textNow("tvName")));
        assertEquals("7", s.request("api/ydysp/apply_index_header").form.get("uid"));
        assertEquals("李四", s.text("tvName"));
        assertEquals("男", s.text("tvSex"));
        assertEquals("游泳", s.text("tvProject"));
        assertEquals("省游泳队", s.text("tvOrg"));
        assertEquals("审核未通过", s.text("tvApplyInfo"));
        // The reason stays hidden until tvApplyInfo is tapped.
        assertFalse(s.texts().contains("证件照不清晰"));
        s.click("tvApplyInfo");
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("证件照不清晰"));
    }

    @Test
    public void theTipOpensTheDeclarationDocuments() {
        Screen.login("7", "1");
        Screen s = Screen.open("modb-athlete-explain", AthleteDeclarationApplyMainActivity.class, null);
        // The tip is tapped only once the documents request has gone out.
        Await.until(s, () -> !s.requests("api/ydysp/apply_explain_list").isEmpty());
        s.click("tvShowTip");
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("申报说明"));
        assertTrue(texts.contains("申报条件"));
        assertTrue(texts.contains("材料清单"));
    }

    @Test
    public void theWeekTabsOpenADraftOrTheRefusedWeek() {
        Screen.login("7", "1");
        Screen s = Screen.open("athlete-weeks", AthleteDeclarationApplyMainActivity.class, null);
        Await.until(s, () -> s.texts().contains("第18周"));
        // The first tab asks with source 0; 本周补报 asks again with source 1.
        assertEquals("0", s.request("api/ydysp/apply_list").form.get("source"));
        assertTrue(s.texts().toString(), s.texts().contains("第19周"));
        s.clickText("本周补报");
        assertEquals("1", s.request("api/ydysp/apply_list").form.get("source"));
        // 第19周 is a draft, so its row opens the declaration form for apply 31.
        tapOnShownPage(s, "第19周");
        assertEquals(AthleteDeclarationShowActivity.class, s.top().getClass());
        assertEquals("31", s.top().getIntent().getStringExtra("applyId"));
        s.top().finish();
        s.driver.run(500);
        // 第18周 was refused, so its row first shows the reason, and 去修改 opens the form to mend at
        // page 2.
        tapOnShownPage(s, "第18周");
        assertTrue(s.texts().toString(), s.texts().contains("用药说明不全"));
        s.clickText("去修改");
        assertEquals(AthleteDeclarationNotCheckShowActivity.class, s.top().getClass());
        assertEquals("30", s.top().getIntent().getStringExtra("applyId"));
        assertEquals("2", s.top().getIntent().getStringExtra("PAGE"));
    }

    @Test
    public void theDeclareButtonOffersTheWeeks() {
        Screen.login("7", "1");
        Screen s = Screen.open("athlete-weeks", AthleteDeclarationApplyMainActivity.class, null);
        Await.until(s, () -> s.texts().contains("第18周"));
        s.clickText("申报");
        // Tapping llView closes the menu without a choice, so 补报本周 is gone.
        s.click("llView");
        assertFalse(s.texts().toString(), s.texts().contains("补报本周"));
        s.clickText("申报");
        s.clickText("补报本周");
        assertEquals(AthleteDeclarationShowActivity.class, s.top().getClass());
        // The late declaration opens the form with SOURCE 1, the same value the late tab sends.
        assertEquals("1", s.top().getIntent().getStringExtra("SOURCE"));
    }

    /** Taps the list row showing these words on the page the pager shows, as a finger does. */
    private static void tapOnShownPage(Screen s, String words) {
        // seen first, so that a page still sliding comes to rest
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) s.seenView("viewPager");
        View label = null;
        // Keeps the first match whose left edge lies within the window's width, so the same words
        // on the page off to the side, at a negative or too-large x, are skipped.
        for (int i = 0; i < pager.getChildCount() && label == null; i++) {
            View found = Screen.withText(pager.getChildAt(i), words);
            int[] at = new int[2];
            if (found != null) found.getLocationInWindow(at);
            if (found != null && at[0] >= 0 && at[0] < pager.getRootView().getWidth()) label = found;
        }
        if (label == null) throw new AssertionError("the shown page has no " + words + "; texts: " + s.texts());
        View row = label;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        s.tap(row, words);
    }
}
