/*
 * Builds a form body from the user id, page and consult type, posts it through
 * QuestionExpertAreaService on an IO thread, and handles the result on the main thread through the
 * attached view. Progress shows on subscription and is hidden on both success and failure. A
 * non-zero error code or a null payload becomes an error message. Otherwise the payload goes to
 * showExpertAreaData.
 */
package com.lornenex.sporteducation.consultation.consulation.put_questions.expert_area

import android.annotation.SuppressLint
import android.text.TextUtils

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.FormBody

class QuestionExpertAreaPresenter :BasePresenter<QuestionExpertAreaView>(){
    private val logTag= "QuestionExpertAreaPresenter"

    @SuppressLint("CheckResult")
    fun getExpertAreaData(uid: String,consultType:String,page:Int){
        val fb = FormBody.Builder().add("uid", uid)
            .add("page",page.toString())
            .add("consult_type",consultType).build()

         RetrofitFactory.getAltRetrofit().create(QuestionExpertAreaService::class.java)
            .getMyQuestionExpertList(fb).subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .doOnSubscribe { view.showProgress() }
             .subscribe({ it->
                 view.hideProgress()
                 LogUtils.error(logTag,"subscribe:$it")
                 // A null result produces no further call, so the view ends with progress hidden
                 // and no message.
                 it?.apply {
                     // A null or empty server message falls back to the common empty-content
                     // string, so showErrorMessage always gets some text.
                     val errorText= if(TextUtils.isEmpty(message?:"")) view.activity.getString(R.string.common_ept_content) else message?:""
                     if (error!=0){
                         view.showErrorMessage(errorText)
                     }else{
                         val bean = data
                         if(bean==null){
                             view.showErrorMessage(errorText)
                         }else{
                              view.showExpertAreaData(bean)
                         }
                     }
                 }
             },{
                 view.hideProgress()
                 LogUtils.error(logTag,"getExpertAreaData:doOnError:${it.message}")
                 // The failure text depends on connectivity when the error arrives: without a
                 // network it is no_net, otherwise the generic system-error string.
                 val errorMessage=if (isNetworkAvailable(view.activity)) {
                     view. activity.getString(R.string.common_syserror_exc)
                 }else{
                     view.activity.getString(R.string.no_net)
                 }
                 view.showErrorMessage(errorMessage?:"")
             })

    }
}
