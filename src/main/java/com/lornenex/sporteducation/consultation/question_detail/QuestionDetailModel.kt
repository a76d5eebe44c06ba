/*
 * Shared LiveData state for the question detail screen: the activity fills the id and flags from
 * its intent, observes title, and reads shareData when share is tapped. Both flags start as false
 * until set.
 */
package com.lornenex.sporteducation.consultation.question_detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.sporteducation.consultation.question_detail.common_area.CommonQuestionDetailTopParamsBean

class QuestionDetailModel : ViewModel() {
    val isCommonArea = MutableLiveData<Boolean>().apply { value = false }
    val questionId = MutableLiveData<String>()
    val answerId = MutableLiveData<String>()
    val topParams = MutableLiveData<CommonQuestionDetailTopParamsBean>()
    val isExpert = MutableLiveData<Boolean>().apply { value = false }
    val shareData= MutableLiveData<ShareBean>()//分享
    val title = MutableLiveData<String>()//标题
    val clearBottomAdData  by lazy { MutableLiveData<Boolean>() }
}
