package com.lornenex.module.user_space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.module.user_space.ui.activity.OrgUploadPicActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An institution's picture upload, which nothing in the app starts (opened from its manifest entry): picture rows are added and deleted, and uploading without a picture asks for one. */
@RunWith(RobolectricTestRunner.class)
public class OrgUploadPicActivityTest {

    @Test
    public void rowsAreAddedAndDeletedAndUploadNeedsAPicture() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, OrgUploadPicActivity.class, null);
        RecyclerView rows = (RecyclerView) s.driver.view("rvList");
        assertEquals(1, rows.getAdapter().getItemCount());
        s.clickText("添加图片");
        assertEquals(2, rows.getAdapter().getItemCount());
        s.clickText("删除");
        assertEquals(1, rows.getAdapter().getItemCount());
        s.clickText("上传");
        assertEquals("请选择图片", Screen.toast());
        assertTrue(s.top() instanceof OrgUploadPicActivity);
    }
}
