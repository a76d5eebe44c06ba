package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.coach.Rows;
import com.lornenex.module.jg_newCourse.NewJGAddCourseActivity;
import com.lornenex.module.swimming_register.ui.activity.OrtherProjectApplyActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.organize_space.jigou_teacher_list.JiGouTeacherListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An organisation's space (a link's jg_space_2): for a visitor its page, follow and consult, the
 * tags that open its details, the coaches' 更多 and 我要咨询 at the foot, and the assessment and sign-up pages, where a sign-up opens the
 * application; for the owner the edit icon and the publish menu, closed until 发布 is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class JgNewSpaceActivityTest {

    @Test
    public void aVisitorFollowsOpensTheDetailsAndSignsUp() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-space", JgNewSpaceActivity.class, Screen.extras("id", "15"));
        assertEquals("15", s.request("api/space/jigou_new_space_index").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("浪花游泳俱乐部", "教练 5 学员 120", "暑期招生开始啦",
                "关注", "我要咨询", "测评现场", "视频", "活动报名", "六月游泳测评现场", "暑期游泳考级", "报名已结束")));
        assertEquals(View.GONE, s.driver.view("imgEdit").getVisibility());
        assertEquals(View.GONE, s.driver.view("layjgTab").getVisibility());
        View placeholder = ((android.view.ViewGroup) Rows.showing(s, "六月游泳测评现场").getParent()).getChildAt(0);
        assertEquals(View.GONE, placeholder.findViewById(R.id.layoutContext).getVisibility());

        // a loaded logo has its own place above the name, the exam badge, 关注 and the tags
        android.view.ViewGroup head = (android.view.ViewGroup) s.seenView("tvJgShort").getParent();
        View logo = head.getChildAt(0);
        ((android.widget.ImageView) logo).setImageBitmap(android.graphics.Bitmap.createBitmap(320, 320, android.graphics.Bitmap.Config.ARGB_8888));
        Screen.apart(logo, s.seenView("tvJgShort"));
        Screen.apart(s.seenView("tvJgShort"), head.getChildAt(3));
        Screen.apart(logo, s.seen("关注"));
        Screen.apart(logo, s.seen("游泳"));

        // the bottom bar's 我要咨询 has its width beside its icon; the coaches' 更多 has words and opens the coach list
        View consult = s.seen("我要咨询");
        Screen.tappable(s.driver.view("img_zx"), "the consult icon");
        Screen.within(consult, s.driver.view("layButton"));
        assertEquals("更多", s.text("jLMore"));
        s.click("jLMore");
        assertEquals(JiGouTeacherListActivity.class, s.top().getClass());
        assertEquals("15", s.top().getIntent().getStringExtra("toUid"));
        s.top().finish();
        s.driver.run(500);

        s.clickText("关注");
        assertEquals("15", s.request("api/JgCourse/jg_space_guanzhu_action").form.get("to_uid"));

        s.clickText("游泳");
        assertEquals(JgNewSpaceDetailActivity.class, s.top().getClass());
        assertEquals("15", s.top().getIntent().getStringExtra("id"));
        s.top().finish();

        // the exam lies on the sign-ups' tab
        s.tap((View) Screen.withText(s.driver.view("tabs"), "活动报名").getParent(), "活动报名");
        s.clickText("¥200");
        assertEquals("88", s.request("api/grade/baoming_verify").form.get("kaodian_id"));
        assertEquals(OrtherProjectApplyActivity.class, s.top().getClass());
        assertEquals("88", s.top().getIntent().getStringExtra("kaodianId"));
    }

    @Test
    public void theOwnerOpensThePublishMenu() {
        Screen.login("15", "2");
        Screen s = Screen.open("jg-space-own", JgNewSpaceActivity.class, Screen.extras("id", "15"));
        assertEquals(View.VISIBLE, s.driver.view("imgEdit").getVisibility());
        assertFalse(s.texts().toString(), s.texts().contains("发课程"));
        s.clickText("发布");
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("发动态", "发课程", "发公告", "发测评")));
        android.app.Activity space = s.top();
        s.clickText("发课程");
        assertEquals(NewJGAddCourseActivity.class, s.top().getClass());
        assertEquals(View.GONE, space.findViewById(R.id.layjgTab).getVisibility());
    }
}
