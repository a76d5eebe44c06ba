package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.common.widget.bar.TitleBar;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Picking projects from the server's list: the main project is one only, the good-at projects several; the choice goes back joined by "*". */
@RunWith(RobolectricTestRunner.class)
public class ProjectActivityTest {

    /** The picker as a profile form opens it: the kind as the intent's type, the current choice as an extra. */
    private static AppDriver open(String type, String selected) {
        AppDriver driver = new AppDriver(Screen.data("h13-projects"));
        driver.start(AppDriver.intentFor(ProjectActivity.class.getName()).setType(type).putExtra("PROJECT_SELECT_ITEM", selected));
        driver.run(1500);
        return driver;
    }

    private static void tap(AppDriver driver, int position) {
        ((RecyclerView) driver.view("rvList")).findViewHolderForAdapterPosition(position).itemView.performClick();
        driver.run(300);
    }

    private static String chosen(AppDriver driver) {
        Activity screen = driver.top();
        ((TitleBar) driver.view("titleBar")).getLeftView().performClick();
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getResultIntent().getStringExtra("PROJECT_SELECT_ITEM");
    }

    @Test
    public void theMainProjectIsOneOnly() {
        AppDriver driver = open("zhu", "游泳");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.List.of("主项目", "游泳", "田径", "篮球")));
        tap(driver, 1);
        assertEquals("田径", chosen(driver));
    }

    @Test
    public void goodAtProjectsAreSeveral() {
        AppDriver driver = open("shanchang", "游泳");
        tap(driver, 2);
        assertEquals("游泳*篮球", chosen(driver));
    }
}
