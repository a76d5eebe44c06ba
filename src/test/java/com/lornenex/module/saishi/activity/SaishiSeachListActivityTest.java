/*
 * Checks the match search screen. With no type extra it searches hot matches (btb_rmss_list); with
 * type 2 it searches fixtures (btb_bsdz_list). Pressing the field's key sends the typed text with
 * page 1. Found matches are listed, and picking a province from tvSelectCity asks again with that
 * province's id and shows its name. One match row must keep its logos, scores and team names
 * inside the row and the window without overlapping, and read left to right.
 */
package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubs.apiserver.ApiServer;

/** Searching matches: hot matches by default, fixtures for type 2, asked again from the first page with the typed text; the found matches listed, a province asking again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaishiSeachListActivityTest {

    @Test
    public void theSearchKeyAsksTheFirstPageWithTheText() {
        Screen.login("1", "1");
        // No extras are passed, so the screen runs in its default mode, which sends btb_rmss_list.
        Screen s = Screen.open(null, SaishiSeachListActivity.class, null);
        EditText field = (EditText) s.driver.view("tvSearch");
        field.setText("篮球");
        s.pressKey("tvSearch");
        List<ApiServer.Request> sent = s.requests("api/event/btb_rmss_list");
        // Taking the last request skips any sent when the screen opened, before the key was
        // pressed.
        ApiServer.Request last = sent.get(sent.size() - 1);
        assertEquals("篮球", last.form.get("search_content"));
        // A new search restarts from page 1.
        assertEquals("1", last.form.get("page"));
    }

    @Test
    public void typeTwoSearchesTheFixtures() {
        Screen.login("1", "1");
        Bundle extras = new Bundle();
        // "type" is put as an int; that is how the screen reads it.
        extras.putInt("type", 2);
        Screen s = Screen.open(null, SaishiSeachListActivity.class, extras);
        EditText field = (EditText) s.driver.view("tvSearch");
        field.setText("篮球");
        s.pressKey("tvSearch");
        assertEquals("篮球", s.request("api/event/btb_bsdz_list").form.get("search_content"));
    }

    @Test
    public void listsTheFoundMatchesAndAProvinceAsksAgain() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-search", SaishiSeachListActivity.class, null);
        List<String> texts = s.texts();
        s.seen("城市篮球联赛");
        s.swipedTo("校园足球赛");
        s.click("tvSelectCity");
        s.clickText("浙江省");
        // 浙江省 must be sent as province_id 33 and replace the selector's text.
        assertEquals("33", s.request("api/event/btb_rmss_list").form.get("province_id"));
        assertEquals("浙江省", s.text("tvSelectCity"));
    }

    @Test
    public void aMatchRowShowsEachTeamsLogoAndScoreApart() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-search-match", SaishiSeachListActivity.class, null);
        // The home team's name sits directly in the row, so its parent is taken as the row; the
        // visiting logo is later looked up by its id name at run time.
        android.view.View row = (android.view.View) s.seen("猛龙队").getParent();
        android.view.View[] shown = {row.findViewById(com.lornenex.sporteducation.R.id.eventLogoImage), row.findViewById(com.lornenex.sporteducation.R.id.homeTeamLogoImage),
            s.seen("86"), s.seen("79"), s.seen("飞鹰队"), row.findViewById(row.getResources().getIdentifier("visitingTeamLogoImage", "id", row.getContext().getPackageName()))};
        for (int i = 0; i < shown.length; i++) {
            // with the logos loaded, each team's logo, name and score lie in the row and in the window
            Screen.within(shown[i], row);
            Screen.within(shown[i], row.getRootView());
            // Starting j at i + 1 checks each pair once.
            for (int j = i + 1; j < shown.length; j++) Screen.apart(shown[i], shown[j]);
        }
    }

    /** A found match reads across one line: home team, its score, the visitor's score, the visiting team. */
    @Test
    public void aFoundMatchReadsAcrossOneLine() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-search-match", android.app.Activity.class, null);
        // The action is given empty ids, since this search list needs none.
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "btb_rmss_list", "", "");
        s.driver.run(1500);
        // last is null for the first word, so that word is only located, not compared.
        android.view.View last = null;
        for (String words : new String[] {"猛龙队", "86", "79", "飞鹰队"}) {
            android.view.View v = s.seen(words);
            int[] b = new int[2], a = new int[2];
            v.getLocationInWindow(b);
            if (last != null) {
                last.getLocationInWindow(a);
                // each after the last on its line: to its right, their heights overlapping
                assertTrue(words + " at " + b[0] + "," + b[1] + " not right of " + a[0] + "," + a[1], b[0] >= a[0] + last.getWidth() && b[1] < a[1] + last.getHeight() && a[1] < b[1] + v.getHeight());
            }
            last = v;
        }
    }
}
