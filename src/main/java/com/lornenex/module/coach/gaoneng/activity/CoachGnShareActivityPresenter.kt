/*
 * Fetches one coach's personal share data and hands it to the view. loadCoachPersonal builds the
 * request from the stored user id and toUid, then runs it through the shared scheduler and
 * response transformers. Each of the three handled outcomes hides progress.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class CoachGnShareActivityPresenter : BaseLifePresenter<CoachGnShareActivityView>() {
    /**
     * Set by the activity before loading; an empty value is sent as is.
     */
    var toUid = ""

    fun loadCoachPersonal() {
        val map: MutableMap<String, String> = mutableMapOf()
        val uid = SPUtils.getUid()
        map["uid"] = uid
        map["to_uid"] = toUid
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(CoachApi::class.java)
                .listUserCoachPersonal(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<UserCoachPersonalRsp>(context) {
                    override fun onSuccess(t: UserCoachPersonalRsp?) {
                        v.hideProgress()
                        // A null body only hides progress; nothing reaches the view.
                        t?.let {
                            v.showCoachPersonal(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    // Failure shows no error layout and only stops the progress indicator.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }
}
