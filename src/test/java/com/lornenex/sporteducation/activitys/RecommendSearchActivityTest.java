package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search entry: the server's hot words and the saved history, newest first; a hot word or a history entry opens its results; an entry is deleted and history clears; a search opens its results and is kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class RecommendSearchActivityTest {

    @Test
    public void hotWordsHistoryAndASearchOpenResults() {
        SPUtils.putString("search_history", "蛙泳,自由泳,");
        Screen s = Screen.open("hot-search", RecommendSearchActivity.class, Screen.extras("topicID", "5"));
        Await.until(s, () -> s.texts().contains("考级"));
        for (String words : java.util.List.of("取消", "热门搜索", "游泳培训", "自由泳", "蛙泳", "清空历史记录")) s.seen(words);

        s.clickText("游泳培训");
        assertEquals(SearchResultActivity.class, s.top().getClass());
        assertEquals("游泳培训", s.top().getIntent().getStringExtra("search"));
        assertEquals("5", s.top().getIntent().getStringExtra("topicID"));
        s.top().finish();

        ListView history = (ListView) s.driver.view("search_all_history_list");
        assertTrue(Screen.withText(history.getChildAt(0), "自由泳") != null);
        s.touch(history.getChildAt(0), "自由泳");
        assertEquals("自由泳", s.top().getIntent().getStringExtra("search"));
        s.top().finish();

        int kept = history.getAdapter().getCount();
        s.click(history.getChildAt(0), "search_history_item_cacle");
        assertEquals(kept - 1, history.getAdapter().getCount());

        s.clickText("清空历史记录");
        assertEquals(View.GONE, s.driver.view("remove_search_result").getVisibility());
        assertEquals("", SPUtils.getString2("search_history", ""));

        ((SearchView) s.seenView("search")).setQuery("跳水", true);
        s.driver.run(1500);
        assertEquals("跳水", s.top().getIntent().getStringExtra("search"));
        assertEquals("homefindsearch", s.top().getIntent().getType());
        assertEquals("跳水,", SPUtils.getString2("search_history", ""));
    }

    /** A search made on a later opening of the screen is added to the history stored before, which stays. */
    @Test
    public void aSearchKeepsTheEarlierHistory() {
        SPUtils.putString("search_history", "蛙泳,");
        Screen s = Screen.open("hot-search", RecommendSearchActivity.class, Screen.extras("topicID", "5"));
        s.seen("蛙泳");
        ((SearchView) s.seenView("search")).setQuery("跳水", true);
        s.driver.run(1500);
        assertEquals("跳水", s.top().getIntent().getStringExtra("search"));
        assertEquals("蛙泳,跳水,", SPUtils.getString2("search_history", ""));
    }
}
