/*
 * Loads one page of the course list from the server and reports it to NetCourseListView. The
 * request runs on the IO scheduler and its result is handled on the main thread. Progress is shown
 * on subscribe and hidden in both the success and the error branch. The subscription is added to
 * the shared composite disposable.
 */
package com.ixvalor.multi_platform_net_course.net_course_list

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.ixvalor.multi_platform_net_course.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

/**
 * Describe: 网课列表presenter
 */
class NetCourseListPresenter: BasePresenter<NetCourseListView>() {

    private val tag="NetCourseListPresenter"

    @SuppressLint("CheckResult")
    fun loadCourseList(currUid: String, page: Int, pageSize: Int=10){
        // Form-encodes the paging fields; for example, uid "u1" and page 2 with the default size
        // give uid=u1, page=2, page_size=10.
        val body= FormBody.Builder().add("uid",currUid).add("page",page.toString()).add("page_size",pageSize.toString()).build()
        mCompositeDisposable.add(RetrofitFactory.getAltRetrofit().create(NetCourseListService::class.java)
            .fetchCourseList(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe({
                view.hideProgress()
                LogUtils.error(tag,"subscribe:$it")
                if(it==null){
                    val errorMsg=view.activity.getString(R.string.common_ept_content)
                    view.getDataFail(errorMsg)
                    return@subscribe
                }
                // Uses the server message when it is non-empty, otherwise the generic
                // empty-content text; both failure checks below share this message.
                val errorMsg=if(TextUtils.isEmpty(it.message)){
                    view.activity.getString(R.string.common_ept_content)
                }else{
                    it.message!!
                }
                // Any nonzero error code counts as a failure, even when data is present.
                if(it.error!=0){
                    view.getDataFail(errorMsg)
                    return@subscribe
                }
                val data=it.data
                if(data==null){
                    view.getDataFail(errorMsg)
                    return@subscribe
                }
                view.showCourseList(data)
            },{ _ ->
                view.hideProgress()
                // The throwable is ignored; the text only tells a missing connection apart from
                // any other failure.
                val errorMsg=if(isNetworkAvailable(view.activity)){
                    view.activity.getString(R.string.common_syserror_exc)
                }else{
                    view.activity.getString(R.string.no_net)
                }
                view.getDataFail(errorMsg ?: "")
            }))
    }
}
