package com.lornenex.module.new_ceping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A released assessment's info: the first tab shows its exam site, read only (no sign-up button). */
@RunWith(RobolectricTestRunner.class)
public class NewCePingInfoActivtyTest {

    @Test
    public void showsTheSiteWithoutSignUp() {
        Screen.login("7", "1");
        Screen s = Screen.open("swim-register", NewCePingInfoActivty.class, Screen.extras("json", "{\"b\":\"21\",\"c\":\"5\",\"d\":\"1\",\"e\":\"2\"}"));
        Await.until(s, () -> s.texts().contains("市游泳馆考点"));
        assertEquals("21", s.request("api/grade/baoming_detail").form.get("kaodian_id"));
        assertTrue(s.texts().contains("测评发布"));
        assertEquals(View.GONE, s.driver.view("btSure").getVisibility());
    }
}
