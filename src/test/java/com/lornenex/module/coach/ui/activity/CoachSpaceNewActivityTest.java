/*
 * Exercises CoachSpaceNewActivity as user 7 under several server setups: a plain space, a VIP
 * coach, a coach with tabs, a long career list, a plain user, a one-photo post and a drag. The
 * tests read the personal-space, dynamics and career requests, tap tabs, cards and rows, and check
 * layout with Screen's geometry helpers such as above, within, apart, readable and tappable.
 * GraphicsMode NATIVE runs Android graphics natively, which the picture-loading and size checks
 * depend on. Two private helpers find a dynamics request by its source and the list row that holds
 * a shown text.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;
import com.lornenex.module.coach.spaceUpdate.CoachDynamicDetailActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A user's space: the server's page for the viewer and the owner, and following the owner; a coach's
 * pages (DynamicFragment with its DynamicChildFragment lists, CoachDynamicVideoFragment,
 * ExperienceFragment) and cards (training progress, contest course), a plain user's dynamics
 * (UserDynamicFragment), whose more mark offers 评论 and 详情, and contest video.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoachSpaceNewActivityTest {

    @Test
    public void showsTheOwnersSpaceAndFollowsThem() {
        Screen.login("7", "1");
        // The space opens with touid 9, and its request carries both the viewer as uid 7 and the
        // owner as to_uid 9.
        Screen s = Screen.open("coach-space", CoachSpaceNewActivity.class, Screen.extras("touid", "9"));
        assertTrue(s.texts().toString(), s.texts().contains("张三"));
        assertTrue(s.texts().contains("浪花游泳俱乐部"));
        assertEquals("7", s.request("api/space/user_coach_personal_space_list").form.get("uid"));
        assertEquals("9", s.request("api/space/user_coach_personal_space_list").form.get("to_uid"));
        assertEquals("关注", s.text("tvGuanzhu"));
        // Following sends coach_gz_action with the same uid pair and turns the label to 已关注.
        s.click("tvGuanzhu");
        assertEquals("9", s.request("api/coach/coach_gz_action").form.get("to_uid"));
        assertEquals("7", s.request("api/coach/coach_gz_action").form.get("uid"));
        assertEquals("已关注", s.text("tvGuanzhu"));
        // A second tap on a followed owner brings up the unfollow dialog, and only the readability
        // of its 取消 button is checked.
        s.click("tvGuanzhu");
        Screen.readable((android.widget.TextView) s.seen("取消"), "the unfollow dialog's 取消");
    }

    @Test
    public void aVipCoachsSpaceReadsUnderTheBarAndHonoursOpenTheHonours() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-space-vip", CoachSpaceNewActivity.class, Screen.extras("touid", "9"));
        // The VIP layout stacks, from top to bottom, the title bar, llLayout, the level banner and
        // imgButton.
        Screen.above(s.driver.view("titleBar"), s.driver.view("llLayout"));
        Screen.above(s.driver.view("llLayout"), s.driver.view("gaonengxbanner"));
        Screen.above(s.driver.view("gaonengxbanner"), s.driver.view("imgButton"));
        // the banner is width x 0.62 (code): the level card's words and links lie inside it, its picture loaded
        android.view.View banner = s.driver.view("gaonengxbanner");
        // Waits until the banner's imgBg has a drawable, so the words are checked over a loaded
        // picture.
        com.lornenex.module.Await.until(s, () -> ((android.widget.ImageView) banner.findViewById(com.lornenex.sporteducation.R.id.imgBg)).getDrawable() != null);
        for (String words : new String[] {"教练等级", "更多", "查看详情"}) Screen.within(Screen.withText(banner, words), banner);
        s.seen("查看详情");
        // 荣誉 and 粉丝 must not overlap; the honour label then opens CoachRongyuActivity with the
        // owner's touid.
        Screen.apart(s.seen("荣誉"), s.seen("粉丝"));
        s.touch("荣誉");
        assertEquals(com.lornenex.module.coach.spaceUpdate.CoachRongyuActivity.class, s.top().getClass());
        assertEquals("9", s.top().getIntent().getStringExtra("touid"));
    }

    /** The form of the dynamics request sent for a source (1 and 2: the dynamic lists, 11: the videos). */
    private static java.util.Map<String, String> dynamicsOf(Screen s, String source) {
        // Several dynamics requests share this path, so they are told apart by the source form
        // field, and the first match is returned.
        for (stubs.apiserver.ApiServer.Request r : s.requests("api/CoachCourse/coach_dynamic_info_list")) {
            if (source.equals(r.form.get("source"))) return r.form;
        }
        throw new AssertionError("no dynamics asked for source " + source);
    }

    @Test
    public void aCoachsPagesShowTheirDynamicsVideosAndExperience() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-space-tabs", CoachSpaceNewActivity.class, Screen.extras("touid", "9"));
        // The first dynamic list and the videos are both requested as soon as the space opens,
        // each with the owner's to_uid.
        assertEquals("9", dynamicsOf(s, "1").get("to_uid"));
        assertEquals("9", dynamicsOf(s, "11").get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("今天带学员练自由泳"));
        assertTrue(s.texts().contains("周末蛙泳课开课"));
        // The 只看教练发布 filter switches the list to source 2.
        s.clickText("只看教练发布");
        assertEquals("9", dynamicsOf(s, "2").get("to_uid"));

        TabLayout tabs = (TabLayout) s.driver.view("tabs");
        // Tab index 2 is the experience page: selecting it sends the career request, and 查看全部
        // opens the full list with the same touid.
        s.tap(tabs.getTabAt(2).view, "tab 2");
        assertEquals("9", s.request("api/CoachCourse/coach_career_infomation_list").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("浪花游泳俱乐部 主教练"));
        s.clickText("查看全部");
        assertEquals(ExperienceListActivity.class, s.top().getClass());
        assertEquals("9", s.top().getIntent().getStringExtra("touid"));
        // Finishing the list and running 500 ms returns to the space before the next tab is
        // tapped.
        s.top().finish();
        s.driver.run(500);

        s.tap(tabs.getTabAt(1).view, "tab 1");
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) s.driver.view("vp");
        assertEquals(1, pages.getCurrentItem());
        // The adapter's item at index 1 must be the video fragment, and its view must show the
        // post's words.
        androidx.fragment.app.Fragment videos = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(1);
        assertEquals(com.lornenex.module.coach.ui.fragment.CoachDynamicVideoFragment.class, videos.getClass());
        assertTrue(Screen.withText(videos.requireView(), "周末蛙泳课开课") != null);
    }

    /** A long experience list scrolled to its end: only the experience with a certificate shows one. */
    @Test
    public void anExperienceWithoutCertificatesShowsNoneAfterAScroll() {
        Screen.login("7", "1");
        // The career setup has a long list that ends at 经历15.
        Screen s = Screen.open("coach-space-career", CoachSpaceNewActivity.class, Screen.extras("touid", "9"));
        TabLayout tabs = (TabLayout) s.driver.view("tabs");
        s.tap(tabs.getTabAt(2).view, "tab 2");
        // a finger scrolls the experience list itself down to its last experience
        android.view.View shown = s.seen("救生员证");
        while (!(shown instanceof androidx.recyclerview.widget.RecyclerView)) shown = (android.view.View) shown.getParent();
        android.view.ViewGroup list = (android.view.ViewGroup) shown;
        // Takes at most 40 steps of half the list's height each; after every step, each visible
        // row showing the certificate must also show 浪花游泳俱乐部 主教练, so a certificate shown under any
        // other experience is caught.
        for (int i = 0; i < 40 && Screen.withText(list, "经历15") == null; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            s.driver.run(100);
            for (int r = 0; r < list.getChildCount(); r++) {
                android.view.View row = list.getChildAt(r);
                if (Screen.withText(row, "救生员证") != null) assertTrue("a certificate under " + s.texts(), Screen.withText(row, "浪花游泳俱乐部 主教练") != null);
            }
        }
        // The loop can also stop early once 经历15 is in view; this line confirms that the end was
        // reached.
        s.seen("经历15");
    }

    @Test
    public void aCoachsCardsOpenTheirLinks() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-space-tabs", CoachSpaceNewActivity.class, Screen.extras("touid", "9"));
        // The training-progress card opens dynamic detail 23, and the contest course card, found
        // by 10课时, opens course detail 41.
        s.clickText("陪训进度");
        assertEquals(CoachDynamicDetailActivity.class, s.top().getClass());
        assertEquals("23", s.top().getIntent().getStringExtra("id"));
        s.top().finish();
        s.driver.run(500);
        s.clickText("10课时");
        assertEquals(CoachCourseDetailActivity.class, s.top().getClass());
        assertEquals("41", s.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void aUsersSpaceShowsTheirDynamicsAndContestVideo() {
        Screen.login("7", "1");
        // A plain user's dynamics are asked with source 2 and to_uid 11.
        Screen s = Screen.open("coach-space-user", CoachSpaceNewActivity.class, Screen.extras("touid", "11"));
        assertEquals("11", dynamicsOf(s, "2").get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("今天带学员练自由泳"));
        // btSubmit inside llBt is hidden in a plain user's space.
        assertEquals(android.view.View.GONE, s.driver.view("llBt").findViewById(com.lornenex.sporteducation.R.id.btSubmit).getVisibility());
        // The contest video card 比赛集锦 opens dynamic detail 24.
        s.clickText("比赛集锦");
        assertEquals(CoachDynamicDetailActivity.class, s.top().getClass());
        assertEquals("24", s.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void aUsersDynamicsMoreOffersCommentAndDetail() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-space-user", CoachSpaceNewActivity.class, Screen.extras("touid", "11"));
        // postOf climbs from the shown text to its list row, and that row's own imgMore is tapped.
        android.view.View row = postOf(s, "今天带学员练自由泳");
        s.tap(row.findViewById(com.lornenex.sporteducation.R.id.imgMore), "the post's more");
        Screen.readable((android.widget.TextView) s.seen("评论"), "评论");
        Screen.readable((android.widget.TextView) s.seen("详情"), "详情");
        // 详情 opens the post's dynamic detail, id 21.
        s.clickText("详情");
        assertEquals(CoachDynamicDetailActivity.class, s.top().getClass());
        assertEquals("21", s.top().getIntent().getStringExtra("id"));
    }

    /** A coach's post with one photo on the space's 动态 tab: with its photo loaded it is no higher than the window, and no empty video box shows. */
    @Test
    public void aCoachsOnePhotoPostFitsTheWindow() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-space-photo", CoachSpaceNewActivity.class, Screen.extras("touid", "9"));
        android.view.View row = postOf(s, "今天带学员练自由泳");
        android.view.ViewGroup photos = row.findViewById(com.lornenex.sporteducation.R.id.nineGrid);
        // Waits until the nine-grid has a first child with a loaded drawable, then runs 500 ms so
        // that the row is laid out at the picture's size.
        com.lornenex.module.Await.until(s, () -> photos.getChildCount() > 0 && ((android.widget.ImageView) photos.getChildAt(0)).getDrawable() != null);
        s.driver.run(500);
        // The row's root view height is taken as the window height.
        int window = row.getRootView().getHeight();
        assertTrue("the post is " + row.getHeight() + " px high in a " + window + " px window", row.getHeight() <= window);
        // isShown is false when ivVideo or any of its ancestors is not visible.
        assertTrue("an empty video box shows", !row.findViewById(com.lornenex.sporteducation.R.id.ivVideo).isShown());
    }

    /** From my coaches a row opens the coach's space: a finger drags the page up twice and the title bar stays at the top with its title, back and share. */
    @Test
    public void theTitleBarStaysAsTheSpaceIsDragged() {
        Screen.login("7", "1");
        // The space is reached by tapping 王教练 in my coaches, so it opens with that row's touid.
        Screen s = Screen.open("coach-space-drag", CoachMyCoachListActivity.class, null);
        s.touch("王教练");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        s.seen("今天带学员练自由泳");
        // Two upward swipes on the view pager drag the page until its header collapses.
        s.swipeUp("vp");
        s.swipeUp("vp");
        com.lornenex.baselib.widget.bar.TitleBar bar = (com.lornenex.baselib.widget.bar.TitleBar) s.driver.view("titleBar");
        int[] at = new int[2];
        // getLocationInWindow gives the bar's top edge; a negative y would mean the bar scrolled
        // off.
        bar.getLocationInWindow(at);
        assertTrue("the title bar is at y " + at[1], at[1] >= 0);
        // the page's header collapsed, so the bar took its opaque style
        assertEquals(1f, s.driver.view("viewTitleBg").getAlpha(), 0f);
        Screen.tappable(bar.getLeftView(), "back");
        Screen.tappable(bar.getRightView(), "share");
        Screen.readable(bar.getTitleView(), "title");
    }

    /** The list row of the post whose words are shown. */
    private static android.view.View postOf(Screen s, String words) {
        android.view.View row = s.seen(words);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (android.view.View) row.getParent();
        return row;
    }
}
