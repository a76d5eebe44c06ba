/*
 * Robolectric tests of the grading results screen. The exam list is asked for by uid. Tapping an
 * exam fetches its scores by sign-up id into a list nested in that exam's row. A subject row
 * swiped left offers 申报成绩, which opens the declare screen with the subject's id. The last test
 * uses an answer without the overall row, to check that the first subject still declares its own
 * id.
 */
package com.lornenex.sporteducation.personalcenter.examinee.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Grading results: the user's exams from the server, one opened to its scores per subject. */
@RunWith(RobolectricTestRunner.class)
public class ExamineeGradingInfoActivityTest {

    @Test
    public void listsTheExamsAndOneOpensToItsScores() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-grading", ExamineeGradingInfoActivity.class, Screen.extras("uid", "7", "to_uid", ""));
        assertEquals("7", s.request("api/user/rank_score_list").query.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("市游泳馆考点"));
        assertTrue(s.texts().contains("合格"));

        ListView exams = (ListView) s.driver.view("listview");
        // The tap goes to the row's rl_container, not to the row view itself.
        s.click(exams.getChildAt(0), "rl_container");
        // The scores request carries the exam's sign-up id, 31, as baoming_id.
        assertEquals("31", s.request("api/grade/score_list").query.get("baoming_id"));
        assertTrue(s.texts().toString(), s.texts().contains("李考官"));
        // The scores list sits in the exam's row: its first row is the overall result, then one per subject.
        ListView scores = (ListView) exams.getChildAt(0).findViewById(com.lornenex.sporteducation.R.id.listview);
        // Three rows means the overall row plus two subjects. Position 1 is therefore the first
        // subject, and its view is built straight from the adapter.
        assertEquals(3, scores.getAdapter().getCount());
        View subject = scores.getAdapter().getView(1, null, scores);
        assertEquals("50米自由泳", ((TextView) subject.findViewById(com.lornenex.sporteducation.R.id.tv_project)).getText().toString());
        assertEquals("92", ((TextView) subject.findViewById(com.lornenex.sporteducation.R.id.tv_score)).getText().toString());
        assertEquals("张考官", ((TextView) subject.findViewById(com.lornenex.sporteducation.R.id.tv_examiner)).getText().toString());
    }

    @Test
    public void aSubjectSwipedOpenDeclaresItsScore() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-grading", ExamineeGradingInfoActivity.class, Screen.extras("uid", "7", "to_uid", ""));
        s.clickText("市游泳馆考点");
        // The first subject is brought into view before the second. The 申报成绩 button is then found
        // in the swiped subject's grandparent.
        s.swipedTo("50米自由泳");
        View subject = s.swipedTo("25米蛙泳");
        s.swipeLeft(subject);
        s.touch(Screen.withText((View) subject.getParent().getParent(), "申报成绩"), "25米蛙泳's 申报成绩");
        assertEquals("AchievementReportOrDeclareActivity", s.top().getClass().getSimpleName());
        // 25米蛙泳 carries subject id 4 in this answer.
        assertEquals("4", s.top().getIntent().getStringExtra("subject_id"));
    }

    /** An exam whose scores come without the overall result: its first subject declares that subject. */
    @Test
    public void aSubjectOfAnExamWithoutItsOverallResultDeclaresItsScore() {
        Screen.login("7", "1");
        Screen s = Screen.open("grading-no-info", ExamineeGradingInfoActivity.class, Screen.extras("uid", "7", "to_uid", ""));
        s.clickText("市游泳馆考点");
        // Without the overall row, 50米自由泳 is the list's first row, and its declare button must
        // still send its own id, 3.
        View subject = s.swipedTo("50米自由泳");
        s.swipeLeft(subject);
        s.touch(Screen.withText((View) subject.getParent().getParent(), "申报成绩"), "50米自由泳's 申报成绩");
        assertEquals("AchievementReportOrDeclareActivity", s.top().getClass().getSimpleName());
        assertEquals("3", s.top().getIntent().getStringExtra("subject_id"));
    }
}
