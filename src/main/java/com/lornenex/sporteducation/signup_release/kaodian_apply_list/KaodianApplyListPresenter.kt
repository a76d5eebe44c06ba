/*
 * Posts form-encoded requests for a paged apply list and for a pay order, runs them on the IO
 * scheduler and hands results to the attached view on the Android main thread. Both methods follow
 * the same flow. They show progress on subscribe and hide it on every outcome. A non-zero error
 * code or missing data goes to getDataFail, and a good payload goes to showApplyList or
 * showPayOrder. Transport errors get a message chosen by network availability.
 */
package com.lornenex.sporteducation.signup_release.kaodian_apply_list

import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

class KaodianApplyListPresenter : BasePresenter<KaodianApplyListView>() {
    private val tag = "KaodianApplyListPresenter"

    /**
     * pageSize defaults to 10, so getKaodianApplyListData(uid, 2) posts page "2" and page_size
     * "10" as strings.
     */
    fun getKaodianApplyListData(uid:String,page:Int,pageSize:Int = 10){
        //每页条数
        val pre_form = FormBody.Builder()
                .add("uid",uid)
                .add("page",page.toString())
                .add("page_size",pageSize.toString())
                .build()
        RetrofitFactory.getAltRetrofit().create(KaodianApplyListService::class.java)
                .getApplyList(pre_form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{
                    view.showProgress()
                }
                .subscribe({
                    view.hideProgress()
                    LogUtils.error(tag,"subscribe:$it")
                    // A null result only hides progress, so the view gets neither data nor a
                    // failure callback.
                    if (it == null)
                        return@subscribe
                    // The message is computed before the error check so the missing-data branch
                    // can reuse it. A null or empty server message becomes the common_ept_content
                    // string.
                    val errorMsg = if (TextUtils.isEmpty(it.message?:"")) view.activity.getString(R.string.common_ept_content) else it.message ?: ""
                    if (it.error != 0) {
                        //失败
                        view.getDataFail(errorMsg)
                        return@subscribe
                    } else {
                        // Error code 0 with null data is still reported as a failure.
                        val datas = it.data ?: run {
                            view.getDataFail(errorMsg)
                            return@subscribe
                        }
                        view.showApplyList(datas)
                    }
                },{
                    view.hideProgress()
                    LogUtils.error(tag,"getKaodianApplyListData:doOnError:${it.message}")
                    // Uses the system-error string when the network is available and the
                    // no-network string otherwise.
                    val errorMsg = if(isNetworkAvailable(view.activity)) view.activity.getString(R.string.common_syserror_exc) else view.activity.getString(R.string.no_net)
                    view.getDataFail(errorMsg ?: "")

                })
    }

    /**
     * The pay order goes to showPayOrder, but failures share getDataFail with list loading, so the
     * view gets the same callback for both requests.
     */
    fun payToOpenApply(uid:String,basicId:String){
        val pre_form = FormBody.Builder()
                .add("uid",uid)
                .add("basic_id",basicId)
                .build()
        RetrofitFactory.getAltRetrofit().create(KaodianApplyListService::class.java)
                .payKaodianItem(pre_form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{
                    view.showProgress()
                }
                .subscribe({
                    view.hideProgress()
                    LogUtils.error(tag,"subscribe:$it")
                    if (it == null)
                        return@subscribe
                    val errorMsg = if (TextUtils.isEmpty(it.message?:"")) view.activity.getString(R.string.common_ept_content) else it.message ?: ""
                    if (it.error != 0) {
                        //失败
                        view.getDataFail(errorMsg)
                        return@subscribe
                    } else {
                        val datas = it.data ?: run {
                            view.getDataFail(errorMsg)
                            return@subscribe
                        }
                        view.showPayOrder(datas)
                    }
                },{
                    view.hideProgress()
                    LogUtils.error(tag,"payToOpenApply:doOnError:${it.message}")
                    val errorMsg = if(isNetworkAvailable(view.activity)) view.activity.getString(R.string.common_syserror_exc) else view.activity.getString(R.string.no_net)
                    view.getDataFail(errorMsg ?: "")

                })
    }
}
