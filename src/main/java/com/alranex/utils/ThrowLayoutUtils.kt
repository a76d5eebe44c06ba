/*
 * Small view helpers: one ends both the refresh and load-more states of a RefreshLayout, and the
 * other sets a width:height ratio on a view inside a ConstraintLayout.
 */
package com.alranex.utils

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

object ThrowLayoutUtils {
    //刷新数据加载完成状态
    fun loadFinish(refreshlayout: RefreshLayout){
        refreshlayout.finishLoadmore()
        refreshlayout.finishRefresh()
    }

    /**
     * Builds the ratio string, so "16" and "9" give "16:9". Nothing happens if either value is
     * empty, and a view whose params are not ConstraintLayout's fails the cast, which is logged.
     */
    fun setViewSize(view: View,width : String,height : String){
        if(!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)){
            try {
                val params = view.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "$width:$height"
                view.layoutParams = params
            }catch (e : Exception){
                e.printStackTrace()
                Log.e("ThrowLayoutUtils","宽高异常:${e.message}")
            }

        }
    }

}
