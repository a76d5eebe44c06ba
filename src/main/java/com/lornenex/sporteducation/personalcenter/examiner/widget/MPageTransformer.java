/*
 * Page transformer that scales and fades each page by its offset from the centre, and logs every
 * call.
 */
package com.lornenex.sporteducation.personalcenter.examiner.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lornenex.baselib.utils.LogUtils;

public class MPageTransformer implements ViewPager.PageTransformer{

    @Override
    public void transformPage(View page, float position) {
        LogUtils.error("MPageTransformer","transformPage: position:"+position);
        int pageWidth=page.getWidth();
        int pageHeight=page.getHeight();
            if(position<-1){//划出左侧
                page.setAlpha(0.6f);
                page.setScaleX(0.85f);
                page.setScaleY(0.85f);
            }else if(position<=1){//在可见范围内
                // For example, position 0.1 gives scale 0.9 and alpha 0.6 + (0.05 / 0.15) * 0.4 ≈
                // 0.733. Position 0 gives full size and opacity. Any |position| of 0.15 or more
                // reaches the floor of 0.85 and 0.6, the same values used outside this range.
                float scaleFactor=Math.max(0.85f,1-Math.abs(position));
                float alphaFactor=0.6f+(scaleFactor-0.85f)/(1-0.85f)*(1-0.6f);

                page.setAlpha(alphaFactor);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            }else{//滑出到右侧
                page.setAlpha(0.6f);
                page.setScaleX(0.85f);
                page.setScaleY(0.85f);
            }
    }
}
