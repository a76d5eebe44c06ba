/*
 * Drives a submitted week's detail for apply 30. Each test first waits until the medicine 肌酸
 * shows, since the reply can land late. It then works the photo viewer through tapPhoto. The first
 * test checks the week, the question, the viewer's counter, closing on clBg, and the photo id a
 * delete sends. The second deletes past the last photo and checks that the screen goes on and that
 * only two deletes are sent.
 */
package com.lornenex.module.athlete_declaration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.module.Await;
import com.lornenex.module.athlete_declaration.ui.activity.AthDetailItemActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A submitted week's detail, opened after the last page is submitted: the week, its questions and the medicines
 * declared; a medicine's photo opens the viewer on it with its counter (a tap beside the photo closes it), and
 * "删除" deletes the photo shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AthDetailItemActivityTest {

    private static void tapPhoto(Screen s, int index) {
        // The photos lie in list row 1, inside its own rvListPic; index counts the photo views
        // laid out there.
        RecyclerView photos = s.row("rvList", 1).findViewById(R.id.rvListPic);
        s.tap(photos.getChildAt(index), "photo " + index);
    }

    @Test
    public void showsTheWeekAndDeletesAPhoto() {
        Screen.login("7", "1");
        Screen s = Screen.open("athlete-detail", AthDetailItemActivity.class, Screen.extras("apply_id", "30"));
        Await.until(s, () -> s.texts().contains("肌酸"));
        assertEquals("30", s.request("api/ydysp/apply_detail_list").form.get("apply_id"));
        assertTrue(s.texts().toString(), s.texts().contains("本周是否使用营养补剂？"));
        assertTrue(s.texts().contains("第18周"));
        tapPhoto(s, 0);
        assertTrue(s.texts().toString(), s.texts().contains("1/2"));
        s.click("clBg");
        assertFalse(s.texts().toString(), s.texts().contains("1/2"));
        tapPhoto(s, 1);
        assertTrue(s.texts().toString(), s.texts().contains("2/2"));
        s.clickText("删除");
        // Deleting while 2/2 shows sends that photo's id, 902 in the reply.
        assertEquals("902", s.request("api/ydysp/apply_detail_photo_del").form.get("apply_detail_photo_id"));
    }

    @Test
    public void deletingAgainAfterEveryPhotoIsGoneDoesNotCrash() {
        Screen.login("7", "1");
        Screen s = Screen.open("athlete-detail-del-fails", AthDetailItemActivity.class, Screen.extras("apply_id", "30"));
        Await.until(s, () -> s.texts().contains("肌酸"));
        tapPhoto(s, 0);
        s.clickText("删除");
        s.clickText("删除");
        // Two deletes empty the viewer, so the counter reads 1/0; the third delete must send
        // nothing further, keeping the count at 2.
        assertTrue(s.texts().toString(), s.texts().contains("1/0"));
        s.clickText("删除");
        assertEquals(2, s.requests("api/ydysp/apply_detail_photo_del").size());
    }
}
