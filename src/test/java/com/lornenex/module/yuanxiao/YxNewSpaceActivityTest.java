/*
 * Opens YxNewSpaceActivity for college 44 against several named answer sets, reading the header
 * from college_space_index and checking layout by view positions with Screen.apart, above and
 * within. A visitor (login 7) sees 关注 and no edit pen; following sends jg_space_guanzhu_action and
 * asks college_space_index again. Login 44 matches the id, which is the owner case with the edit
 * pen and the bottom publish sheet layjgTab.
 */
package com.lornenex.module.yuanxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.yuanxiao.activity.YxNewSpaceActivity;
import com.lornenex.module.Await;
import com.lornenex.module.new_ceping.NewCePingListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A college's space: its header for the college given as id, its detail block and tabs each in their place under the bar; following it asks the server and reloads the header; its owner's bottom button opens the publish sheet; the owner alone sees the edit pen; a live row fits its square cell. */
@RunWith(RobolectricTestRunner.class)
public class YxNewSpaceActivityTest {

    @Test
    public void showsTheCollegeAndFollowsIt() {
        Screen.login("7", "1");
        Screen s = Screen.open("yx-space", YxNewSpaceActivity.class, Screen.extras("id", "44"));
        s.driver.run(1500);
        assertEquals("44", s.request("api/space/college_space_index").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("体育学院"));
        assertEquals(View.VISIBLE, s.driver.view("tvGuanzhu").getVisibility());
        assertFalse("a visitor sees no edit pen", s.driver.view("imgEdit").isShown());
        // the detail block (简介) lies under the bar, the avatar, the name and 关注, above the tabs
        android.view.ViewGroup head = (android.view.ViewGroup) s.seenView("tvRealname").getParent();
        ((android.widget.ImageView) head.getChildAt(0)).setImageBitmap(android.graphics.Bitmap.createBitmap(320, 320, android.graphics.Bitmap.Config.ARGB_8888));
        // The bar is searched among layBottomAction's siblings, the screen root's children, so a
        // TitleBar inside a tab page is not picked.
        android.view.ViewGroup root = (android.view.ViewGroup) s.driver.view("layBottomAction").getParent();
        View bar = null; // the screen's own bar, not a tab page's
        for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i) instanceof com.lornenex.baselib.widget.bar.TitleBar) bar = root.getChildAt(i);
        Screen.apart(head.getChildAt(0), s.seenView("tvRealname"));
        Screen.above(bar, head.getChildAt(0));
        // The detail block is spaceDetail's parent and must not overlap the name, 关注 or the tabs.
        View block = (View) s.seenView("spaceDetail").getParent();
        Screen.apart(block, s.seenView("tvRealname"));
        Screen.apart(block, s.seenView("tvGuanzhu"));
        Screen.apart(block, s.seenView("tabLayout"));
        s.seen("简介");
        // The tab is tapped through the parent of its 活动报名 text, the tab item itself, after which
        // the pager must be on item 1.
        s.tap((View) Screen.withText(s.seenView("tabLayout"), "活动报名").getParent(), "活动报名");
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) s.driver.view("viewPager")).getCurrentItem());
        s.click("tvGuanzhu");
        s.driver.run(1500);
        assertEquals("44", s.request("api/JgCourse/jg_space_guanzhu_action").form.get("to_uid"));
        // Two index requests show that following reloaded the header after the action.
        assertEquals(2, s.requests("api/space/college_space_index").size());
    }

    @Test
    public void aLiveRowFitsItsSquareCellWithItsPictureLoaded() {
        Screen.login("7", "1");
        Screen s = Screen.open("yx-space", YxNewSpaceActivity.class, Screen.extras("id", "44"));
        View cell = s.row("zbList", 0);
        // Equal width and height make the cell square; the picture and each of the live's texts,
        // including its count 128, must lie within it.
        assertEquals(cell.getWidth(), cell.getHeight());
        android.widget.ImageView picture = cell.findViewById(com.lornenex.sporteducation.R.id.roundImageView);
        assertTrue("the live's picture is loaded", picture.getDrawable() != null);
        Screen.within(picture, cell);
        for (String words : new String[]{"自由泳公开课", "李教练", "浪花俱乐部", "128"}) Screen.within(s.seen(words), cell);
    }

    @Test
    public void theOwnerPublishesFromTheBottomSheet() {
        Screen.login("44", "1");
        Screen s = Screen.open("yx-space-own", YxNewSpaceActivity.class, Screen.extras("id", "44"));
        Screen.tappable(s.seenView("imgEdit"), "the owner's edit pen");
        // The sheet starts hidden and 发布 shows it; 发布考试 hides it again and starts
        // NewCePingListActivity.
        assertEquals(View.GONE, s.driver.view("layjgTab").getVisibility());
        s.clickText("发布");
        assertEquals(View.VISIBLE, s.driver.view("layjgTab").getVisibility());
        View sheet = s.driver.view("layjgTab");
        s.clickText("发布考试");
        assertEquals(View.GONE, sheet.getVisibility());
        assertEquals(NewCePingListActivity.class, s.top().getClass());
    }

    @Test
    public void aReloadWithLivesShowsTheLiveSectionAgain() {
        Screen.login("7", "1");
        Screen s = Screen.open("yx-space-nolive", YxNewSpaceActivity.class, Screen.extras("id", "44"));
        s.driver.run(1500);
        // The nolive answers hide layZhibo; after switching to the full answers, clicking 关注
        // reloads the index, and the live section returns with its more link shown and the no-data
        // image hidden.
        assertEquals(View.GONE, s.driver.view("layZhibo").getVisibility());
        s.answerFrom("yx-space");
        s.click("tvGuanzhu");
        s.driver.run(1500);
        assertEquals("44", s.request("api/space/college_space_index").form.get("to_uid"));
        assertEquals(View.VISIBLE, s.driver.view("layZhibo").getVisibility());
        assertEquals(View.GONE, s.driver.view("zbImgNodata").getVisibility());
        assertEquals(View.VISIBLE, s.driver.view("zbMore").getVisibility());
    }

    /** The settled unit's picture shows its logo (wide), not the square fallback of a failed load. */
    @Test
    public void theSettledUnitShowsItsLogo() {
        Screen.login("7", "1");
        Screen s = Screen.open("yx-space", YxNewSpaceActivity.class, Screen.extras("id", "44"));
        android.widget.ImageView pic = (android.widget.ImageView) s.seenView("ruzhuImgPic");
        Await.until(s, () -> pic.getDrawable() != null);
        // Await only waits for some drawable; the width exceeding the height is what tells the
        // logo from the fallback.
        assertTrue(pic.getDrawable().getIntrinsicWidth() > pic.getDrawable().getIntrinsicHeight());
    }
}
