/*
 * Declares the two view callbacks: filling the page from a SaishiQiuduiInfoBean and reporting a
 * successful save message.
 */
package com.lornenex.module.saishi.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.module.saishi.bean.SaishiQiuduiInfoBean

interface SaishiEditQiuduiActivityView : IBaseView {
    fun setPage(it: SaishiQiuduiInfoBean)
    fun saveSuc(msg: String)
}
