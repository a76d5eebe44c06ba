/*
 * Vertical LinearLayout that takes its rows from a CommonAdapter in one pass, keeps them in a
 * list, and shifts each later row upward so the rows overlap like a stack.
 */
package com.lornenex.sporteducation.signup.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.sporteducation.R;

import java.util.ArrayList;
import java.util.List;

public class SignupGradingRecordsLv extends LinearLayout {

    private CommonAdapter adapter;
    private List<View> childViews;


    public SignupGradingRecordsLv(Context context){
        this(context, null);
    }

    public SignupGradingRecordsLv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignupGradingRecordsLv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * 按序号向上偏移,使子view重叠显示
     */
    private void offsetViewByIndex(View view, int itemIndex) {
        // The shift grows with the index, so row 3 moves up by three times dp_5. Translation only
        // moves the drawing, so layout still measures the rows' full heights.
        float translationY = getResources().getDimension(R.dimen.dp_5)*itemIndex;


        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, -translationY);
        // With zero duration the value is applied on start, with no visible motion.
        animator.setDuration(0);
        animator.start();
    }



    public List<View> getViews() {
        // This is null until setAdapter is called.
        return childViews;
    }

    public <T> void  setAdapter(CommonAdapter<T> adapter){
        this.adapter = adapter;
        // Existing children are not removed, so each call adds another set of rows while the list
        // holds only the new ones.
        childViews = new ArrayList<>();
        for(int i=0;i<adapter.getCount(); i++){
            View itemView = adapter.getView(i, null, this);
            // Null views are skipped, but i still counts them, so later rows keep the offset of
            // their adapter position.
            if(itemView!=null){
                childViews.add(itemView);
                addView(itemView);
                // Row 0 stays in place.
                if(i!=0){
                    offsetViewByIndex(itemView,i);
                }
            }
        }
    }
}
