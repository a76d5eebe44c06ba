/*
 * Holds six MutableLiveData values that other code sets and observes; it defines no methods, so
 * all updates and reads happen outside it.
 */
package com.lornenex.sporteducation.consultation.make_question

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MakeQuestionViewModel : ViewModel() {
    /**
     * Each field starts with no value, so observers get nothing until one is set or posted.
     */
    val makeQuestionParams: MutableLiveData<MakeQuestionParamsBean> = MutableLiveData<MakeQuestionParamsBean>()
    val makeQuestion: MutableLiveData<MakeQuestionBean> = MutableLiveData<MakeQuestionBean>()
    val submitSuccess: MutableLiveData<SubmitSuccessBean> = MutableLiveData<SubmitSuccessBean>()
    val submitQuestion: MutableLiveData<QuestionSubmitBean> = MutableLiveData<QuestionSubmitBean>()
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val errorMessage: MutableLiveData<String> = MutableLiveData<String>()
}
