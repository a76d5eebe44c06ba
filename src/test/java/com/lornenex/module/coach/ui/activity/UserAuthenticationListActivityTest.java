package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A user's certificates, opened by a link with the user's id: official and uploaded ones from the
 * server and a picture-only row (the placeholder picture); my own can be deleted (the list reloads),
 * a tapped certificate opens its link.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAuthenticationListActivityTest {

    @Test
    public void listsMyCertificatesDeletesOneAndOpensAnother() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-user-certificates", UserAuthenticationListActivity.class, Screen.extras("touid", "7"));
        assertEquals("7", s.request("api/space/my_self_user_honor_list").form.get("to_uid"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("我的证书"));
        assertTrue(texts.contains("官方一级教练员"));
        assertTrue(texts.contains("中国游泳协会 2026年颁发"));
        assertTrue(texts.contains("游泳救生员证"));
        View pictureRow = ((RecyclerView) s.driver.view("rvList")).getLayoutManager().findViewByPosition(2);
        assertEquals(View.VISIBLE, pictureRow.findViewById(R.id.nodata).getVisibility());
        assertEquals(View.GONE, pictureRow.findViewById(R.id.tv_delete).getVisibility());

        s.clickText("删除");
        assertEquals("41", s.request("api/space/delete_my_honor").form.get("key_id"));
        assertEquals(2, s.requests("api/space/my_self_user_honor_list").size());

        s.clickText("游泳救生员证");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        assertEquals("7", s.top().getIntent().getStringExtra("touid"));
    }
}
