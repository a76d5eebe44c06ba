/*
 * Builds a HomeBottomSpaceAdapter laid out by a vlayout SingleLayoutHelper, cast back to the
 * adapter type.
 */
package com.lornenex.sporteducation.pager.homev5

import com.alibaba.android.vlayout.layout.SingleLayoutHelper

internal object BottomSpaceAdapterCreator : () -> HomeBottomSpaceAdapter {
    override fun invoke(): HomeBottomSpaceAdapter = HomeBottomSpaceAdapter()
        .changeLayoutHelper(SingleLayoutHelper()) as HomeBottomSpaceAdapter
}
