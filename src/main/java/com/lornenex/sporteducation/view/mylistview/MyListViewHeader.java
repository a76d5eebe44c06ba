/*
 * Pull-to-refresh header whose visible part is the inflated content view, sized from outside
 * through setVisiableHeight and starting at height 0. setState switches between 0 (normal), 1
 * (release to refresh) and 2 (loading). It swaps the arrow and the progress bar, and picks the
 * arrow animation from the previous state.
 */
package com.lornenex.sporteducation.view.mylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornenex.sporteducation.R;

public class MyListViewHeader  extends LinearLayout{

    private LinearLayout contentView;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView hintText;

    /**
     * Last applied state, compared in setState to skip repeated calls and to choose the transition
     * animation.
     */
    private int state=0;
    private Animation rotateUp;
    private Animation rotateDown;

    private final int animationDuration=180;

    public MyListViewHeader(Context context)
    {
        super(context);
        initView(context);
    }

    public MyListViewHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context)
    {
        // A height of 0 keeps the header collapsed until setVisiableHeight gives it room.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        contentView=(LinearLayout)LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(contentView, params);
        setGravity(Gravity.BOTTOM);

        arrowImage=(ImageView)findViewById(R.id.xlistview_header_arrow);
        hintText=(TextView)findViewById(R.id.xlistview_header_hint_textview);
        progressBar=(ProgressBar)findViewById(R.id.xlistview_header_progressbar);

        // Both rotations pivot on the arrow's centre. fillAfter keeps the arrow in its end pose,
        // so after rotateUp it stays flipped until rotateDown runs or the animation is cleared.
        rotateUp=new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(animationDuration);
        rotateUp.setFillAfter(true);
        rotateDown=new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(animationDuration);
        rotateDown.setFillAfter(true);
    }

    public void setState(int state)
    {
        // Returning on a repeated state stops the arrow animation from restarting when the same
        // state is set again.
        if(state==this.state)
        {
            return;
        }
        if(state==2)      //2 为正在加载的状态  隐藏图片   显示progressbar
        {
            arrowImage.clearAnimation();
            arrowImage.setVisibility(INVISIBLE);
            progressBar.setVisibility(VISIBLE);
        }
        else
        {
            arrowImage.setVisibility(VISIBLE);
            progressBar.setVisibility(INVISIBLE);
        }
        switch(state)
        {
        // Example transitions: 0→1 flips the arrow up; 1→2 hides it behind the spinner; 2→0 clears
        // the leftover flip so the arrow shows in its starting pose; 1→0 animates it back down.
        case 0:           //0恢复初状态
            if(this.state==1)   //1为松开刷新 ,  如果上一状态是松开刷新  则应该取消  松开刷新时, 图上 向上翻转
            {
                arrowImage.startAnimation(rotateDown);  //翻转回来
            }
            if(this.state==2)
            {
                arrowImage.clearAnimation();
            }
            hintText.setText(R.string.xlistview_header_hint_normal);
            break;
        case 1:
            // After the early return, the previous state here is 0 or 2; coming from 2, the arrow
            // was just made visible again above.
            if(this.state!=1)   //非松开刷新  目前 0 为初状态   应当变为松开刷新状态
            {
                arrowImage.clearAnimation();
                arrowImage.startAnimation(rotateUp);
                hintText.setText(R.string.xlistview_header_hint_ready);
            }
            break;
        case 2:
            hintText.setText(R.string.xlistview_header_hint_loading);
            break;
        }
        // Stored last so that the switch above can still compare against the previous state.
        this.state=state;
    }

    public void setVisiableHeight(int height)
    {
        // Negative heights clamp to zero, for example -15 becomes 0, so the header never gets an
        // invalid layout height.
        if(height<0)
        {
            height=0;
        }
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)contentView.getLayoutParams();
        params.height=height;
        contentView.setLayoutParams(params);
    }
    public int getVisiableHeight()
    {
        // Returns the laid-out height, which can lag behind a value just passed to
        // setVisiableHeight until the next layout pass.
        return contentView.getHeight();
    }
}
