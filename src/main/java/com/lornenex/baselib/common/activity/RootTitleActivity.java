/*
 * Title-bar helpers for activities whose layout includes the common bar views. Each helper looks
 * its view up by id on first use, caches it in a field and does nothing when the current layout
 * has no such view, so screens without a bar are unaffected. Most setters also make their target
 * view visible.
 */
package com.lornenex.baselib.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lornenex.baselib.R;

/**
 * 带通用顶部标题栏的界面
 */
public abstract class RootTitleActivity extends BaseViewActivity {

    protected TextView tvTitle;
    protected TextView tvRight;
    /**
     * Right-image container; whether it is visible decides where enableRightTv places tvRight.
     */
    private RelativeLayout rlShareContainre;
    private RelativeLayout rlBackContainer;

    protected void enableRightImg(View.OnClickListener onClickListener) {
        if (rlShareContainre == null)
            rlShareContainre = (RelativeLayout) findViewById(R.id.rl_share_containre);
        if (rlShareContainre != null) {
            rlShareContainre.setVisibility(View.VISIBLE);
            rlShareContainre.setOnClickListener(onClickListener);
        }
    }

    protected void enableRightImg(int resId, View.OnClickListener onClickListener) {
        if (rlShareContainre == null)
            rlShareContainre = (RelativeLayout) findViewById(R.id.rl_share_containre);
        if (rlShareContainre != null) {
            rlShareContainre.setVisibility(View.VISIBLE);
            rlShareContainre.setOnClickListener(onClickListener);
            // bar_right_img is looked up without a null check, so any layout that has the
            // container must also have this image view.
            ImageView ivRightShare = (ImageView) findViewById(R.id.bar_right_img);
            ivRightShare.setImageResource(resId);
        }
    }

    protected void enableRightTv(String text, View.OnClickListener clickListener) {
        if (tvRight == null)
            tvRight = (TextView) findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(text);
            tvRight.setOnClickListener(clickListener);
            if (rlShareContainre == null)
                rlShareContainre = (RelativeLayout) findViewById(R.id.rl_share_containre);
            // New WRAP_CONTENT params replace whatever params tvRight had from its layout file,
            // margins included.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // tvRight goes to the left of the right container when that container is visible, and
            // otherwise against the parent's right edge. For example, enableRightImg(l) followed
            // by enableRightTv("Save", c) puts the text beside the icon, while the reverse order
            // leaves the text aligned to the right edge even after the image appears.
            if (rlShareContainre != null && rlShareContainre.getVisibility() == View.VISIBLE) {
                params.addRule(RelativeLayout.LEFT_OF, rlShareContainre.getId());
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            tvRight.setLayoutParams(params);
        }
    }

    protected void initGoBack() {
        initGoBack((View.OnClickListener) v -> finish());
    }

    protected void initGoBack(View.OnClickListener listener) {
        if (rlBackContainer == null)
            rlBackContainer = (RelativeLayout) findViewById(R.id.rl_back_container);
        if (rlBackContainer != null) {
            rlBackContainer.setVisibility(View.VISIBLE);
            // The given listener replaces any earlier back action.
            rlBackContainer.setOnClickListener(listener);
        }
    }

    protected void setRightTvBg(int resid) {
        if (tvRight == null)
            tvRight = (TextView) findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setBackgroundResource(resid);
        }
    }

    protected void setRightTvColor(int resid) {
        if (tvRight == null)
            tvRight = (TextView) findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setVisibility(View.VISIBLE);
            // The value goes straight to setTextColor, so it must be a resolved colour int rather
            // than a resource id, unlike setTitleTextColor, which resolves a resource through
            // ContextCompat.
            tvRight.setTextColor(resid);
        }
    }

    protected void setRightTvText(String text) {
        if (tvRight == null)
            tvRight = (TextView) findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(text);
        }
    }

    protected void setRightTvVisibility(int visibility) {
        if (tvRight == null)
            tvRight = (TextView) findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setVisibility(visibility);
        }
    }

    @Override
    public void setTitle(int title) {
        // getString returns a String, so this call resolves to setTitle(String) below, which
        // writes to the bar's text view rather than to the Activity title.
        setTitle(getString(title));
    }

    protected void setTitleBackgroundColor(int resid) {
        // Not cached, so the view is looked up on every call; resid is a colour resource resolved
        // through ContextCompat.
        View titleContainer = findViewById(R.id.rl_title_container);
        if (titleContainer != null) {
            titleContainer.setBackgroundColor(ContextCompat.getColor(this, resid));
        }
    }

    protected void setTitleBottomLineVisiable(int visibility) {
        View line = findViewById(R.id.title_line);
        if (line != null) {
            line.setVisibility(visibility);
        }
    }

    protected void setTitleLeftImg(int resId) {
        if (rlBackContainer == null)
            rlBackContainer = (RelativeLayout) findViewById(R.id.rl_back_container);
        if (rlBackContainer != null) {
            rlBackContainer.setVisibility(View.VISIBLE);
            // bar_back_ima is not null-checked, so the layout needs it whenever rl_back_container
            // exists.
            ImageView ivLeft = (ImageView) findViewById(R.id.bar_back_ima);
            ivLeft.setImageResource(resId);
        }
    }

    protected void setTitleRightImg(int resId) {
        // Passes a null listener, which replaces any click listener set earlier through
        // enableRightImg.
        enableRightImg(resId, null);
    }

    public void setTitleTextColor(int colorId) {
        if (tvTitle == null) {
            tvTitle = (TextView) findViewById(R.id.bar_title);
        }
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(ContextCompat.getColor(this, colorId));
        }
    }

    public void setTitle(String title) {
        if (tvTitle == null) {
            // The lookup repeats on each call until bar_title is found, and the view is cached
            // after that.
            tvTitle = (TextView) findViewById(R.id.bar_title);
        }
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }
}
