/*
 * Loads a user's personal and career data through CoachApi and passes the results to
 * UserSpaceView. It also deletes career, training, education and work entries, then notifies the
 * caller through a callback. Most requests use the base class post helper. Career deletion instead
 * builds its own RxJava chain on an alternate Retrofit instance: the call runs on the io scheduler
 * and its result is delivered on the main thread.
 */
package com.lornenex.module.coach.ui.activity

import android.annotation.SuppressLint
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.sporteducation.coach_space.personalcareer.PersonalCareerListService
import com.http.RetrofitServiceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserSpacePresenter: BaseLifePresenter<UserSpaceView>() {

    /**
     * This is a custom getter, so create2 runs again on every access instead of once per
     * presenter.
     */
    val coachApi
        get() = RetrofitServiceManager.getInstance().create2(CoachApi::class.java)

    @SuppressLint("CheckResult")
    fun deleteCareerItem(uid: String, careerId: String, suc: () -> Unit) {
        RetrofitFactory.getAltRetrofit()
            .create(PersonalCareerListService::class.java)
            .deleteCareer(uid, careerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .doFinally { view?.hideProgress() }
            .subscribe({ result ->
                if (result != null) {
                    // An error code of 1 shows the server message in place of calling suc. A null
                    // response does neither.
                    if (result.error == 1) {
                        view?.showErrorMessage(result.message)
                    } else {
                        suc()
                    }
                }
            }) {
                // A failed request still calls suc.
                suc()
            }
    }

    fun deleteRecruitTrainExperience(id: String, suc: () -> Unit) {
        // Every callback given to post calls suc, so the caller is notified whichever outcome post
        // reports. The education and work deletes below follow the same pattern.
        post(
            coachApi.deleteTrainExperience(id, SPUtils.getUid()),
            {
                suc()
            }, {
                suc()
            }) {
            suc()
        }
    }

    fun deleteRecruitEducation(id: String, suc: () -> Unit) {
        post(
            coachApi.deleteEducationExperience(id, SPUtils.getUid()),
            {
                suc()
            }, {
                suc()
            }) {
            suc()
        }
    }

    fun deleteRecruitWorkExperience(id: String, suc: () -> Unit) {
        post(
            coachApi.deleteWorkExperience(id, SPUtils.getUid()),
            {
                suc()
            }, {
                suc()
            }) {
            suc()
        }
    }

    /**
     * The load flag only decides whether progress is shown, but hideProgress still runs in the
     * callback. Only one callback is passed to post, and a null body leaves the screen unchanged.
     */
    fun loadCoachPersonalList(map: MutableMap<String, String>, load: Boolean) {
        if(load) {
            view.showProgress()
        }
        post(coachApi.listUserCoachPersonal(map), {
            view.hideProgress()
            if (it == null) return@post
            view.showPersonalSpace(it)
        })
    }

    fun loadCoachCareerList(map: MutableMap<String, String>, load: Boolean) {
        if(load) {
            view.showProgress()
        }
        post(coachApi.listUserCoachCareersMany(map), {
            view.hideProgress()
            if (it == null) return@post
            view.showCareerSpace(it)
        }, {
            view.hideProgress()
            view.showLoadFailed()
        }, {
            view.hideProgress()
            view.showLoadFailed()
        })
    }

}
