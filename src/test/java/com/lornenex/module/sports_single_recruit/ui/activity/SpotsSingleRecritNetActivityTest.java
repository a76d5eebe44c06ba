/*
 * Opens the college list either directly as SpotsSingleRecritNetActivity or through
 * FocusLink.handleAction with consult_college_list on a plain Activity, then checks colleges,
 * paging, search and layout against named answer sets. Native graphics give the views real bounds
 * and drawn colours. Screen.apart and Screen.within compare those bounds, so overlaps between the
 * search bar, title bar, banner and rows fail the checks. Paging tests switch answers with
 * answerFrom before swiping, so the next page request gets the last page.
 */
package com.lornenex.module.sports_single_recruit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.EditText;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.focuslink.FocusLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubs.apiserver.ApiServer;

/** The single-recruit consult colleges: the server's colleges, searched by the typed text, each opening its students and questions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpotsSingleRecritNetActivityTest {

    @Test
    public void listsTheServersColleges() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit-colleges", SpotsSingleRecritNetActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("浙江体育职业学院"));
        assertTrue(texts.toString(), texts.contains("田径单招名校"));
        // The first load asks page 1 with the logged-in uid.
        ApiServer.Request sent = s.request("api/consult/consult_college_list");
        assertEquals("1", sent.form.get("uid"));
        assertEquals("1", sent.form.get("page"));
    }

    @Test
    public void thePopupAdTakesItsPicturesProportions() {
        Screen.login("1", "1");
        Screen s = Screen.open("modb-single-recruit-ad", SpotsSingleRecritNetActivity.class, null);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) s.driver.view("ivAdPic").getLayoutParams();
        // The picture's proportions reach the layout as the "600:800" dimensionRatio on its
        // ConstraintLayout params.
        assertEquals("600:800", params.dimensionRatio);
        // Once the ad is closed, the list behind it must scroll to both 招生简章 and 南京体育学院.
        s.click("ivClose");
        s.swipedTo("招生简章");
        s.swipedTo("南京体育学院");
    }

    @Test
    public void theSearchKeyAsksTheFirstPageWithTheText() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit-colleges", SpotsSingleRecritNetActivity.class, null);
        EditText field = (EditText) s.driver.view("etSearch");
        field.setText("体育");
        // Setting the text sends nothing; the key press sends a second list request with
        // search_content and page back at 1, so exactly two are recorded.
        s.pressKey("etSearch");
        List<ApiServer.Request> sent = s.requests("api/consult/consult_college_list");
        assertEquals(2, sent.size());
        assertEquals("体育", sent.get(1).form.get("search_content"));
        assertEquals("1", sent.get(1).form.get("page"));
    }

    @Test
    public void aCollegeOpensItsStudents() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit-colleges", SpotsSingleRecritNetActivity.class, null);
        s.clickText("浙江体育职业学院");
        assertEquals(SportSingleConsultationOrgStudentListActivity.class, s.top().getClass());
        // The TOUID extra is the tapped college's id.
        assertEquals("501", s.top().getIntent().getStringExtra("TOUID"));
    }

    @Test
    public void scrollingToTheEndAsksPage2AndTheSearchBarCoversNoName() {
        Screen.login("1", "1");
        Screen s = Screen.open("h4-single-recruit-pages", SpotsSingleRecritNetActivity.class, null);
        // The search bar is the field's grandparent, and it must have a background.
        View bar = (View) s.driver.view("etSearch").getParent().getParent();
        assertTrue("the search bar has no background", bar.getBackground() != null);
        // From here on the end data answers, so the page-2 load started by the swipes gets the
        // last page.
        s.answerFrom("h4-single-recruit-end");
        for (int i = 0; i < 6; i++) s.swipeUp("rvList");
        // After six swipes neither name may overlap the bar, and the newest list request asks page
        // 2.
        Screen.apart(bar, s.seen("浙江体育职业学院"));
        Screen.apart(bar, s.seen("南京体育学院"));
        assertEquals("2", s.request("api/consult/consult_college_list").form.get("page"));
    }

    @Test
    public void twoCollegesWithNoBannerScrollToTheEndAndAskPage2() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit-two-colleges", android.app.Activity.class, null);
        // FocusLink routes the plain Activity to the list by action name.
        FocusLink.handleAction(s.top(), "consult_college_list", "", "");
        View first = (View) s.seen("浙江体育职业学院").getParent();
        View bar = (View) s.driver.view("etSearch").getParent().getParent();
        // With two colleges and no banner, the first row must stay clear of the bar before the
        // swipes and after each of the four.
        Screen.apart(bar, first);
        s.answerFrom("h4-single-recruit-end");
        for (int i = 0; i < 4; i++) {
            s.swipeUp("rvList");
            Screen.apart(bar, first);
        }
        assertEquals("2", s.request("api/consult/consult_college_list").form.get("page"));
        View last = (View) s.seen("南京体育学院").getParent();
        Screen.apart(bar, last);
        // The last college must lie within rvList to be clickable; tapping it passes TOUID 502.
        Screen.within(last, s.driver.view("rvList"));
        s.clickText("南京体育学院");
        assertEquals("502", s.top().getIntent().getStringExtra("TOUID"));
    }

    /** Colleges scrolled up under the title bar: the bar takes its colour as the list scrolls. */
    @Test
    public void theTitleBarTakesItsColourAsTheListScrolls() {
        Screen.login("1", "1");
        Screen s = Screen.open("h4-single-recruit-pages", android.app.Activity.class, null);
        FocusLink.handleAction(s.top(), "consult_college_list", "", "");
        s.seen("浙江体育职业学院");
        for (int i = 0; i < 4; i++) s.swipeUp("rvList");
        // After four swipes the title bar's ColorDrawable must be fully opaque, alpha 255.
        android.graphics.drawable.ColorDrawable bar = (android.graphics.drawable.ColorDrawable) s.driver.view("titleBar").getBackground();
        assertEquals("the title bar's alpha after the colleges scrolled up under it", 255, bar.getAlpha());
        // iconReadable checks the back arrow against the coloured bar.
        Screen.iconReadable(((com.lornenex.common.widget.bar.TitleBar) s.driver.view("titleBar")).getLeftView(), "the back arrow on the bar");
    }

    /** A banner and the rules' url: 活动规则 reads clear of the clear title bar and the banner, and opens the rules' page. */
    @Test
    public void theRulesLinkReadsBelowTheBarAndOpensTheRules() {
        Screen.login("1", "1");
        Screen s = Screen.open("h1-single-recruit-rules", android.app.Activity.class, null);
        FocusLink.handleAction(s.top(), "consult_college_list", "", "");
        android.widget.TextView rules = (android.widget.TextView) s.seen("活动规则");
        // The rules link must be readable and overlap neither the title bar nor the banner.
        Screen.readable(rules, "the rules link");
        Screen.apart(s.driver.view("titleBar"), rules);
        Screen.apart(s.driver.view("xbBanner"), rules);
        s.clickText("活动规则");
        assertEquals(com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity.class, s.top().getClass());
        // The url extra is the rules' url from the h1 data, passed on unchanged.
        assertEquals("https://www.rules.example/1", s.top().getIntent().getStringExtra("url"));
    }
}
