/*
 * Seeds the device's picture store with three pictures in two albums and opens the picker. It
 * checks the album names and their counts, opens the DCIM album and picks its second picture. The
 * done button then hands that picture to the shared Bimp.paths list. The static list is cleared
 * first, so only this pick is counted.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.provider.MediaStore;
import android.widget.GridView;

import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.utils.Bimp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Picking course pictures (opened from its manifest entry): the device's albums, an album's pictures,
 * a picked picture counted on the done button, which hands it to the new-course screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChosePhotoActivityTest {

    /** A picture in the device's picture store. */
    private static void picture(String album, String folder, String name) {
        // Each call inserts one MediaStore row; the bucket id groups rows into an album and the
        // relative path gives the folder name the picker shows.
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.BUCKET_ID, album);
        v.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        AppDriver.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    /**
     * DCIM (bucket b1) gets two pictures and Pictures (bucket b2) gets one, so the counts "2" and
     * "1" appear beside the album names.
     */
    @Test
    public void aPictureOfAnAlbumIsPickedForTheNewCourse() {
        picture("b1", "DCIM/", "1.jpg");
        picture("b1", "DCIM/", "2.jpg");
        picture("b2", "Pictures/", "3.jpg");
        // Bimp.paths is static and survives between screens, so it is emptied before the pick is
        // counted.
        Bimp.paths.clear();
        Screen s = Screen.open(null, ChosePhotoActivity.class, null);
        for (String words : java.util.List.of("DCIM", "2", "Pictures", "1")) s.seen(words);
        GridView albums = (GridView) s.driver.view("gridview");
        // The DCIM album must be in the grid's first cell.
        assertTrue(Screen.withText(albums.getChildAt(0), "DCIM") != null);
        s.touch("DCIM");
        assertEquals(ImageGridActivity.class, s.top().getClass());
        GridView grid = (GridView) s.driver.view("gridview");
        // Only the two b1 pictures belong to the opened album.
        assertEquals(2, grid.getAdapter().getCount());
        // The tap goes to the image view inside the second cell, which is the one that selects the
        // picture.
        s.tap(grid.getChildAt(1).findViewById(com.lornenex.sporteducation.R.id.image), "the second picture");
        // After one pick the done button reads 完成(1), and its text is what the click finds.
        s.clickText("完成(1)");
        assertEquals(1, Bimp.paths.size());
        // The handed-over path must lie in DCIM and start with "2-", so it comes from the second
        // picture, 2.jpg.
        assertTrue(Bimp.paths.toString(), Bimp.paths.get(0).matches(".*/DCIM/2-.*\\.jpg"));
    }
}
