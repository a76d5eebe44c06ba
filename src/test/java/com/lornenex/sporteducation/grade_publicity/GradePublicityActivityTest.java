/*
 * Opens GradePublicityActivity with a flag extra and checks what each channel lists and requests.
 * Several tests also check layout: which view a row's date aligns its baseline to, and that a
 * row's views neither overlap nor leave the row. These layout checks need real measured sizes,
 * hence native graphics mode. One test reaches the list through FocusLink instead of opening the
 * activity directly.
 */
package com.lornenex.sporteducation.grade_publicity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.grade_publicity.grade_publicity.GradePublicityActivity;
import com.lornenex.sporteducation.grade_publicity.grade_publicity_detail.GradePublicityDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Grade publicity: the server's rank channels as tabs, each channel's records, a record opening its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GradePublicityActivityTest {

    @Test
    public void listsTheChannelRecordsAndARecordOpensItsDetail() {
        Screen.login("1", "1");
        Screen s = Screen.open("grade-publicity", GradePublicityActivity.class, Screen.extras("flag", "0"));
        assertTrue(s.texts().toString(), s.texts().contains("一级运动员"));
        assertTrue(s.texts().contains("2026年一级运动员公示"));
        assertTrue(s.texts().contains("省体育局"));
        // the channel page asks for its own rank title
        assertEquals("1", s.request("api/rank/rank_public_new_list").form.get("rank_tilte"));

        // Opening row 0 sends its id "88" and source "2" in the detail request.
        s.clickRow("rv_grade_publicity_lsit", 0);
        assertEquals(GradePublicityDetailActivity.class, s.top().getClass());
        assertEquals("88", s.request("api/rank/rank_public_new_detail").form.get("id"));
        assertEquals("2", s.request("api/rank/rank_public_new_detail").form.get("source"));
        assertTrue(s.texts().toString(), s.texts().contains("一级运动员公示详情"));
    }

    @Test
    public void aRecordsDateFollowsItsSymbolOrElseItsSource() {
        Screen.login("1", "1");
        Screen s = Screen.open("grade-publicity", GradePublicityActivity.class, Screen.extras("flag", "0"));
        // Row 0 has no symbol and its tv_symbol is GONE, so its date aligns its baseline to
        // tv_from; row 1 has a symbol, so its date aligns to tv_symbol.
        assertEquals(R.id.tv_from, dateParams(s.row("rv_grade_publicity_lsit", 0)).baselineToBaseline);
        assertEquals(R.id.tv_symbol, dateParams(s.row("rv_grade_publicity_lsit", 1)).baselineToBaseline);
        assertEquals(View.GONE, s.row("rv_grade_publicity_lsit", 0).findViewById(R.id.tv_symbol).getVisibility());
    }

    @Test
    public void aRowWithADocumentNumberShowsItsDateWhole() {
        Screen.login("1", "1");
        Screen s = Screen.open("grade-publicity", GradePublicityActivity.class, Screen.extras("flag", "0"));
        // within asserts that the found date view lies inside row 1's bounds.
        Screen.within(s.seen("2026-11-20"), s.row("rv_grade_publicity_lsit", 1));
    }

    @Test
    public void aLongSourceKeepsItsNumberAndDateBesideIt() {
        Screen.login("1", "1");
        // A plain activity is opened first only so that handleAction has a screen to start the
        // list from.
        Screen s = Screen.open("grade-publicity", android.app.Activity.class, null);
        FocusLink.handleAction(s.top(), "rank_public_new_list", "", "");
        s.seen("市体育局");
        // Swipes the list until the document number shows, since row 2 can start off screen.
        View number = s.swipedTo("杭体竞〔2026〕108号");
        View from = s.row("rv_grade_publicity_lsit", 2).findViewById(R.id.tv_from);
        View date = s.seen("2026-10-15");
        // Each pair checked with apart must not overlap: picture and number, source and date,
        // number and date, source and number.
        Screen.apart(s.row("rv_grade_publicity_lsit", 2).findViewById(R.id.iv_pic), number);
        Screen.apart(from, date);
        Screen.apart(number, date);
        Screen.apart(from, number);
        Screen.within(date, s.row("rv_grade_publicity_lsit", 2));
    }

    /**
     * Casts without checking, so tv_date must stay inside a ConstraintLayout.
     */
    private static ConstraintLayout.LayoutParams dateParams(View row) {
        return (ConstraintLayout.LayoutParams) row.findViewById(R.id.tv_date).getLayoutParams();
    }

    @Test
    public void theAwardNoticesAskTheirOwnListAndShowTheServersRefusal() {
        Screen.login("1", "1");
        Screen s = Screen.open("grade-publicity-refused", GradePublicityActivity.class, Screen.extras("flag", "1"));
        // flag "1" switches to the award-notice list, requested with source "0"; the server's
        // refusal message then shows as a toast.
        assertEquals("0", s.request("api/rank/zqdj_public_grant_list").form.get("source"));
        assertEquals("授予通知暂未发布", Screen.toast());
    }
}
