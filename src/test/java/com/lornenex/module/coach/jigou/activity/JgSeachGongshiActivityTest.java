package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lornenex.module.Await;
import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Publicly listed organisations (the banner of finding organisations): the public organisations, a typed search; an organisation opens its space. */
@RunWith(RobolectricTestRunner.class)
public class JgSeachGongshiActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void listsThePublicOrganisationsSearchesAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-public", JgSeachGongshiActivity.class, null);
        Await.until(s, () -> s.texts().contains("飞鱼游泳馆"));
        assertEquals("Y", s.request("api/jigou2/jigou_list").form.get("is_public"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("浪花游泳俱乐部", "游泳考级", "飞鱼游泳馆", "少儿自由泳")));
        assertEquals(View.GONE, s.driver.view("nodata").getVisibility());

        s.type("tvSeach", "飞鱼");
        ((EditText) s.driver.view("tvSeach")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        s.driver.run(1500);
        assertEquals("飞鱼", s.request("api/jigou2/jigou_list").form.get("search"));

        Rows.click(s, "飞鱼游泳馆");
        assertEquals(JgNewSpaceActivity.class, s.top().getClass());
        assertEquals("16", s.top().getIntent().getStringExtra("id"));
    }
}
