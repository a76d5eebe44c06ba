package com.lornenex.module.user_space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.module.Await;
import com.lornenex.module.user_space.ui.activity.TeenagersListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The teenagers list: the server's teenagers under the filter row; the project filter scrolls that row to the top, pins it there and opens its choices. */
@RunWith(RobolectricTestRunner.class)
public class TeenagersListActivityTest {

    @Test
    public void theProjectFilterOpensItsChoicesOverThePinnedRow() {
        Screen.login("7", "1");
        Screen s = Screen.open("modb-teen-list", TeenagersListActivity.class, null);
        Await.until(s, () -> s.texts().contains("学员1"));
        assertEquals("0", s.request("api/teenager/teenager_list_2").form.get("search_1"));
        s.clickText("全部项目");
        RecyclerView choices = (RecyclerView) s.driver.view("rvSelectedList");
        assertTrue(choices.isAttachedToWindow());
        assertEquals(2, choices.getAdapter().getItemCount());
    }
}
