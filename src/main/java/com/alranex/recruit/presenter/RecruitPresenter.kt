/*
 * Sends each recruitment action as one network request through RecruitApi and reports the result
 * to the attached RecruitView. Every public method works the same way. It may show progress, then
 * builds the API call from the caller's string map and passes it through the RxUtils scheduler and
 * response transformers, in that order. It then subscribes with an anonymous observer whose
 * callbacks hide progress first and then call the matching view method. Each subscription goes
 * into the inherited mCompositeDisposable, and the methods rely on the inherited v and context, so
 * a view must be attached before any call. The methods share no state with each other; the only
 * value carried across the asynchronous gap is the province id in getCity.
 */
package com.alranex.recruit.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.alranex.recruit.api.RecruitApi
import com.alranex.recruit.model.AlreadyResumeListOrgRsp
import com.alranex.recruit.model.AlreadyResumeListUserRsp
import com.alranex.recruit.model.CityRsp
import com.alranex.recruit.model.CollectionListOrgRsp
import com.alranex.recruit.model.CollectionListUserRsp
import com.alranex.recruit.model.EditInfoRsp
import com.alranex.recruit.model.EducationHistoryListRsp
import com.alranex.recruit.model.EducationHistoryRsp
import com.alranex.recruit.model.HotSearchListTagRsp
import com.alranex.recruit.model.MyPushRecruitListRsp
import com.alranex.recruit.model.ProvenceRsp
import com.alranex.recruit.model.RecruitDetailRsp
import com.alranex.recruit.model.RecruitListRsp
import com.alranex.recruit.model.RecruitPushInfoListRsp
import com.alranex.recruit.model.RecruitResumeSearchDataRsp
import com.alranex.recruit.model.TrainHistoryListRsp
import com.alranex.recruit.model.TrainHistoryRsp
import com.alranex.recruit.model.WorkEditRsp
import com.alranex.recruit.model.WorkHistoryListRsp
import com.alranex.recruit.view.RecruitView
import com.http.BaseMsgObserver
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils

/**
 * Each method asks RetrofitServiceManager for a RecruitApi proxy and builds a new observer on
 * every call, so calls that overlap or repeat each end with their own callbacks. The view cannot
 * tell from the callback alone which of two concurrent requests to the same endpoint answered
 * first.
 */
class RecruitPresenter : BasePresenter<RecruitView>() {

    /**
     * The show flag only controls showProgress. Every callback below calls hideProgress no matter
     * what show was, so a call with show=false still sends hideProgress to the view. The map goes
     * to the endpoint unchanged.
     */
    fun getFristRecruitList(show:Boolean,map:Map<String,String>){
        if(show){
            v.showProgress()
        }
        // subscribeWith returns the observer it was given, and that observer is the Disposable
        // stored in the composite. Clearing or disposing mCompositeDisposable therefore cancels
        // this request, and after that no callback below reaches the view.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).getFristRecruitList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<RecruitListRsp>(context){
                    // The base handler runs first, then the empty result is reported as a list
                    // failure. The view sees the same onRecruitListFail here as for a request
                    // error, so it cannot tell an empty page from a failed one.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onRecruitListFail()
                    }

