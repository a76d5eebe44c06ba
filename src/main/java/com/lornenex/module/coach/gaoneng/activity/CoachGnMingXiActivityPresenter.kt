/*
 * Holds the current page number and one request map shared by the energy log requests. Each load
 * writes page into the map before sending and passes any non-null response to showEnergyLogs.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.impl.getCoachApi

class CoachGnMingXiActivityPresenter : BaseLifePresenter<CoachGnMingXiActivityView>() {
    private var page = 1
    /**
     * Shared by all three loaders and returned by getParams, so changes made through it carry into
     * every later request.
     */
    private val params = mutableMapOf(
        "uid" to SPUtils.getUid(),
    )


    fun loadCourseLogs() {
        params["page"] = page.toString()
        getCoachApi().getCourseEnergyLogs(params).hPost { it?.let { v.showEnergyLogs(it) } }
    }

    fun getParams(): MutableMap<String, String>
    {
        return params
    }

    fun loadTxLogs() {
        params["page"] = page.toString()
        getCoachApi().getTxEnergyLogs(params).hPost { it?.let { v.showEnergyLogs(it) } }
    }

    fun getPage(): Int {
        return page
    }

    fun setPage(page:Int)
    {
        this.page = page
    }
    fun loadPage() {
        params["page"] = page.toString()
        getCoachApi().getEnergyLogs(params).hPost { it?.let { v.showEnergyLogs(it) } }
    }
}
