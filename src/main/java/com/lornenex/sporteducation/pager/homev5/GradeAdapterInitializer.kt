/*
 * Builds a new HomeGradeAdapter with a LinearLayoutHelper each time this no-argument function is
 * invoked.
 */
package com.lornenex.sporteducation.pager.homev5

import com.alibaba.android.vlayout.layout.LinearLayoutHelper

internal object GradeAdapterInitializer : Function0<HomeGradeAdapter> {
    override fun invoke(): HomeGradeAdapter = HomeGradeAdapter().changeLayoutHelper(LinearLayoutHelper()) as HomeGradeAdapter
}