                    // This handler does not call super, unlike onEmptyData above, so only the two
                    // view calls here run for a failed request.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onRecruitListFail()
                    }

                    // hideProgress comes before the null check, so the spinner is cleared even for
                    // a null body. A null body then returns without onRecruitListSuccess or
                    // onRecruitListFail, so the view receives no list callback at all in that
                    // case.
                    override fun onSuccess(t: RecruitListRsp?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onRecruitListSuccess(t)
                    }
                }))
    }

    /**
     * This method has the same flow as getFristRecruitList but calls the managed-list endpoint and
     * uses the onManagerRecruitList success and fail pair. The response is typed as
     * MyPushRecruitListRsp.
     */
    fun getManagerRecruitList(show:Boolean,map:Map<String,String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).getManagerRecruitList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<MyPushRecruitListRsp>(context){
                    // An empty result is reported as onManagerRecruitListFail, the same as a
                    // failed request, after the base empty-data handler has run.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onManagerRecruitListFail()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onManagerRecruitListFail()
                    }

                    // A null body only hides progress. Only a non-null MyPushRecruitListRsp
                    // reaches onManagerRecruitListSuccess.
                    override fun onSuccess(t: MyPushRecruitListRsp?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onManagerRecruitListSuccess(t)
                    }
                }))
    }


    /**
     * There is no failure callback for this request. On empty data or failure the view only
     * receives hideProgress, and whatever it showed before stays as it was. Only a non-null
     * ProvenceRsp reaches onProvenceSuccess.
     */
    fun getProvence(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance().create(RecruitApi::class.java).getProvence(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<ProvenceRsp>(context) {
                            // The base empty-data handler runs, then progress is hidden. No view
                            // method says that the province list came back empty.
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                            }

                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                            }

                            override fun onSuccess(t: ProvenceRsp?) {
                                v.hideProgress()
                                if (null == t) {
                                    return
                                }
                                v.onProvenceSuccess(t)
                            }
                        }))
    }

    /**
     * Tags the returned CityRsp with the province id from the request map before passing it to the
     * view. This way the view gets the id together with the cities, even if several getCity calls
     * are in flight.
     */
    fun getCity(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        // The id is read once, before the request starts, and the observer captures it. For
        // example, a map containing "id" to "5" gives t.province = "5" on success. A map without
        // an "id" key leaves province null, so t.province is set to null.
        val province = map["id"]
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance().create(RecruitApi::class.java).getCity(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<CityRsp>(context) {
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                            }

                            // A failed city request only hides progress. As with getProvence, the
                            // view has no failure callback for this request.
                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                            }

                            override fun onSuccess(t: CityRsp?) {
                                v.hideProgress()
                                if (null == t) {
                                    return
                                }
                                // This assignment replaces whatever province the response itself
                                // carried. The value the view receives in onCitySuccess is
                                // therefore the one sent in the request map.
                                t.province = province
                                v.onCitySuccess(t)
                            }
                        }))
    }

    /**
     * Fetches the hot-search tag list. Empty data and failure both end with hideProgress only, and
     * only a non-null HotSearchListTagRsp reaches onHotSearchListTagSuccess.
     */
    fun getHotSearchList(show:Boolean,map:Map<String,String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).getHotSearchList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<HotSearchListTagRsp>(context){
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onSuccess(t: HotSearchListTagRsp?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onHotSearchListTagSuccess(t)
                    }
                }))
    }

    /**
     * Fetches one detail record with the ids in the map. No view method signals a missing or
     * failed detail; in that case the view only sees hideProgress.
     */
    fun getRecruitDetail(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance().create(RecruitApi::class.java).getRecruitDetail(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<RecruitDetailRsp>(context) {
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                            }

                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                            }

                            // hideProgress runs before the null check, so a null body clears the
                            // spinner without calling onRecruitDetailSuccess.
                            override fun onSuccess(t: RecruitDetailRsp?) {
                                v.hideProgress()
                                if (null == t) {
                                    return
                                }
                                v.onRecruitDetailSuccess(t)
                            }
                        }))
    }

    /**
     * This is a write endpoint typed as BaseObserver<Any>, so the body is not read. Both an empty
     * response and a non-null body are reported as onAddCollectionSuccess.
     */
    fun addCollection(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance().create(RecruitApi::class.java).addCollection(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<Any>(context) {
                            // Here empty data means success. The base handler runs first, then the
                            // view is told the collection was added.
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                                v.onAddCollectionSuccess()
                            }

                            // Failure only hides progress. There is no add-collection failure
                            // callback, so the view's collected state is left unchanged.
                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                            }

                            // A non-null body of any type counts as success. A null body only
                            // hides progress.
                            override fun onSuccess(t: Any?) {
                                v.hideProgress()
                                if (null == t) {
                                    return
                                }
                                v.onAddCollectionSuccess()
                            }
                        }))
    }

    /**
     * Mirrors addCollection for the cancel endpoint. Empty data and a non-null body both report
     * onCancelCollectionSuccess, and failure only hides progress.
     */
    fun cancelCollection(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance().create(RecruitApi::class.java).cancelCollection(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<Any>(context) {
                            // An empty response counts as a successful cancel, after the base
                            // empty-data handler has run.
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                                v.onCancelCollectionSuccess()
                            }

                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                            }

                            override fun onSuccess(t: Any?) {
                                v.hideProgress()
                                if (null == t) {
                                    return
                                }
                                v.onCancelCollectionSuccess()
                            }
                        }))
    }

    /**
     * Loads the work history list. Empty data and failure both go to onWorkHistoryListFail, so an
     * empty history is reported through the fail callback, not as an empty success.
     */
    fun getWorkHistoryList(show:Boolean,map:Map<String,String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).getWorkHistoryList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<WorkHistoryListRsp>(context){
                    // The base handler runs, progress is hidden, and then the empty list is
                    // reported as onWorkHistoryListFail.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onWorkHistoryListFail()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onWorkHistoryListFail()
                    }

                    override fun onSuccess(t: WorkHistoryListRsp?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onWorkHistoryListSuccess(t)
                    }
                }))
    }

    /**
     * Adds a work history entry. Add and edit both report through onWorkEditSuccess and
     * onWorkEditFail, so the view handles them with one pair of callbacks.
     */
    fun workHistoryAdd(show:Boolean,map: Map<String, String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).workHistoryAdd(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<WorkEditRsp>(context){
                    // An empty response still counts as a saved entry. onWorkEditSuccess gets
                    // null, so the view must accept a null WorkEditRsp.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onWorkEditSuccess(null)
                    }

                    // A failed add is reported through the shared onWorkEditFail callback.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onWorkEditFail()
                    }

                    // A non-null WorkEditRsp is passed to the view as is. A null body only hides
                    // progress, and no success or fail callback follows.
                    override fun onSuccess(t: WorkEditRsp?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onWorkEditSuccess(t)
                    }
                }))
    }

    /**
     * Deletes a work history entry. Success, whether empty or non-null, reports
     * onWorkDeleteSuccess. Failure reuses onWorkEditFail, the same callback used by add and edit.
     */
    fun workHistoryDelete(show:Boolean,map: Map<String, String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).workHistoryDelete(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context){
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onWorkDeleteSuccess()
                    }

                    // The view gets the same onWorkEditFail here as for a failed add or edit, so
                    // it cannot tell from this callback which action failed.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onWorkEditFail()
                    }

                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onWorkDeleteSuccess()
                    }
                }))
    }

    /**
     * Same handling as workHistoryAdd but on the edit endpoint. Empty data reports
     * onWorkEditSuccess(null), and failure reports onWorkEditFail.
     */
    fun workHistoryEdit(show:Boolean,map: Map<String, String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).workHistoryEdit(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<WorkEditRsp>(context){
                    // An empty edit response reaches the view as a successful save with a null
                    // record.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onWorkEditSuccess(null)
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onWorkEditFail()
                    }

                    override fun onSuccess(t: WorkEditRsp?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onWorkEditSuccess(t)
                    }
                }))
    }

    /**
     * Loads the training history list. Empty data and failure both report onTrainHistoryListFail,
     * and only a non-null TrainHistoryListRsp reports success.
     */
    fun trainHistoryList(show:Boolean,map: Map<String, String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).trainHistoryList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<TrainHistoryListRsp>(context){
                    // After the base handler runs, an empty result is reported through the fail
                    // callback, the same as a request error.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onTrainHistoryListFail()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onTrainHistoryListFail()
                    }

                    override fun onSuccess(t: TrainHistoryListRsp?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onTrainHistoryListSuccess(t)
                    }
                }))
    }

    /**
     * Loads the education history list. Empty data and failure both go to
     * onEducationHistoryListFail, matching the work and training list methods.
     */
    fun educationHistoryList(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance().create(RecruitApi::class.java).educationHistoryList(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<EducationHistoryListRsp>(context) {
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                                v.onEducationHistoryListFail()
                            }

                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                                v.onEducationHistoryListFail()
                            }

                            override fun onSuccess(t: EducationHistoryListRsp?) {
                                v.hideProgress()
                                if (null == t) {
                                    return
                                }
                                v.onEducationHistoryListSuccess(t)
                            }
                        }))
    }

    /**
     * Adds an education entry. An empty response reports onEducationHistoryAddSuccess(null), a
     * non-null one passes the record, and failure only hides progress.
     */
    fun educationHistoryAdd(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance().create(RecruitApi::class.java).educationHistoryAdd(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<EducationHistoryRsp>(context) {
                            // An empty add counts as a success with no record, so the view must
                            // handle a null EducationHistoryRsp.
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                                v.onEducationHistoryAddSuccess(null)
                            }

                            // There is no education-add failure callback, so on failure the view
                            // only receives hideProgress.
                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                            }

                            override fun onSuccess(t: EducationHistoryRsp?) {
                                v.hideProgress()
                                if (null == t) {
                                    return
                                }
                                v.onEducationHistoryAddSuccess(t)
                            }
                        }))
    }

    /**
     * Deletes an education entry. Empty data and a non-null body both report
     * onEducationHistoryDeleteSuccess, and failure only hides progress.
     */
    fun educationHistoryDelete(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance().create(RecruitApi::class.java).educationHistoryDelete(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<Any>(context) {
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                                v.onEducationHistoryDeleteSuccess()
                            }

                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                            }

                            override fun onSuccess(t: Any?) {
                                v.hideProgress()
                                if (null == t) {
                                    return
                                }
                                v.onEducationHistoryDeleteSuccess()
                            }
                        }))
    }

    /**
     * Edits an education entry but reports through onEducationHistoryAddSuccess, the same callback
     * as educationHistoryAdd. The view cannot tell an edit result from an add result by the
     * callback alone.
     */
    fun educationHistoryEdit(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance().create(RecruitApi::class.java).educationHistoryEdit(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<EducationHistoryRsp>(context) {
                            // An empty edit response reaches the view as
                            // onEducationHistoryAddSuccess(null).
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                                v.onEducationHistoryAddSuccess(null)
                            }

                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                            }

                            override fun onSuccess(t: EducationHistoryRsp?) {
                                v.hideProgress()
                                if (null == t) {
                                    return
                                }
                                v.onEducationHistoryAddSuccess(t)
                            }
                        }))
    }

    /**
     * Fetches one training history record. Only a non-null TrainHistoryRsp reaches
     * onTrainHistoryInfoSuccess; empty data and failure only hide progress.
     */
    fun trainHistoryInfo(show:Boolean,map: Map<String, String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).trainHistoryInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<TrainHistoryRsp>(context){
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onSuccess(t: TrainHistoryRsp?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onTrainHistoryInfoSuccess(t)
                    }
                }))
    }

    /**
     * Deletes a training entry. Empty data and a non-null body both report
     * onTrainHistoryDeleteSuccess, and failure sends no callback besides hideProgress.
     */
    fun trainHistoryDelete(show:Boolean,map: Map<String, String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).trainHistoryDelete(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context){
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onTrainHistoryDeleteSuccess()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onTrainHistoryDeleteSuccess()
                    }
                }))
    }

    /**
     * Unlike the work and education edits, this edit is typed as Any and returns nothing to the
     * view. onTrainHistoryEditSuccess takes no argument for both the empty and the non-null
     * outcome.
     */
    fun trainHistoryEdit(show:Boolean,map: Map<String, String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).trainHistoryEdit(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context){
                    // An empty edit response counts as success, after the base handler has run.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onTrainHistoryEditSuccess()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onTrainHistoryEditSuccess()
                    }
                }))
    }

    /**
     * Loads recruit push info. Empty data and failure both report onRecruitPushInfoFail, and a
     * non-null RecruitPushInfoListRsp reports success.
     */
    fun getRecruitPushInfo(show:Boolean,map:Map<String,String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).getRecruitPushInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<RecruitPushInfoListRsp>(context){
                    // The empty result goes to the fail callback after the base handler, the same
                    // as the list methods above.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onRecruitPushInfoFail()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onRecruitPushInfoFail()
                    }

                    override fun onSuccess(t: RecruitPushInfoListRsp?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onRecruitPushInfoSuccess(t)
                    }
                }))
    }

    /**
     * Fetches resume search data. Only a non-null RecruitResumeSearchDataRsp reaches the view;
     * empty data and failure only hide progress.
     */
    fun getRecruitResumeSearchInfo(show:Boolean,map:Map<String,String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).getRecruitResumeSearchInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<RecruitResumeSearchDataRsp>(context){
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onSuccess(t: RecruitResumeSearchDataRsp?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onRecruitResumeSearchDataSuccess(t)
                    }
                }))
    }

    /**
     * Loads the user collection list. Its fail callback, onCollectionListFail, is shared with
     * getOrgCollection, while the two methods have separate success callbacks.
     */
    fun getUserCollection(show:Boolean,map:Map<String,String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).getUserCollection(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CollectionListUserRsp>(context){
                    // An empty collection is reported as onCollectionListFail, the same as a
                    // failed request.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onCollectionListFail()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onCollectionListFail()
                    }

                    override fun onSuccess(t: CollectionListUserRsp?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onCollectionListUserSuccess(t)
                    }
                }))
    }

    /**
     * This is the organisation counterpart of getUserCollection. It uses the same
     * onCollectionListFail for empty data and failure, and onCollectionListOrgSuccess for a
     * non-null body.
     */
    fun getOrgCollection(show:Boolean,map: Map<String,String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).getOrgCollection(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CollectionListOrgRsp>(context){
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onCollectionListFail()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onCollectionListFail()
                    }

                    override fun onSuccess(t: CollectionListOrgRsp?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onCollectionListOrgSuccess(t)
                    }
                }))
    }

    /**
     * Loads resumes already delivered, from the user side. Empty data and failure share
     * onAlreadyResumeListFail with getOrgDeliverResume.
     */
    fun getUserDeliverResume(show:Boolean,map:Map<String,String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).getUserDeliverResume(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<AlreadyResumeListUserRsp>(context){
                    // An empty delivered-resume list goes to the shared fail callback after the
                    // base handler runs.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onAlreadyResumeListFail()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onAlreadyResumeListFail()
                    }

                    override fun onSuccess(t: AlreadyResumeListUserRsp?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onAlreadyResumeListUserSuccess(t)
                    }
                }))
    }

    /**
     * This is the organisation counterpart of getUserDeliverResume. It uses the same fail
     * callback, and a non-null AlreadyResumeListOrgRsp goes to onAlreadyResumeListOrgSuccess.
     */
    fun getOrgDeliverResume(show:Boolean,map:Map<String,String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).getOrgDeliverResume(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<AlreadyResumeListOrgRsp>(context){
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onAlreadyResumeListFail()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onAlreadyResumeListFail()
                    }

                    override fun onSuccess(t: AlreadyResumeListOrgRsp?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onAlreadyResumeListOrgSuccess(t)
                    }
                }))
    }

    /**
     * Submits an edit. Empty data and a non-null body both report onEditRecruitSuccess, and
     * failure only hides progress.
     */
    fun editRecruit(show:Boolean,map: Map<String,String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).editRecruit(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context){
                    // An empty response to the edit counts as success, after the base handler has
                    // run.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onEditRecruitSuccess()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onEditRecruitSuccess()
                    }
                }))
    }

    /**
     * Sends the editInfo request and passes back the returned EditInfoRsp. Only a non-null body
     * reaches onEditInfoSuccess; empty data and failure end with hideProgress only.
     */
    fun editInfo(show:Boolean,map: Map<String,String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).editInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<EditInfoRsp>(context){
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onSuccess(t: EditInfoRsp?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onEditInfoSuccess(t)
                    }
                }))
    }

    /**
     * Posts a message. Empty data and a non-null body both report onAddLeavingMessageSuccess, and
     * failure only hides progress.
     */
    fun addLeavingMessage(show:Boolean,map: Map<String,String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).addLeavingMessage(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context){
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onAddLeavingMessageSuccess()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onAddLeavingMessageSuccess()
                    }
                }))
    }

    /**
     * Uses BaseMsgObserver, not BaseObserver, and every outcome that reaches the view goes through
     * onRecruitDeliverResumeSuccess. The view tells the cases apart by the arguments: a null
     * response with a message, or a response with an empty message.
     */
    fun recruitDeliverResume(show:Boolean,map: Map<String,String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).recruitDeliverResume(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseMsgObserver<Any>(context){
                    // Unlike the other empty-data handlers, this one does not call super. It
                    // passes a null response and the message, and a null message becomes "".
                    override fun onEmptyData(errorMsg: String?) {
                        v.hideProgress()
                        v.onRecruitDeliverResumeSuccess(null,if(errorMsg == null) "" else errorMsg)
                    }

                    // A failure has the same shape as empty data: a null response plus the
                    // message, or "" when the message is null.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onRecruitDeliverResumeSuccess(null,if(errorMsg == null) "" else errorMsg)
                    }

                    // Passes the whole BaseResponse with an empty message, so the view can read
                    // its code and content directly.
                    override fun onResponseCode(baseResponse: BaseResponse<*>?) {
                        v.hideProgress()
                        v.onRecruitDeliverResumeSuccess(baseResponse,"")
                    }

                    // This callback only hides progress and calls no view method. The view hears
                    // about this request only through the three handlers above.
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                    }
                }))
    }

    /**
     * Empty data and a non-null body both report onTopOrDeleteSuccess. Failure sends nothing to
     * the view besides hideProgress.
     */
    fun positionTopDelete(show:Boolean,map: Map<String,String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).positionTopDelete(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context){
                    // An empty response counts as success for this action, after the base handler
                    // has run.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onTopOrDeleteSuccess()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onTopOrDeleteSuccess()
                    }
                }))
    }

    /**
     * Empty data and a non-null body both report onExperienceOpenSuccess. On failure only progress
     * is hidden, so the view's state stays as it was.
     */
    fun experienceOpen(show:Boolean,map: Map<String,String>){
        if(show){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(RecruitApi::class.java).experienceOpen(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context){
                    // An empty response is reported as onExperienceOpenSuccess after the base
                    // empty-data handler runs.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onExperienceOpenSuccess()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if(null == t){
                            return
                        }
                        v.onExperienceOpenSuccess()
                    }
                }))
    }
}
