/*
 * Album picker that lists image buckets from AlbumHelper in a grid. Tapping a bucket opens
 * ImageGridActivity with that bucket's image list and closes this screen. onCreate calls init
 * before loadData, and loadData before initGridView, because the adapter is built from
 * imageBuckets.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.ImageBucketAdapter;
import com.lornenex.sporteducation.beans.ImageBucket;
import com.lornenex.sporteducation.utils.AlbumHelper;

import java.io.Serializable;
import java.util.List;

public class ChosePhotoActivity extends Activity {
    GridView gridView;
    ImageBucketAdapter bucketAdapter;
    /**
     * Static, so other code can read it; it is reloaded from the icon_addpic_unfocused drawable on
     * every load.
     */
    public static Bitmap defaultBitmap;
    AlbumHelper albumHelper;
    List<ImageBucket> imageBuckets;

    private void loadData(){
        imageBuckets = albumHelper.getImageBuckets(false);
        defaultBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_addpic_unfocused);
    }
    private void initGridView() {
        gridView = (GridView) findViewById(R.id.gridview);
        bucketAdapter = new ImageBucketAdapter(ChosePhotoActivity.this, imageBuckets);
        gridView.setAdapter(bucketAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(ChosePhotoActivity.this,
                        ImageGridActivity.class);
                // The list is cast to Serializable so it can travel in the intent under imagelist;
                // its elements must be serializable too.
                intent.putExtra("imagelist",
                        (Serializable) imageBuckets.get(position).imageList);
                startActivity(intent);
                // Finishing here removes the picker, so going back from the grid skips past it.
                finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_photo);
        // Portrait is locked on every version except API 26 (Android 8.0), which gets an
        // unspecified orientation instead.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //固定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        }
        albumHelper = AlbumHelper.getInstance();
        albumHelper.init(getApplicationContext());
        loadData();
        initGridView();
    }
}
