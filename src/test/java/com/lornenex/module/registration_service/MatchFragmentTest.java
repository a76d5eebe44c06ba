/*
 * Opens the registration activity on the match tab as user 7, either with index 1 or by tapping
 * the tab, and waits for a match name from the reply. The tests check the first-page request, the
 * listed texts, the banner's layout ratio and the search box. To reach the search field, hinted
 * walks the view tree and finds the field by its hint, so the test can type into it and fire the
 * search action directly.
 */
package com.lornenex.module.registration_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.module.Await;
import com.lornenex.module.registration_service.ui.RegistrationServiceActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The sign-up service's match tab: the server's banner, the search row and the matches of the first page. */
@RunWith(RobolectricTestRunner.class)
public class MatchFragmentTest {

    /**
     * Index 1 selects the match tab, and the wait makes sure the list has arrived before any test
     * runs.
     */
    private static Screen openMatches() {
        Screen.login("7", "1");
        Screen s = Screen.open("modb-regis-match", RegistrationServiceActivity.class, Screen.extras("index", "1"));
        Await.until(s, () -> s.texts().contains("全民健身田径赛"));
        return s;
    }

    @Test
    public void listsTheServersMatchesUnderTheSearchRow() {
        Screen s = openMatches();
        // The first list request asks for page 1.
        assertEquals("1", s.request("api/activity/event_activity_list").form.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("市青少年游泳锦标赛"));
        assertTrue(texts.toString(), texts.contains("报名中"));
        assertTrue(texts.toString(), texts.contains("公开组"));
        assertTrue(texts.toString(), texts.contains("地区筛选"));
        assertTrue(texts.toString(), texts.contains("运动项目"));
    }

    @Test
    public void theBannerTakesTheAdsProportions() {
        Screen s = openMatches();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) s.driver.view("xbMatchBanner").getLayoutParams();
        // The ratio reads width:height, so the banner is 2.5 times as wide as it is tall.
        assertEquals("750:300", params.dimensionRatio);
    }

    /** The search box, reached by the 赛事活动 tab, says what it searches and sends the typed name. */
    @Test
    public void theSearchBoxSaysItSearchesMatches() {
        Screen.login("7", "1");
        // Opened with no extras, unlike openMatches, so the tab is chosen by clicking 赛事活动.
        Screen s = Screen.open("modb-regis-match", RegistrationServiceActivity.class, null);
        s.clickText("赛事活动");
        Await.until(s, () -> s.texts().contains("市青少年游泳锦标赛"));
        s.touch("搜索赛事");
        // Searches from the top activity's decor view, so the field is found wherever it sits in
        // the window.
        android.widget.EditText field = hinted(s.top().getWindow().getDecorView(), "搜索赛事");
        Screen.readable(field, "match search");
        field.setText("游泳");
        // Fires the search action on the field as the keyboard's search key would, and the run
        // that follows gives the request time to go out.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        s.driver.run(1500);
        assertEquals("游泳", s.request("api/activity/event_activity_list").form.get("activity_name"));
    }

    /**
     * Depth-first search that returns the first shown EditText, in child order, whose hint equals
     * the given text, or null if no view matches.
     */
    private static android.widget.EditText hinted(android.view.View v, String hint) {
        if (v instanceof android.widget.EditText && v.isShown() && hint.contentEquals(((android.widget.EditText) v).getHint())) return (android.widget.EditText) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.EditText e = hinted(((android.view.ViewGroup) v).getChildAt(i), hint);
            if (e != null) return e;
        }
        return null;
    }
}
