/*
 * Ad item shown among self consultation entries, marked by view type 97.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation

import com.lornenex.baselib.beans.AdBean

/**
 * 自身问答中间广告的bean
 */
class SelfConsulationMiddleAdBean : AdBean() {
    override fun getViewType(): Int {
        return 97
    }
}
