/*
 * Tests SignupOrganizationActivity, an institution's sign-up page, on the app2-signup-org data
 * case. The page is either opened directly with jigou_uid 21 or reached through FocusLink's
 * rank_baoming_index action with the same id. The grading records are nested: the page's
 * ll_container holds one view per year, and each year holds its own ll_container of sessions whose
 * headers fold their events. NATIVE graphics mode makes Robolectric draw real pixels during the
 * colour and icon checks.
 */
package com.lornenex.sporteducation.signup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** An institution's sign-up page: its exams, sites, examiners and the grading records by year. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignupOrganizationActivityTest {

    @Test
    public void theGradingRecordsShowEachYearWithItsSessionsAndEvents() {
        Screen.login("7", "1");
        Screen s = Screen.open("app2-signup-org", SignupOrganizationActivity.class, Screen.extras("jigou_uid", "21"));
        for (String w : java.util.Arrays.asList(
                "星星游泳馆", "体育路2号", "赵老师", "2024年考级记录 已举办2场", "2024-04-01", "游泳2级", "2023年考级记录 已举办1场", "游泳3级")) s.seen(w);
        // a session's header folds its events away
        ViewGroup year = (ViewGroup) ((ViewGroup) s.top().findViewById(R.id.ll_container)).getChildAt(0);
        View session = ((ViewGroup) year.findViewById(R.id.ll_container)).getChildAt(0);
        s.tap(session.findViewById(R.id.cl_container), "the session's header");
        // One tap on the header hides the session's rl_bottom.
        assertEquals(View.GONE, session.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void theGradingRecordsReadOnTheirColours() {
        Screen.login("7", "1");
        Screen s = Screen.open("app2-signup-org", SignupOrganizationActivity.class, Screen.extras("jigou_uid", "21"));
        for (String w : new String[] {"2024-03-01", "2024-04-02", "2023-03-02"}) Screen.readable((android.widget.TextView) s.seen(w), w);
        // the year title's words from its 12th character are coloured by a span, on the title's own background
        android.widget.TextView year = (android.widget.TextView) s.seen("2024年考级记录 已举办2场");
        Screen.readable(year, "the year");
        // Only a ColorDrawable background gives a colour to check against; any other background is
        // taken as opaque white.
        android.graphics.drawable.Drawable bg = year.getBackground();
        // A separate TextView carries the span's colour, so the coloured words are checked alone,
        // without the rest of the title.
        android.widget.TextView tail = new android.widget.TextView(s.top());
        tail.setText("举办2场");
        // Every ForegroundColorSpan over the whole title is checked; a title without spans checks
        // nothing here.
        for (android.text.style.ForegroundColorSpan span : ((android.text.Spanned) year.getText()).getSpans(0, year.length(), android.text.style.ForegroundColorSpan.class)) {
            tail.setTextColor(span.getForegroundColor());
            Screen.readableOn(tail, bg instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) bg).getColor() : 0xFFFFFFFF, "the year's coloured words");
        }
    }

    @Test
    public void aLinkedInstitutionsSessionsShowTheirFoldMarkAndEventsThatRead() {
        Screen.login("7", "1");
        Screen s = Screen.open("app2-signup-org", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "rank_baoming_index", "21", "");
        // The link opens the page for institution 21; 1500 ms lets it open and load.
        s.driver.run(1500);
        // The date's parent is the session header that holds the fold mark iv_direction.
        View session = (View) s.swipedTo("2024-03-01").getParent();
        Screen.iconReadable(session.findViewById(R.id.iv_direction), "the purple session's fold mark");
        Screen.readable((android.widget.TextView) s.seen("游泳2级"), "an event under the purple session");
        // Touching the header folds the session, and the mark is checked again in its folded look.
        s.touch(session, "the session's header");
        Screen.iconReadable(session.findViewById(R.id.iv_direction), "the folded session's mark");
    }

    /** Grids inside the scrolling page show all their rows: a session's fourth project and the fourth examiner. */
    @Test
    public void theGridsShowTheirSecondRows() {
        Screen.login("7", "1");
        Screen s = Screen.open("app2-signup-org", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "rank_baoming_index", "21", "");
        s.driver.run(1500);
        // No assertion follows: the test rests on swipedTo reaching the fourth examiner and a
        // session's fourth project, which sit in the grids' second rows.
        s.swipedTo("钱老师");
        s.swipedTo("跳绳四级");
    }
}
