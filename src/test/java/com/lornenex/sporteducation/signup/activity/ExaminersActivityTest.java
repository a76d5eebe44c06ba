/*
 * Opens ExaminersActivity for centre 21 and follows one path through it. First come the first
 * page's examiners under the centre's title. Then a pulled-up second page is answered by the
 * examiners-end data case with no more examiners. Last, a tap on an examiner's grid cell must open
 * their space with their id as touid.
 */
package com.lornenex.sporteducation.signup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A centre's examiners (the sign-up page's examiner header opens it): the server's examiners under its title, the next page asked when pulled up, an examiner opening their space. */
@RunWith(RobolectricTestRunner.class)
public class ExaminersActivityTest {

    @Test
    public void listsTheExaminersPagesOnAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("examiners", ExaminersActivity.class, Screen.extras("uid", "21"));
        assertEquals("21", s.request("api/grade/examiner_list").query.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("浪花俱乐部的考官", "李考官", "王考官")));

        // Later requests are answered from examiners-end, so the second page brings no more
        // examiners and a toast says so.
        s.answerFrom("examiners-end");
        ((SmartRefreshLayout) s.driver.view("smart_refresh_layout")).autoLoadmore();
        s.driver.run(1500);
        assertEquals("2", s.request("api/grade/examiner_list").query.get("page"));
        assertEquals("没有更多考官了", Screen.toast());

        GridView grid = (GridView) s.driver.view("grid_view");
        View cell = Screen.withText(grid, "王考官");
        while (cell.getParent() != grid) cell = (View) cell.getParent();
        s.touch(cell, "王考官");
        assertEquals("42", s.top().getIntent().getStringExtra("touid"));
    }
}
