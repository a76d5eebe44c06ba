/*
 * Drives the coach certificate screens: each method can show progress, sends one request and
 * routes the outcome to AuthenticationView. Two methods build request objects from this package
 * and hand them to addDisposable, passing this presenter as both presenter and owner. The other
 * methods call CoachApi through post, giving it success, failure and empty callbacks.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.sporteducation.isLoggedOut
import com.http.RetrofitServiceManager

class AuthenticationPresenter : BaseLifePresenter<AuthenticationView>() {
    /**
     * Builds a new CoachApi proxy from the shared RetrofitServiceManager on every call.
     */
    fun getCoachApi(): CoachApi {
        return RetrofitServiceManager.getInstance().create(CoachApi::class.java)
    }

    fun getCoachZSList(map: Map<String, String>, isPro: Boolean){
        if (isPro) view.showProgress()
        val path = "index.php?m=api&c=renzheng&a=coach_renzheng_zs_list"
        val params = LinkedHashMap<String, String>()
        // The LinkedHashMap keeps uid first, and putAll then overwrites it if map also has a uid
        // key: uid 7 plus map {uid=9, page=1} sends uid=9, page=1.
        if (!isLoggedOut()) params["uid"] = SPUtils.getUid()
        params.putAll(map)
        // The empty lambda is the empty-data handler, so a JSON-null list changes nothing in the
        // view except the request object's final hideProgress.
        addDisposable(CoachPlZsListPost(path, params, this,{
        },this))
    }

    fun getList(map: Map<String, String>, isPro: Boolean) {
        if (isPro) view.showProgress()
        // The success callback unwraps its result with !!, so that result must be non-null
        // whenever post calls it.
        post(getCoachApi().listMyNewUserHonors(map), { view.hideProgress();view.onMyNewUserHonrListSuccess(it!!) }, { view.hideProgress();view.finishRefresh() }) { view.showEmpty() }
    }

    fun getUserUpdateList(map: Map<String, String>, isPro: Boolean) {
        if (isPro) view.showProgress()
        post(getCoachApi().listMySelfUserHonors(map), { view.hideProgress();view.onMyNewUserHonrListSuccess(it!!) }, { view.hideProgress();view.finishRefresh() }) { view.showEmpty() }
    }

    fun setUp(uid: String, name: String, isPro: Boolean, r_id: String) {
        if (isPro) view.showProgress()
        post(getCoachApi().setUserProfessional(uid, name, r_id), {view.hideProgress();view.onExit()}, { view.hideProgress() }, { view.onExit() })
    }

    fun setUpRZ(source: String, scoure_id: String) {
        val path = "index.php?m=api&c=renzheng&a=coach_renzheng_action"
        val map = LinkedHashMap<String, String>().apply {
            if (!isLoggedOut()) put("uid", SPUtils.getUid())
            put("source", source)
            // The scoure_id argument is sent under the key source_id.
            put("source_id", scoure_id)
        }
        // Both error-0 outcomes end in onExit: JSON-null data goes through this lambda, and any
        // other data goes through SetUpRZPost itself.
        addDisposable(SetUpRZPost(path, map, this,{
                                        view.onExit()
        },this))
    }
    /**
     * 删除我专属的证书
     */
    fun deleteMyHonor(id: String) {
        post(getCoachApi().deleteMyHonor(id, SPUtils.getUid()), { view.reloadData() }, { }) { view.reloadData() }
    }
}
