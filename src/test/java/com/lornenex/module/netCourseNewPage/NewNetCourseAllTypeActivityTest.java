package com.lornenex.module.netCourseNewPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** All courses by type: the server's course types become tabs, each asks its type's first page and lists its courses; a course opens its link, the link's index opens its tab. */
@RunWith(RobolectricTestRunner.class)
public class NewNetCourseAllTypeActivityTest {

    private static final String ROUTE = "api/NetCourse/online_course_all_study_list";

    @Test
    public void listsEachTypesCoursesAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("net-course-all-type", NewNetCourseAllTypeActivity.class, Screen.extras("index", "1"));
        assertEquals(1, ((ViewPager) s.driver.view("viewPager")).getCurrentItem());
        TabLayout.Tab first = ((TabLayout) s.driver.view("tabLayout")).getTabAt(0);
        s.tap(first.view, "tab " + first.getText());
        List<String> types = s.requests(ROUTE).stream().map(r -> r.form.get("course_parent_type") + "/" + r.form.get("page")).collect(Collectors.toList());
        assertTrue(types.toString(), types.containsAll(List.of("/0", "11/1", "12/1")));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("全部课程", "体育理论", "运动技能", "运动生理学", "王教授", "1200人学习", "会员价", "体能训练基础", "免费")));
        // with the picture loaded, the name, teacher, member badge, price, former price and learners each keep their own place in the row
        View row = (View) s.seen("运动生理学").getParent();
        View name = row.findViewById(R.id.tvCourseName), level = row.findViewById(R.id.tvLevel), learners = row.findViewById(R.id.tvCourseDescribe);
        View price = row.findViewById(R.id.tvRealPrice), former = row.findViewById(R.id.tvRealPrice2);
        Screen.apart(level, name);
        Screen.apart(price, learners);
        Screen.apart(former, learners);
        Screen.apart(former, price);
        for (View v : List.of(name, row.findViewById(R.id.tvCourseAutherName), level, learners, price, former)) Screen.within(v, row);
        s.clickText("运动生理学");
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        assertEquals("61", s.top().getIntent().getStringExtra("special_id"));
    }
}
