/*
 * Tests a position's detail screen for position 5. As job seeker 7 it shows the position and
 * organisation texts and hides the edit link. Collecting toggles between collection_action and
 * cancel_collection. A confirmed delivery answered with a missing-experience message offers a
 * button to the user's experiences. As organisation 40, the edit link is visible and opens the
 * publish form with POSITION_ID 5.
 */
package com.alranex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alranex.recruit.ui.activity.RecruitDetailActivity;
import com.alranex.recruit.ui.activity.UserManagerActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** A position's detail: what the server says of it; collecting it; a delivery the server turns back for missing experiences. */
@RunWith(RobolectricTestRunner.class)
public class RecruitDetailActivityTest {

    /**
     * The first three tests share this opening as user 7 with the default answer set.
     */
    private static Screen open() {
        Screen.login("7", "1");
        return Screen.open("recruit-detail", RecruitDetailActivity.class, Screen.extras("position_id", "5"));
    }

    @Test
    public void showsThePositionAndItsOrganisation() {
        Screen s = open();
        assertEquals("5", s.request("api/recruit/position_detail").form.get("position_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("游泳教练"));
        assertTrue(texts.contains("负责少儿游泳课"));
        assertTrue(texts.contains("救生"));
        assertTrue(texts.contains("浪花游泳俱乐部"));
        assertTrue(texts.contains("杭州市西湖区文三路1号"));
        assertEquals("收藏", s.text("tvCollection"));
        assertEquals(View.GONE, s.driver.view("tvEdit").getVisibility());
    }

    @Test
    public void collectingSendsThePositionAndMarksIt() {
        Screen s = open();
        // The collected answer set is switched in before the click, so the reply to the collection
        // request marks the position as collected.
        s.answerFrom("recruit-detail-collected");
        s.click("llCollection");
        Map<String, String> sent = s.request("api/public/collection_action").form;
        assertEquals("position", sent.get("collection_source"));
        assertEquals("5", sent.get("collection_source_id"));
        assertEquals("已收藏", s.text("tvCollection"));
        // A second click on the now collected position cancels the collection instead, with the
        // same source id.
        s.click("llCollection");
        assertEquals("5", s.request("api/public/cancel_collection").form.get("collection_source_id"));
    }

    @Test
    public void aDeliveryTurnedBackForExperiencesOffersToFillThemIn() {
        Screen s = open();
        s.click("btSubmit");
        // The delivery asks for confirmation first; the delivery request is checked only after 确认.
        assertTrue(s.texts().contains("是否确认投递该职位"));
        s.clickText("确认");
        assertEquals("5", s.request("api/recruit/recruit_deliver_resume_action").form.get("position_id"));
        assertTrue(s.texts().toString(), s.texts().contains("请先完善个人经历"));
        s.clickText("填写信息");
        assertEquals(UserManagerActivity.class, s.top().getClass());
        assertEquals("7", s.top().getIntent().getStringExtra("touid"));
    }

    @Test
    public void theOrganisationThatPostedItMayEditIt() {
        Screen.login("40", "2");
        Screen s = Screen.open("recruit-detail", RecruitDetailActivity.class, Screen.extras("position_id", "5"));
        assertEquals(View.VISIBLE, s.driver.view("tvEdit").getVisibility());
        s.click("tvEdit");
        assertEquals(com.alranex.recruit.ui.activity.OrgRefruitInfoPushActivity.class, s.top().getClass());
        // The extra key is upper case here, unlike the lower-case position_id this screen was
        // opened with.
        assertEquals("5", s.top().getIntent().getStringExtra("POSITION_ID"));
    }
}
