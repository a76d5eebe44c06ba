/*
 * Shows a single image from a URL, full screen, with an optional text label. The image URL comes
 * from the "pic" extra and is loaded with Glide. The label text comes from "btText", and "isBlack"
 * turns the background black. The status bar is made transparent, and tapping the container closes
 * the screen.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;
import com.gyf.immersionbar.ImmersionBar;

public class PhotoSimpleActivity extends Activity {

    private ImageView image;
    TextView tvBt;
    private RelativeLayout rl_container;

    private void initViews() {
        rl_container = findViewById(R.id.rl_container);
        image = findViewById(R.id.image);
        tvBt = findViewById(R.id.tvbt);
    }

    /**
     * Takes a View only so it fits View.OnClickListener through the method reference in onCreate.
     */
    private void clos(View bg){finish(); };

    public static void launch(Context context, String url){
        context.startActivity(new Intent(context,PhotoSimpleActivity.class).putExtra("pic",url));
    }

    public static void launchWithText(Context context, String url,String bt){
        context.startActivity(new Intent(context,PhotoSimpleActivity.class).putExtra("pic",url).putExtra("btText",bt));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.debug("PhotoSimpleActivity", "onCreate: PhotoSimpleActivity");
        setContentView(R.layout.activity_photo_simple);
        initViews();
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false, 0.2f)
                .init();
        // The label is made visible only when btText is present and non-empty; otherwise it keeps
        // the visibility set by the layout.
        if(getIntent().hasExtra("btText") && !TextUtils.isEmpty(getIntent().getStringExtra("btText")) ){
            tvBt.setVisibility(View.VISIBLE);
            tvBt.setText(getIntent().getStringExtra("btText"));
        }

       String url = getIntent().getStringExtra("pic" );
        // Defaults to false, and neither launch method sets it, so a black background needs a
        // caller that adds this extra itself.
        boolean needBG = getIntent().getBooleanExtra("isBlack",false);

        if(needBG){
            rl_container.setBackgroundColor(0xFF000000);
        }
        // One placeholder image covers both loading and a failed load. DiskCacheStrategy.ALL keeps
        // both the original and the resized image on disk.
        GlideApp.with(this)
                .load(url)
                .centerInside()
                .placeholder(R.mipmap.zhan_course_new)
                .error(R.mipmap.zhan_course_new)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(image);
        rl_container.setOnClickListener(this::clos);
    }
}
