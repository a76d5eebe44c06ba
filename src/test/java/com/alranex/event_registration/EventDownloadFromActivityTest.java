/*
 * Opens a group's export list and checks that the group id reaches the list request and that the
 * export files are shown. It then checks that copying a file confirms with a toast and puts its
 * address on the system clipboard.
 */
package com.alranex.event_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.alranex.event_registration.ui.EventDownloadFromActivity;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A group's export list: the server's files; copying one puts its address on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class EventDownloadFromActivityTest {

    @Test
    public void listsTheExportsAndCopiesAnAddress() {
        Screen.login("7", "1");
        Screen s = Screen.open("event-download", EventDownloadFromActivity.class, Screen.extras("mActivityId", "15", "mJgId", "88", "event_group_id", "4"));
        // Of the three extras, only event_group_id is checked in the list request.
        assertEquals("4", s.request("api/activity/download_baoming_list").form.get("event_group_id"));
        assertTrue(s.texts().toString(), s.texts().contains("导出报名表"));
        assertTrue(s.texts().contains("复制链接到电脑浏览器下载"));
        assertTrue(s.texts().contains("少年组报名表"));
        // Row 0's copy button must show the confirmation toast.
        s.click(s.row("rvList", 0), "btCopy");
        assertEquals("内容已复制到剪切板", Screen.toast());
        // Reads the first item of the primary clip, so the copy must replace the clipboard with
        // the file's address.
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/x.xls", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
