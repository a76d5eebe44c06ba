/*
 * Checks PerformanceVideoListActivity, the score card, opened with a sign-up id and the athlete's
 * name. Rows are found by swiping to a text and taking its parent. The row's picture, score and
 * more slots are then read by id within that row. Separate data cases give a card with four
 * pictures, a card with a single picture, and rows where some scores have no video, so each test
 * opens the case that brings out its rule.
 */
package com.lornenex.sporteducation.signup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.NewsDetailActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sign-up's score card: the total, the athlete, project, level and test centre, each subject's score; the avatar opens the certificate. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceVideoListActivityTest {

    @Test
    public void showsTheScoreCardAndOpensTheCertificate() {
        Screen s = Screen.open("h13-score-card", PerformanceVideoListActivity.class, Screen.extras("baoming_id", "55", "realname", "张小明"));
        // The score list is requested with the baoming_id extra, 55.
        assertEquals("55", s.request("api/grade/score_list").query.get("baoming_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of(
                "张小明的成绩卡", "92", "张小明", "游泳 三级", "西湖游泳考点", "50米自由泳", "95")));
        // a score row shows no card pictures, the card pictures' row no score
        View score = (View) s.swipedTo("50米自由泳").getParent(), card = (View) s.swipedTo("成绩卡图片").getParent();
        assertFalse(score.findViewById(R.id.ivPicOne).isShown());
        assertFalse(card.findViewById(R.id.performance_value).isShown());
        assertTrue(card.findViewById(R.id.ivPicOne).isShown());
        s.click("left_icon");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        // The avatar opens NewsDetailActivity2 with the certificate's arc_id, 77 in this data
        // case.
        assertEquals("77", s.top().getIntent().getStringExtra("arc_id"));
    }

    @Test
    public void theEmptySecondSlotOfAOnePictureCardOpensNothing() {
        Screen s = Screen.open("h2-score-card-one-picture", PerformanceVideoListActivity.class, Screen.extras("baoming_id", "55", "realname", "张小明"));
        View card = (View) s.swipedTo("成绩卡图片").getParent();
        // In this data case the card has one picture, so ivPicTwo has nothing behind it to open.
        s.touch(card.findViewById(R.id.ivPicTwo), "the second picture's slot");
        assertEquals(PerformanceVideoListActivity.class, s.top().getClass());
    }

    @Test
    public void onlyTheCardRowShowsTheMoreTileWhichOpensAllThePictures() {
        Screen s = Screen.open("h13-score-card", PerformanceVideoListActivity.class, Screen.extras("baoming_id", "55", "realname", "张小明"));
        View score = (View) s.swipedTo("50米自由泳").getParent(), card = (View) s.swipedTo("成绩卡图片").getParent();
        assertFalse(score.findViewById(R.id.ivPicMore).isShown());
        // ivPicMore is clicked inside the card row only; the photo viewer must get all four card
        // pictures in its LIST_DATA list.
        s.click(card, "ivPicMore");
        assertEquals(com.lornenex.common.CommonPhotoViewActivity.class, s.top().getClass());
        assertEquals(4, s.top().getIntent().getStringArrayListExtra(com.lornenex.common.CommonPhotoViewActivity.LIST_DATA).size());
    }

    @Test
    public void aScoreWithoutAVideoShowsNoPicturesOfTheScoresAboveIt() {
        Screen s = Screen.open("h3-score-rows-some-without-video", PerformanceVideoListActivity.class, Screen.extras("baoming_id", "55", "realname", "张小明"));
        View row = (View) s.swipedTo("100米蛙泳").getParent();
        // Waiting 1500 ms gives any picture load time to land before the drawables are read; both
        // must be null for a row without a video.
        s.driver.run(1500);
        assertEquals(null, ((ImageView) row.findViewById(R.id.performance_card)).getDrawable());
        assertEquals(null, ((ImageView) row.findViewById(R.id.performance_video)).getDrawable());
    }
}
