package com.lornenex.module.coach.adapter.main

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.sporteducation.R

/**
 * Des: 此类不展示数据，仅展示卡片效果
 */
class CardVlayoutAdapter(context: Context, layoutHelper: LayoutHelper, num: Int) : BaseDelegeteAdapter<Any?>(context, layoutHelper, R.layout.item_coach_empview, num)
