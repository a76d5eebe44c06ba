/*
 * Shared helpers for list screens built on a SmartRefresh layout and a ThrowLayout placeholder.
 * loadFinish stops both refresh indicators, setViewSize applies a width:height ratio to views
 * inside a ConstraintLayout, and the two showLayout overloads decide whether the content view or
 * the placeholder is visible. Both overloads check network availability first, so an offline
 * device gets status 1003 no matter how many items the list holds.
 */
package com.lornenex.common.utils

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornenex.baselib.BaseApplication
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.sporteducation.utils.NetWorkUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 *  刷新空View的工具类
 */
object ThrowLayoutUtils {

    /**
     * 关闭刷新
     */
    fun loadFinish(refreshlayout: RefreshLayout) {
        // Both calls are made, so the indicator stops whichever of load-more or refresh started
        // the request.
        refreshlayout.finishLoadmore()
        refreshlayout.finishRefresh()
    }

    /**
     * 设置自适应宽高的 View DimensionRatio控制
     */
    fun setViewSize(
        view: View,
        width: String,
        height: String
    ) {
        if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) return
        try {
            // Only ConstraintLayout params carry dimensionRatio, so views under any other parent
            // are left unchanged.
            if (view.layoutParams is ConstraintLayout.LayoutParams) {
                val params: ConstraintLayout.LayoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                // For example, width "16" and height "9" produce the ratio string "16:9".
                params.dimensionRatio = "$width:$height"
                view.layoutParams = params
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ThrowLayoutUtils", "宽高异常:" + e.message)
        }
    }

    fun showLayout(throwLayout: ThrowLayout, view: View, listSize: Int) {
        if (!NetWorkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            view.visibility = View.GONE
            throwLayout.visibility = View.VISIBLE
            throwLayout.setEmptyStatus(1003) // 设置空页面的状态
        } else if (listSize <= 0) {
            view.visibility = View.GONE
            throwLayout.visibility = View.VISIBLE
            throwLayout.setEmptyStatus(1004) // 设置空页面的状态
        } else {
            view.visibility = View.VISIBLE
            throwLayout.visibility = View.GONE
        }
    }

    /**
     * The placeholder is always made visible here. With no list size to check, a connected device
     * gets 1004.
     */
    fun showLayout(
        throwLayout: ThrowLayout
    ) {
        if (!NetWorkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            throwLayout.visibility = View.VISIBLE
            throwLayout.setEmptyStatus(1003) // 设置空页面的状态
        } else {
            throwLayout.visibility = View.VISIBLE
            throwLayout.setEmptyStatus(1004) // 设置空页面的状态
        }
    }

}
