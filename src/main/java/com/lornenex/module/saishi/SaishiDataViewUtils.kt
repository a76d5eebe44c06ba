/*
 * Attaches vlayout's VirtualLayoutManager and DelegateAdapter to a RecyclerView on construction,
 * then lets callers append spacer lines and padded section titles. Each add call appends to the
 * end of mDelegateAdapter, so sections appear in call order.
 */
package com.lornenex.module.saishi

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.module.coach.ui.activity.dpToPx

class SaishiDataViewUtils(rv: RecyclerView) {
    lateinit var rv: RecyclerView

    val dp15 by lazy {
        dpToPx(this.rv.context, 15)
    }

    /**
     * rv must be assigned before bindRvList, which reads rv.context; dp15 is lazy, so it reads rv
     * only on first use.
     */
    init {
        this.rv = rv
        bindRvList()
    }

    lateinit var mVirtualLayoutManager: VirtualLayoutManager
    lateinit var mDelegateAdapter: DelegateAdapter

    /**
     * Holds every spacer added, in the order added.
     */
    val lins = mutableListOf<SaishiAdapLine>()

    // Adds num + 1 transparent spacer lines
    fun addLine(num: Int = 3) {
        // The range is inclusive, so the default 3 adds four spacers, 0 adds one and a negative
        // num adds none.
        for (i in 0..num) {
            val line = SaishiAdapLine(true)
            mDelegateAdapter.addAdapter(line)
            lins.add(line)
        }

    }

    fun addTitle(
        title: String,
        moreAction: String? = "",
        moreActionId: String? = "",
        moreActionText: String? = "",
        topLineNum: Int = 2,
        bottomLineNum: Int = 2,
        moreShow: Boolean = true,
        moreTitle: String? = null,
        needBold: Boolean? = true
    ) {
        // A new helper for each title, so the 15dp side padding applies only to that title's
        // adapter.
        val linearLayoutHelper = LinearLayoutHelper()
        linearLayoutHelper.paddingLeft = dp15
        linearLayoutHelper.paddingRight = dp15
        // With the default topLineNum of 2, three spacers go above the title, and likewise three
        // below.
        addLine(topLineNum)
        mDelegateAdapter.addAdapter(
            SaishiTitleAdapter(title, moreAction ?: "", moreActionId ?: "", moreActionText ?: "", moreShow, moreTitle, needBold)
                .changeLayoutHelper(linearLayoutHelper)
        )
        addLine(bottomLineNum)
    }

    fun bindRvList() {
        mVirtualLayoutManager = VirtualLayoutManager(rv.context)
        mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager, false)
        rv.layoutManager = mVirtualLayoutManager
        rv.adapter = mDelegateAdapter
    }
}
