package com.lornenex.module.athlete_declaration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.Await;
import com.lornenex.module.athlete_declaration.ui.activity.ApplyAddActivity;
import com.lornenex.module.athlete_declaration.ui.activity.AthleteDeclarationShowActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/**
 * A week's declaration, a tab a page: the page's question with its answer and the medicines declared; a medicine
 * opens its form, "删除" deletes it once confirmed; "否" hides the medicines and "提交" sends the answer and turns
 * to the next page.
 */
@RunWith(RobolectricTestRunner.class)
public class AthleteDeclarationShowActivityTest {

    @Test
    public void answersTheWeekPageByPage() {
        Screen.login("7", "1");
        Screen s = Screen.open("athlete-declare", AthleteDeclarationShowActivity.class,
                Screen.extras("applyId", "31", "SOURCE", "0", "PAGE", "1"));
        Await.until(s, () -> s.texts().contains("布洛芬"));
        ApiServer.Request asked = s.request("api/ydysp/get_apply_subject_info");
        assertEquals("31", asked.form.get("apply_id"));
        assertEquals("0", asked.form.get("source"));
        assertTrue(s.texts().toString(), s.texts().contains("本周是否使用治疗性药物？"));
        assertTrue(s.texts().toString(), s.texts().contains("1/2"));
        assertTrue(s.texts().toString(), s.texts().contains("维生素C"));
        s.clickText("布洛芬");
        assertEquals(ApplyAddActivity.class, s.top().getClass());
        assertEquals("71", s.top().getIntent().getStringExtra("DETAILID"));
        s.top().finish();
        s.driver.run(500);
        // the row's delete lies right of it, shown by a swipe to the left
        View row = swipedLeft(s, "布洛芬");
        s.tap((View) Screen.withText(row, "删除").getParent(), "删除");
        s.clickText("确定");
        assertEquals("71", s.request("api/ydysp/apply_subject_detail_del_action").form.get("apply_detail_id"));
        s.clickText("否");
        assertEquals(View.INVISIBLE, s.driver.view("rvList").getVisibility());
        s.clickText("提交");
        ApiServer.Request sent = s.request("api/ydysp/apply_subject_add_action");
        assertEquals("3", sent.form.get("subject_id"));
        assertEquals("0", sent.form.get("is_apply"));
        assertEquals("31", sent.form.get("apply_id"));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) s.driver.view("viewPager")).getCurrentItem());
    }

    /** An edited medicine with one saved photo gets another uploaded: the grid shows the two and its add cell, not the saved one twice. */
    @Test
    public void anUploadedPhotoJoinsTheSavedOneOnce() {
        Screen.login("7", "1");
        Screen s = Screen.open("athlete-apply-add", ApplyAddActivity.class, Screen.extras("applyId", "31", "subject_id", "3", "DETAILID", "71"));
        s.request("api/ydysp/get_apply_subject_detail_info");
        android.content.Intent cropped = new android.content.Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI,
                android.net.Uri.fromFile(new java.io.File(Screen.class.getResource("/pics/logo96.png").getPath())));
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(android.app.Activity.class, s.top(), "onActivityResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, com.yalantis.ucrop.UCrop.REQUEST_CROP),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, android.app.Activity.RESULT_OK),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.content.Intent.class, cropped));
        s.request("api/public/pic_upload");
        Await.until(s, () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) s.driver.view("rvPic")).getAdapter().getItemCount());
    }

    /** Swipes the row showing these words to the left, as a finger does, and returns it with its menu slid open. */
    private static View swipedLeft(Screen s, String words) {
        View v = s.seen(words);
        s.swipeLeft(v);
        while (!(v instanceof com.lornenex.baselib.widget.SwipeMenuLayout)) v = (View) v.getParent();
        return v;
    }
}
