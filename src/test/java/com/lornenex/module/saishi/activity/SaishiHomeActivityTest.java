/*
 * Opens SaishiHomeActivity as user 1, either directly or through FocusLink's event_index action
 * from a plain activity, against reply sets named for the plain page, a refused reply, ads,
 * dynamics and hot events. With native graphics, the tests measure the real layout: window
 * positions, line counts and gaps, scaled by display density so the limits hold on the sizes set
 * by the qualifiers. Clicks and touches then check which activity comes to the top and which extra
 * it received.
 */
package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornenex.sporteducation.R;

import com.lornenex.run.Screen;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The match home: the server's sections (top ads, hot matches, sign-ups) for the user, each sign-up opening its match, a refused reply shown as its message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaishiHomeActivityTest {

    @Test
    public void showsTheSectionsOfTheServersPage() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-home", SaishiHomeActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("热门赛事"));
        assertTrue(texts.toString(), texts.contains("城市篮球联赛"));
        assertTrue(texts.toString(), texts.contains("校园足球赛"));
        // The sign-up section is below the first screen, so it is swiped into view before its row.
        s.swipedTo("赛事报名");
        s.swipedTo("青少年足球杯");
        // The home request carries the logged-in uid.
        assertEquals("1", s.request("api/event/event_index").form.get("uid"));
    }

    @Test
    public void aSignUpOpensTheMatchItNames() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-home", SaishiHomeActivity.class, null);
        s.swipedTo("青少年足球杯");
        s.clickText("青少年足球杯");
        assertEquals(SaishiBisaiDetailActivity.class, s.top().getClass());
        // The row opens the match detail with the id 88 given in the reply.
        assertEquals("88", s.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void aRefusedReplyShowsItsMessage() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-home-refused", SaishiHomeActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().contains("赛事首页暂未开放"));
    }

    @Test
    public void theTopAdsShowInTheirBannerAndOneOpensItsAction() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-home-ads", SaishiHomeActivity.class, null);
        View banner = s.driver.view("bannerView");
        float density = banner.getResources().getDisplayMetrics().density;
        // The banner must be taller than 100dp, converted to pixels with the display density.
        assertTrue("banner height " + banner.getHeight(), banner.getHeight() > 100 * density);
        // The banner's first child is read as a ViewPager, and its adapter holds the two ads.
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) ((ViewGroup) banner).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        // the ad's picture is not served here: the finger touches the banner where its first page shows
        s.touchView("bannerView");
        assertEquals(com.lornenex.common.webh5face.WebH5FaceActivity.class, s.top().getClass());
        // The ad's address reaches the web activity as its url extra.
        assertEquals("https://match.example/ad1", s.top().getIntent().getStringExtra("url"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheListHasTheScreenUnderTheTitle() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-home-ads", SaishiHomeActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("城市篮球联赛"));
        assertTrue(texts.toString(), texts.contains("校园足球赛"));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onAPhoneBackIsAtTheTopAndADynamicShowsWithTheTabs() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-home-dynamics", SaishiHomeActivity.class, null);
        View list = s.driver.view("sl");
        Screen.above(s.seenView("icBack"), list);
        Screen.above(s.driver.view("contextLy"), list);
        s.seen("半决赛今晚开打");
        // Kept before the click, so the check can show that back finishes this activity.
        Activity screen = s.top();
        s.click("icBack");
        assertTrue(screen.isFinishing());
    }

    /** FocusLink event_index: back at the top with no empty bar over it; a match reads across on one line; a section's link shows its words and opens the section's list. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aMatchReadsOnOneLineAndItsSectionsLinkOpensTheMatches() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-home", Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "event_index", "", "");
        // Gives the launched activity time to load before anything is measured.
        s.driver.run(1500);
        View back = s.seenView("icBack");
        float dp = back.getResources().getDisplayMetrics().density;
        int[] b = new int[2], top = new int[2];
        back.getLocationInWindow(b);
        s.top().findViewById(android.R.id.content).getLocationInWindow(top);
        // The arrow must lie within 2dp of the content's top, so no empty bar sits above it; at
        // density 2, for example, that is at most 4px.
        assertTrue("back arrow " + (b[1] - top[1]) + " px under the top", b[1] - top[1] <= 2 * dp);
        View row = s.swipedTo("猛龙队");
        while (row.getId() != R.id.rootLayout) row = (View) row.getParent();
        View line = (View) row.findViewById(R.id.imgHomeLogo).getParent();
        // The row may end at most 4dp below its team line plus its bottom padding, so no extra
        // space is left under the line.
        assertTrue("match takes " + row.getHeight() + " px, its team line ends at " + line.getBottom(), row.getHeight() <= line.getBottom() + row.getPaddingBottom() + 4 * dp);
        Screen.iconReadable(row.findViewById(R.id.imgCenter), "imgCenter");
        // The seven pieces from left to right: home logo, name, score, centre icon, score, name,
        // away logo.
        View[] across = {row.findViewById(R.id.imgHomeLogo), s.seen("猛龙队"), s.seen("78"), row.findViewById(R.id.imgCenter), s.seen("65"), s.seen("飞鹰队"), row.findViewById(R.id.imgVisitingLogo)};
        // Each piece must lie inside the line, take one text line, not overlap its neighbour and
        // sit strictly to its right.
        for (int i = 0; i < across.length; i++) {
            Screen.within(across[i], line);
            if (across[i] instanceof TextView) assertEquals(((TextView) across[i]).getText() + " lines", 1, ((TextView) across[i]).getLineCount());
            if (i > 0) Screen.apart(across[i - 1], across[i]);
            if (i > 0) assertTrue(i + " comes after " + (i - 1), across[i].getX() > across[i - 1].getX());
        }
        // The link is found as tv_title inside the section title's parent, so it belongs to the
        // 比赛对阵 header.
        TextView title = (TextView) s.seen("比赛对阵"), link = ((View) title.getParent()).findViewById(R.id.tv_title);
        assertEquals("查看更多", link.getText().toString());
        Screen.readable(link, "link");
        // Beside means within 3dp vertically and starting past the middle of the title.
        assertTrue("link beside its title", Math.abs(link.getY() - title.getY()) < 3 * dp && link.getX() > title.getX() + title.getWidth() / 2f);
        s.touch(link, "比赛对阵's link");
        assertEquals(SaishiSeachListActivity.class, s.top().getClass());
        // The section link opens the search list with type 2.
        assertEquals(2, s.top().getIntent().getIntExtra("type", 0));
    }

    /** FocusLink event_index: each long hot event name stays in its own cell under its picture, the strip starts in line with its title, and a picture opens its event. */
    @Test
    public void aHotEventsNameStaysInItsCellAndItsPictureOpensIt() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-home-hot", Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "event_index", "", "");
        s.driver.run(1500);
        // Two long event names from the hot reply, each expected in its own cell.
        View a = s.seen("钱塘青少年三人篮球赛"), b = s.seen("运河少儿足球邀请赛");
        View picA = ((View) a.getParent()).findViewById(R.id.imgPic), picB = ((View) b.getParent()).findViewById(R.id.imgPic);
        float dp = a.getResources().getDisplayMetrics().density;
        for (View[] n : new View[][] {{a, picA}, {b, picB}}) {
            Screen.within(n[0], (View) n[0].getParent());
            // Each name must lie horizontally within its picture's bounds, so a long name cannot
            // spill into the next cell.
            assertTrue(((TextView) n[0]).getText() + " at " + n[0].getLeft() + "-" + n[0].getRight() + ", its picture " + n[1].getLeft() + "-" + n[1].getRight(), n[0].getLeft() >= n[1].getLeft() && n[0].getRight() <= n[1].getRight());
        }
        Screen.apart(a, b);
        int[] pa = new int[2], pb = new int[2], t = new int[2];
        picA.getLocationInWindow(pa);
        picB.getLocationInWindow(pb);
        s.seen("热门赛事").getLocationInWindow(t);
        // The gap from picture A's right edge to picture B's left edge must be at least 8dp.
        assertTrue("gap " + (pb[0] - pa[0] - picA.getWidth()) + " px", pb[0] - pa[0] - picA.getWidth() >= 8 * dp);
        // The strip's first picture must start within 1dp of the title's left edge.
        assertTrue("strip at " + pa[0] + ", title at " + t[0], Math.abs(pa[0] - t[0]) <= dp);
        s.touch(picA, "钱塘青少年三人篮球赛's picture");
        assertEquals(SaishiZhuantiActivity.class, s.top().getClass());
        // The picture opens the event page with id 7.
        assertEquals("7", s.top().getIntent().getStringExtra("id"));
    }
}
