package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hot events from a "hot_coming" link with "app_hot": the server's hot events under the hot tab; an event opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MoreHotActivityTest {

    @Test
    public void listsTheHotEventsAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("more-hot", MoreHotActivity.class, Screen.extras("FocusLink", "app_hot"));
        Await.until(s, () -> s.texts().contains("少儿田径夏令营"));
        assertEquals("app_hot", s.request("api/index/hot_coming").query.get("type"));
        assertEquals("1", s.request("api/index/hot_coming").query.get("page"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("热推", "省青少年游泳锦标赛", "少儿田径夏令营")));
        s.clickText("热推");
        s.clickRow("hoting_recycle", 1);
        assertEquals(ActivityDetailActivity.class, s.top().getClass());
        assertEquals("32", s.top().getIntent().getStringExtra("activity_id"));
    }
}
