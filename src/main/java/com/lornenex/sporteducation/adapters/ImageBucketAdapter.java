/*
 * Lists picture albums, binding each ImageBucket's name, count and cover into a recycled row whose
 * views sit in a Holder tag. Covers load through a BitmapCache owned by this adapter, which
 * reports back through imageCallback. Before a load starts, the cover ImageView is tagged with the
 * path it should show, and the callback drops any bitmap whose first param no longer equals that
 * tag, because a recycled row may show another album by the time loading ends.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.ChosePhotoActivity;
import com.lornenex.sporteducation.beans.ImageBucket;
import com.lornenex.sporteducation.beans.ImageItem;
import com.lornenex.sporteducation.utils.BitmapCache;

import java.util.List;

/**
 * Albums on the device: each cell shows the album's first picture (or ChosePhotoActivity's
 * default picture for an empty album), its name and how many pictures it holds.
 */
public class ImageBucketAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<ImageBucket> buckets;
    /**
     * One cache per adapter instance; it is not shared with any other adapter.
     */
    private final BitmapCache bitmapCache = new BitmapCache();

    public ImageBucketAdapter(Activity activity, List<ImageBucket> buckets) {
        this.activity = activity;
        this.buckets = buckets;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list requests no rows and getItem and getView are
        // not reached with it.
        return buckets == null ? 0 : buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_image_bucket, null);
            holder = new Holder();
            holder.cover = convertView.findViewById(R.id.image_bucket_cover);
            holder.name = convertView.findViewById(R.id.image_bucket_name);
            holder.count = convertView.findViewById(R.id.image_bucket_count);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ImageBucket bucket = buckets.get(position);
        holder.name.setText(bucket.bucketName);
        holder.count.setText(String.valueOf(bucket.count));
        if (bucket.imageList != null && !bucket.imageList.isEmpty()) {
            ImageItem first = bucket.imageList.get(0);
            // The tag must be set before loadImage is called: the callback sets a bitmap only when
            // its first param equals this tag, so a result that arrives after the row has been
            // rebound is ignored.
            holder.cover.setTag(first.imagePath);
            bitmapCache.loadImage(holder.cover, first.thumbnailPath, first.imagePath, imageCallback);
        } else {
            // Clearing the tag makes a late callback for the album this view showed before fail
            // the path check, so the default picture is not overwritten.
            holder.cover.setTag(null);
            holder.cover.setImageBitmap(ChosePhotoActivity.defaultBitmap);
        }
        return convertView;
    }

    /**
     * Sets a loaded picture only while the cell still shows the album it was loaded for.
     */
    private final BitmapCache.ImageCallback imageCallback = new BitmapCache.ImageCallback() {
        @Override
        public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView != null && bitmap != null) {
                String path = (String) params[0];
                // Calling equals on the path, with the tag as the argument, also rejects a cleared
                // null tag without risking a null dereference.
                if (path != null && path.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    };

    static class Holder {
        ImageView cover;
        TextView name;
        TextView count;
    }
}
