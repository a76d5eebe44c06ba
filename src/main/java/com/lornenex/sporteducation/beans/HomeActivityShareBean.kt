/*
 * Share settings with a default URL and launcher logo resource, extending BaseBean.
 */
package com.lornenex.sporteducation.beans

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.sporteducation.R

data class HomeActivityShareBean(
    val shareUrl: String = "https://www.sportsapp.example/app/",
    val shareLogo: Int = R.mipmap.icon_medo_launcher_logo
) : BaseBean() {
    companion object {
        /**
         * Shared instance built once with the default values.
         */
        val instance: HomeActivityShareBean = HomeActivityShareBean()
    }
}
