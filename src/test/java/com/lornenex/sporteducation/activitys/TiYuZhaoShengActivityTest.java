/*
 * Opens TiYuZhaoShengActivity with zs_key tydz against two answer sets. It checks the request key,
 * the texts drawn, the banner ratios and the menu count. Ratios are read as width:height strings
 * from ConstraintLayout params, so the casts hold only while the banners sit in a
 * ConstraintLayout.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The sport admission page (FocusLink's tiyu_zs): its banners shaped as the server's pictures, its menu and news; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class TiYuZhaoShengActivityTest {

    @Test
    public void showsTheTopBannerInThePicturesShapeTheMenuAndTheNews() {
        Screen s = Screen.open("app1-tiyu-zs", TiYuZhaoShengActivity.class, Screen.extras("zs_key", "tydz"));
        assertEquals("tydz", s.request("api/index/tiyu_zs").query.get("zs_key"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("体育单招", "招生资讯", "2026年体育单招简章", "单招考试须知")));
        // The top banner takes the 750:360 shape of this answer's picture.
        assertEquals("750:360", ((ConstraintLayout.LayoutParams) s.driver.view("tydz_banner").getLayoutParams()).dimensionRatio);
        // This answer's menu has two entries.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) s.driver.view("tydz_recycleview_grid")).getAdapter().getItemCount());
        android.app.Activity screen = s.top();
        s.click("activity_back");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutNewsTheBottomBannerShowsInItsPicturesShape() {
        // This answer set has banners but no news.
        Screen s = Screen.open("app1-tiyu-zs-ads", TiYuZhaoShengActivity.class, Screen.extras("zs_key", "tydz"));
        View bottom = s.driver.view("tydz_banner_middle");
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // The bottom banner shows at its own picture's 690:200, and the empty news list is hidden.
        assertEquals("690:200", ((ConstraintLayout.LayoutParams) bottom.getLayoutParams()).dimensionRatio);
        assertEquals(View.GONE, s.driver.view("tydz_newslist").getVisibility());
    }
}
