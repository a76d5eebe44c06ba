/*
 * SmartRefreshLayout subclass whose getHeade exposes the protected mRefreshHeader field, returning
 * the current header or null.
 */
package com.lornenex.module.coach.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smartrefresh.layout.api.RefreshHeader

class CustomSmartRefreshLayout : com.scwang.smartrefresh.layout.SmartRefreshLayout {

    constructor(context: Context):super(context)
    constructor(context: Context,attr:AttributeSet):super(context,attr)
    fun getHeade(): RefreshHeader? {
        return mRefreshHeader
    }
}
