/*
 * Checks the lesson list of examiner training 52 as user 7. Opened directly with activityId, the
 * screen requests the training's lessons and shows a header row followed by two lessons, three
 * adapter items in all. Each lesson row has a step line whose top part is hidden only on the first
 * lesson. The second test reaches the same screen through the training list's route and waits for
 * each lesson picture to load before checking its size.
 */
package com.alranex.examiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alranex.examiner.ui.activity.ExaminerCheckListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A training's lessons: the training's name and subject over its lessons, the first without a line above it. */
@RunWith(RobolectricTestRunner.class)
public class ExaminerCheckListActivityTest {

    @Test
    public void showsTheTrainingAndItsLessons() {
        Screen.login("7", "1");
        Screen s = Screen.open("examiner-check", ExaminerCheckListActivity.class, Screen.extras("activityId", "52"));
        assertEquals("52", s.request("api/appser/kpy_line_train_list").form.get("activity_id"));
        assertTrue(s.texts().toString(), s.texts().contains("培训学习"));
        assertTrue(s.texts().contains("2024考评员培训"));
        assertTrue(s.texts().contains("项目：游泳"));
        assertEquals(3, ((RecyclerView) s.driver.view("rvList")).getAdapter().getItemCount());
        // Row 0 is the header, so row 1 is the first lesson; INVISIBLE rather than GONE keeps the
        // space the line takes, so that row lines up with the others.
        assertEquals(View.INVISIBLE, s.row("rvList", 1).findViewById(com.alranex.recruit.R.id.viewTop).getVisibility());
        assertEquals(View.VISIBLE, s.row("rvList", 2).findViewById(com.alranex.recruit.R.id.viewTop).getVisibility());
    }

    /** From the trainings' route a training opens its lessons: each lesson's picture fills its row beside the step line. */
    @Test
    public void aTrainingsLessonsShowTheirPictures() {
        Screen.login("7", "1");
        Screen s = Screen.route("examiner-lessons", "/csea/kyp_line_train_study_list", null);
        s.touch("2024考评员培训");
        assertEquals(ExaminerCheckListActivity.class, s.top().getClass());
        for (int row = 1; row <= 2; row++) {
            android.widget.ImageView pic = s.row("rvList", row).findViewById(com.alranex.recruit.R.id.ivIcon);
            s.touch(pic, "lesson " + row);
            com.lornenex.module.Await.until(s, () -> pic.getDrawable() != null);
            // The picture must be wider than half the list: with a 1080 px list, for example, it
            // must be over 540 px wide to pass.
            assertTrue("lesson " + row + "'s picture is " + pic.getWidth() + "x" + pic.getHeight() + " px", pic.getWidth() * 2 > s.driver.view("rvList").getWidth());
        }
    }
}
