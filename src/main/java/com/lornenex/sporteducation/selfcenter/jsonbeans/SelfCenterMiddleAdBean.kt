/*
 * AdBean whose only change is reporting list view type 97.
 */
package com.lornenex.sporteducation.selfcenter.jsonbeans

import com.lornenex.baselib.beans.AdBean

class SelfCenterMiddleAdBean : AdBean() {
    override fun getViewType() = 97
}
