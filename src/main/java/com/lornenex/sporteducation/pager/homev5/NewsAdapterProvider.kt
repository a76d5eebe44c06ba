/*
 * Function object that creates a HomeNewsAdapterV2, gives it a LinearLayoutHelper and returns it
 * cast back to HomeNewsAdapterV2.
 */
package com.lornenex.sporteducation.pager.homev5

import com.alibaba.android.vlayout.layout.LinearLayoutHelper

internal object NewsAdapterProvider : () -> HomeNewsAdapterV2 {
    override fun invoke(): HomeNewsAdapterV2 {
        val adapter = HomeNewsAdapterV2().changeLayoutHelper(LinearLayoutHelper())
        return adapter as HomeNewsAdapterV2
    }
}
