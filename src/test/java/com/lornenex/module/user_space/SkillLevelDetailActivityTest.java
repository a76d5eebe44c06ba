/*
 * Opens SkillLevelDetailActivity as user 7 with extra toUid 9. That value is sent as to_uid on
 * skill_level_list, and the user, the levels and the first level's subjects are shown. 点赞 sends
 * space_zan_action with s_uid 9 and adds one to the shown count. From the server's 8 it shows 9,
 * and with no count sent it shows 1. One test waits for the header picture to load before checking
 * the white title over it.
 */
package com.lornenex.module.user_space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.module.Await;
import com.lornenex.module.user_space.ui.activity.SkillLevelDetailActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A user's skill levels, opened by their link: the user and levels from the server, the first level open with its subjects; a like is sent for the user and counted. */
@RunWith(RobolectricTestRunner.class)
public class SkillLevelDetailActivityTest {

    @Test
    public void showsTheLevelsAndALikeIsCounted() {
        Screen.login("7", "1");
        Screen s = Screen.open("skill-level", SkillLevelDetailActivity.class, Screen.extras("toUid", "9"));
        // The extra toUid becomes to_uid on the request, not the login uid.
        assertEquals("9", s.request("api/space/skill_level_list").form.get("to_uid"));
        List<String> texts = s.texts();
        // Each word is scrolled to in turn, from the header through the first level's subject
        // result 合格.
        for (String w : List.of("技能等级", "王小明", "浏览 120", "李教练", "8", "游泳", "三级", "杭州游泳考点", "蛙泳", "合格")) s.swipedTo(w);
        s.swipedTo("点赞");
        s.clickText("点赞");
        assertEquals("9", s.request("api/space/space_zan_action").form.get("s_uid"));
        assertEquals("点赞成功", Screen.toast());
        // The count was 8 and one like was added, so it now reads 9.
        assertEquals("9", s.text("tv_zan_num"));
    }

    @Test
    public void theWhiteTitleReadsOnTheHeadersPicture() {
        Screen.login("7", "1");
        Screen s = Screen.open("skill-level", SkillLevelDetailActivity.class, Screen.extras("toUid", "9"));
        // The check below needs the header picture loaded, since the title is read against it.
        Await.until(s, () -> ((ImageView) s.driver.view("iv_coach_space_bg")).getDrawable() != null);
        Screen.readable((TextView) s.seen("技能等级"), "技能等级");
    }

    @Test
    public void aLikeIsCountedWhenTheServerSentNoCount() {
        Screen.login("7", "1");
        // This set gives no like count, so the first like shows 1.
        Screen s = Screen.open("skill-level-no-likes", SkillLevelDetailActivity.class, Screen.extras("toUid", "9"));
        s.swipedTo("点赞");
        s.clickText("点赞");
        assertEquals("点赞成功", Screen.toast());
        assertEquals("1", s.text("tv_zan_num"));
    }
}
