/*
 * Queries MediaStore images newest first and groups them by bucket id into ImageBucket entries,
 * which stay cached in bucketMap until a refresh rebuilds them. getHelper and getInstance return
 * the same lazily created instance. init must store a Context before the first build, because
 * without a ContentResolver the build leaves the map empty. Callers get a new list each time, but
 * the ImageBucket objects in it are the cached ones.
 */
package com.lornenex.sporteducation.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lornenex.sporteducation.beans.ImageBucket;
import com.lornenex.sporteducation.beans.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from MediaStore and groups them into albums (buckets). One shared
 * instance; init must run before getImageBuckets.
 */
public class AlbumHelper {

    private static AlbumHelper instance;

    private Context context;
    private ContentResolver contentResolver;
    /**
     * Insertion order puts albums in the order their newest picture appears in the query, so the
     * album list runs from the most recently changed album.
     */
    private final Map<String, ImageBucket> bucketMap = new LinkedHashMap<>();
    /**
     * Stays false when no resolver is set or when the query throws, so the next getImageBuckets
     * call tries again.
     */
    private boolean hasBuilt = false;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public static AlbumHelper getInstance() {
        return getHelper();
    }

    public void init(Context context) {
        // Only the first Context is kept; later init calls change nothing.
        if (this.context == null) {
            this.context = context;
            contentResolver = context.getContentResolver();
        }
    }

    /**
     * Builds the buckets on the first call; refresh true reads MediaStore again.
     */
    public List<ImageBucket> getImageBuckets(boolean refresh) {
        if (refresh || !hasBuilt) {
            buildImagesBucketList();
        }
        return new ArrayList<>(bucketMap.values());
    }

    private void buildImagesBucketList() {
        // The map is cleared first so a refresh does not append images to the old buckets. A build
        // that fails partway leaves only the buckets read so far.
        bucketMap.clear();
        if (contentResolver == null) {
            return;
        }
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            // Sorting by DATE_MODIFIED descending makes each bucket's imageList run newest first.
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int bucketIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int bucketNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    String bucketId = cursor.getString(bucketIdIndex);
                    // A bucket's name is taken from the first row seen for its id.
                    ImageBucket bucket = bucketMap.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.imageList = new ArrayList<>();
                        bucket.bucketName = cursor.getString(bucketNameIndex);
                        bucketMap.put(bucketId, bucket);
                    }
                    ImageItem item = new ImageItem();
                    item.imageId = cursor.getString(idIndex);
                    item.imagePath = cursor.getString(pathIndex);
                    // No separate thumbnail is looked up; the full image path stands in for it.
                    item.thumbnailPath = item.imagePath;
                    bucket.imageList.add(item);
                    // count grows with every image added, so it equals imageList.size().
                    bucket.count++;
                }
            }
            hasBuilt = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
