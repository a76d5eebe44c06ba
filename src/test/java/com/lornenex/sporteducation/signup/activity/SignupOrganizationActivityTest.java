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

/** An institution's sign-up page: its exams, sites, examiners and the grading records by year. */
@RunWith(RobolectricTestRunner.class)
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
        assertEquals(View.GONE, session.findViewById(R.id.rl_bottom).getVisibility());
    }
}
