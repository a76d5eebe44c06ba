/*
 * Opens the single-comment media list at its last item, the only one with a video. It checks that
 * the RecyclerView holds all three items and is scrolled so that item 2 is the first visible, and
 * that this item's player carries the video address. The close button finishes the screen.
 */
package com.lornenex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.utils.common.PicsVideosData;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JzvdStd;

/** A single comment's pictures and videos: opens at the tapped item, its video set up with its address. */
@RunWith(RobolectricTestRunner.class)
public class SingleCommentPhotoVideoViewActivityTest {

    @Test
    public void opensAtTheTappedItemAndSetsUpItsVideo() {
        Bundle extras = new Bundle();
        extras.putSerializable(SingleCommentPhotoVideoViewActivity.DATAS, new ArrayList<>(List.of(
                new PicsVideosData("https://img.example/1.jpg", ""),
                new PicsVideosData("https://img.example/2.jpg", ""),
                new PicsVideosData("https://img.example/3.jpg", "https://video.example/3.mp4"))));
        // Index 2 is the last of the three items, so opening there must scroll the list to its
        // end.
        extras.putInt(SingleCommentPhotoVideoViewActivity.PIC_INDEX, 2);
        Screen s = Screen.open(null, SingleCommentPhotoVideoViewActivity.class, extras);
        SingleCommentPhotoVideoViewActivity screen = (SingleCommentPhotoVideoViewActivity) s.top();
        RecyclerView list = (RecyclerView) s.driver.view("rv_video");
        // The adapter holds all three items, not only the tapped one, and the first visible
        // position shows where the list was scrolled.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        JzvdStd player = s.row("rv_video", 2).findViewById(R.id.videoplayer);
        assertEquals("https://video.example/3.mp4", player.jzDataSource.getCurrentUrl().toString());
        s.click("bt_finish");
        assertTrue(screen.isFinishing());
    }
}
