package com.lornenex.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.module.live.activity.NewLiveListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** Live list: the server's live types become tabs, the first type's lives are listed for the given host; the title bar's switch toggles grid and list. */
@RunWith(RobolectricTestRunner.class)
public class NewLiveListActivityTest {

    @Test
    public void listsTheFirstTypesLivesAndSwitchesToAList() {
        Screen.login("7", "1");
        Screen s = Screen.open("live-list", NewLiveListActivity.class, Screen.extras("touid", "55"));
        s.driver.run(1500);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("游泳直播"));
        assertTrue(texts.contains("自由泳公开课"));
        ApiServer.Request first = null;
        for (ApiServer.Request r : s.requests("api/live/live_index")) if ("0".equals(r.form.get("live_type"))) first = r;
        assertEquals("1", first.form.get("page"));
        assertEquals("55", first.form.get("live_uid2"));
        RecyclerView list = (RecyclerView) s.driver.view("list_content");
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        wordsApartFromEachOtherAndThePicture(s);
        s.clickTitleRight();
        assertEquals(androidx.recyclerview.widget.LinearLayoutManager.class, list.getLayoutManager().getClass());
        wordsApartFromEachOtherAndThePicture(s);
    }

    /** A row's title, organisation, teacher and viewer count lie apart from each other and from its picture. */
    private static void wordsApartFromEachOtherAndThePicture(Screen s) {
        android.view.View picture = ((android.view.View) s.seen("自由泳公开课").getParent()).findViewById(com.lornenex.sporteducation.R.id.roundImageView);
        android.view.View[] shown = {picture, s.seen("自由泳公开课"), s.seen("浪花俱乐部"), s.seen("李教练"), s.seen("128")};
        for (int i = 0; i < shown.length; i++) for (int j = i + 1; j < shown.length; j++) Screen.apart(shown[i], shown[j]);
    }
}
