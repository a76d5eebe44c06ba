/*
 * Keeps the state of the home page top bar. It switches the title bar between a solid colour and a
 * decoded image, shows or hides the filter row, and wires up the filter, share, scan and search
 * callbacks. Callers set rootBinding, the data lists and the callbacks first, then call initView.
 */
package com.lornenex.module.yuanxiao.adapters

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.widget.bar.OnTitleBarListener
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.coach.ui.activity.startScanActivity
import com.lornenex.module.yuanxiao.HomeYXRsq
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LyYxHomeTopviewBinding
import com.lornenex.sporteducation.utils.ShareUtils

class HomeYXTopView {
    var search_1_data: List<HomeYXRsq.Search1Data>? = null
    var search_2_data: List<HomeYXRsq.Search2Data>? = null
    var search_3_data: List<HomeYXRsq.Search3Data>? = null
    var shareBean: ShareBean? = null

    var search: (key: String) -> Unit = {}

    /**
     * Starts at 1 even though nothing here sets the colour up front, so showBg changes the bar
     * only after hideBg has run.
     */
    var bgType = 1// 1 纯色背景，2 图片背景

    var chooseType = 1 // 1 展示搜索区域 2 隐藏

    var seachItem: (key: String, value: String) -> Unit = { key: String, value: String -> }
    var seachCity: (key: String, value: String) -> Unit = { key, value: String -> }
    var seachSort: (key: String, value: String) -> Unit = { key, value: String -> }

    /**
     * Parsed once on first use, then reused on every later showBg.
     */
    val bgColor by lazy {
        ColorDrawable(Color.parseColor("#C61F3B"))
    }
    /**
     * Decoded once in hideBg and cached, so later switches back to the image skip decoding the
     * resource.
     */
    var bgBitmap: BitmapDrawable? = null
    /**
     * Must be assigned before any method below runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootBinding: LyYxHomeTopviewBinding

    fun hideBg() {
        // The early return makes repeat calls no-ops, so the background is reassigned only on a
        // real change of state.
        if (bgType == 2) {
            return
        }
        bgType = 2
        rootBinding?.let {
            if (bgBitmap == null) {
                bgBitmap = BitmapDrawable(
                    BitmapFactory.decodeResource(
                        it.root.context.resources,
                        R.drawable.icon_coach_zkty_seachbg
                    )
                )
            }
            it.titleBar.background = bgBitmap
        }
    }

    fun showBg() {
        if (bgType == 1) {
            return
        }
        bgType = 1
        rootBinding?.let {
            it.titleBar.background = bgColor
        }
    }

    fun hideChoose() {
        if (chooseType == 2) {
            return
        }
        chooseType = 2
        rootBinding?.let {
            it.rootLayout.gone()
        }
    }

    fun showChoose() {
        if (chooseType == 1) {
            return
        }
        chooseType = 1
        rootBinding?.let {
            it.rootLayout.show()
        }
    }

    fun initView() {
        // The filter row is bound only when search_1_data is set; search_2_data and search_3_data
        // must then be non-null, or the !! throws NullPointerException.
        search_1_data?.let {
            HomeYXChooseUtils.bindLin(
                it,
                search_2_data!!,
                search_3_data!!,
                seachItem, seachCity, seachSort,
                rootBinding.rightText, rootBinding.leftText, rootBinding.centerText,
                rootBinding.divider
            )
        }
        rootBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
            }

            override fun onTitleClick(v: View?) {
            }

            // shareBean is read at click time, so it can still be set after initView.
            override fun onRightClick(v: View) {
                ShareUtils.showShareDialog(v.context, shareBean)
            }

        })
        rootBinding.imgLogo.setOnClickListener {
            it.context.startScanActivity()
        }
        // Returns true for every action id, so each editor action is consumed and the current text
        // goes to search.
        rootBinding.searchInput.setOnEditorActionListener { v, actionId, event ->
            search(v.text.toString())
            true
        }
    }

}
