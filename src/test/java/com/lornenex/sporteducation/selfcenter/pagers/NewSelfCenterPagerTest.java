/*
 * Opens HomeActivity, switches to the 我的 tab and checks the account page for three roles and for
 * an answer the page cannot read. mine does the shared steps. It logs in as user 7 with the given
 * role, opens the home on a data case, clicks tv_mine and waits a second. It then requires that
 * my_center was posted with that uid. The @After method runs after every test and clears Basepager
 * subscribers from the default EventBus.
 */
package com.lornenex.sporteducation.selfcenter.pagers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The 我的 tab of the home screen for a signed-in user: the server's account page for a coach (its settings icon opens the settings), an institution and a school. */
@RunWith(RobolectricTestRunner.class)
public class NewSelfCenterPagerTest {

    /** The home's pages stay on the bus after a test; this one's account page is taken off, so later tests' events don't reload it. */
    @After
    @SuppressWarnings("unchecked")
    public void pagesOffTheBus() throws ReflectiveOperationException {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        // typesBySubscriber is a private field of greenrobot's EventBus, a map keyed by each
        // registered subscriber, so it is read by reflection.
        java.lang.reflect.Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // The keys are copied first because unregister removes entries from this same map while
        // the loop runs.
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<Object, ?>) subscribers.get(bus)).keySet())) {
            // Only Basepager instances are taken off; any other subscriber keeps its registration.
            if (subscriber instanceof com.lornenex.sporteducation.pager.Basepager) bus.unregister(subscriber);
        }
    }

    private static Screen mine(String dataCase, String role) {
        Screen.login("7", role);
        Screen s = Screen.open(dataCase, HomeActivity.class, null);
        s.click("tv_mine");
        s.driver.run(1000);
        // my_center takes the uid in its form body, not in the query string.
        assertEquals("7", s.request("api/user/my_center").form.get("uid"));
        return s;
    }

    @Test
    public void aCoachSeesTheirNameShortcutsActivitiesAndServices() {
        Screen s = mine("app1-self-center-coach", "1");
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("王教练", "会员福利", "免费课", "新人礼", "优惠券", "我的服务", "学习时长", "证书查询")));
        // The shortcuts are a RecyclerView nested inside the first row of rv_top_info_list.
        RecyclerView shortcuts = s.row("rv_top_info_list", 0).findViewById(R.id.rv_ly_mycenter_top_list);
        assertEquals(2, shortcuts.getAdapter().getItemCount());
        // The child count checks that both shortcuts are laid out on screen, not only present in
        // the adapter.
        assertEquals(2, shortcuts.getChildCount());
        s.click("icon_setting_write");
        assertEquals(com.lornenex.sporteducation.activitys.SettingActivity.class, s.top().getClass());
    }

    @Test
    public void anInstitutionSeesItsAuditStateNavigationAndProgress() {
        Screen s = mine("app1-self-center-org", "2");
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("体校", "已认证", "我的课程", "我的订单", "挂牌", "师资力量", "区域资源")));
        View progress = s.row("rv_jigou_teach_list", 0);
        // The three bars are compared by their raw ProgressBar progress values.
        assertEquals(4000, ((ProgressBar) progress.findViewById(R.id.view_teacher_strength_bar)).getProgress());
        assertEquals(3000, ((ProgressBar) progress.findViewById(R.id.view_area_progress_bar)).getProgress());
        assertEquals(4500, ((ProgressBar) progress.findViewById(R.id.view_total_progress_bar)).getProgress());
    }

    @Test
    public void aBrokenAnswerOnAWorkingNetworkIsNotCalledANetworkFailure() {
        Screen s = mine("app1-self-center-broken", "1");
        // The data case gives an answer the page cannot read; the general system-error text must
        // show in place of a network-failure one.
        assertTrue(s.texts().toString(), s.texts().contains("系统异常，请稍后重试"));
    }

    @Test
    public void aSchoolSeesItsTeachersProgress() {
        Screen s = mine("app1-self-center-school", "3");
        assertTrue(s.texts().toString(), s.texts().contains("实验小学"));
        View bar = s.row("rv_school_teach_list", 0).findViewById(R.id.view_progress);
        // The bar's share of its row is its ConstraintLayout percent width, 0.4 here, compared
        // within 0.001 because it is a float.
        assertEquals(0.4f, ((ConstraintLayout.LayoutParams) bar.getLayoutParams()).matchConstraintPercentWidth, 0.001f);
    }
}
