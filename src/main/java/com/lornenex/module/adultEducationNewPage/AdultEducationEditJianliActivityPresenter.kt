/*
 * Fetches an education form page and submits edits to it, sending the same three identifying
 * fields with every request. Loading runs when the owning lifecycle reaches ON_CREATE and fills
 * the view and page title, while a submit hands its result to the view's postSuc.
 */
package com.lornenex.module.adultEducationNewPage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.adultEducationNewPage.model.AdultEducationJianLiRsp

class AdultEducationEditJianliActivityPresenter :
        BaseLifePresenter<AdultEducationEditJianliActivityView>() {
    /**
     * Defaults used unless changed before ON_CREATE; each request reads these fields at the time
     * it is sent.
     */
    var is_high_education_status = "N"
    var baoming_id = "4420"
    var exam_id = "30"


    fun getPage() {
        "index.php?m=api&c=HighEducation&a=culture_high_education_form_two_1_list".post<AdultEducationJianLiRsp>({
            it.put("is_high_education_status", is_high_education_status)
            it.put("baoming_id", baoming_id)
            it.put("exam_id", exam_id)
        }) {
            // A null response ends the callback here and leaves the view unchanged.
            it ?: return@post
            v.setData(it)
            setPageTitle(it.title ?: "")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getPage()
    }


    /**
     * str is appended after a trailing &, so it must already be query text such as a=1&b=2.
     */
    fun post(str :String) {
        // the submit result arrives as the message of a response without data
        ("index.php?m=api&c=HighEducation&a=culture_high_education_form_new_two_action&" + str).post<String>({
            it.put("is_high_education_status", is_high_education_status)
            it.put("baoming_id", baoming_id)
            it.put("exam_id", exam_id)
        }, emptyData = { v?.postSuc(it) }) { }
    }

}
