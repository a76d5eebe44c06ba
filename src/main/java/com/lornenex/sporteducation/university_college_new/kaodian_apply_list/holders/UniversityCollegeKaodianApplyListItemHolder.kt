/*
 * Binds one exam-point application row in a recycler list and routes taps on it. onRootViewCreate
 * looks up the row's child views once and stores them in lateinit fields, so it has to run before
 * onBindViewHolder or onClickView touches them. onBindViewHolder then picks one of two layouts
 * from apply_data.is_submit. A submitted row shows the deposit block with its details and a status
 * icon, while an unsubmitted row shows the submit button and the delete link. The optional other
 * map supplies the submit button texts and the link action opened by the tips views.
 */
package com.lornenex.sporteducation.university_college_new.kaodian_apply_list.holders

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.signup_release.apply_info.startApplyInfo
import com.lornenex.sporteducation.university_college_new.kaodian_apply_list.DeleteUniversityCollegeKaodianApplyDataBean
import com.lornenex.sporteducation.university_college_new.kaodian_apply_list.KaodianItemDataBean
import com.zy.libs.recycler_view.AbsViewHolder

class UniversityCollegeKaodianApplyListItemHolder:AbsViewHolder<View,KaodianItemDataBean>(){

    /**
     * Each field here is assigned only in onRootViewCreate, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var examPointName:TextView
    private lateinit var deleteKaodian:TextView
    private lateinit var userNumTips:TextView
    private lateinit var userNumToFinish:TextView
    private lateinit var userNumTipsIcon:ImageView
    private lateinit var submit:TextView
    private lateinit var depositContainer:ConstraintLayout
    private lateinit var depositIcon:ImageView
    private lateinit var applyTime:TextView
    private lateinit var kaopingUser:TextView
    private lateinit var applyProject:TextView
    private lateinit var level:TextView
    private lateinit var endTime:TextView
    private lateinit var statusIcon:ImageView

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        rootView: View,
        entity: KaodianItemDataBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {

        // A null item still shows the suffix text on its own, so the label never reads "null".
        examPointName.text = "${entity.item ?: ""}${rootView.resources.getString(R.string.apply_exam_point_item_project_tips)}"

        val applyData = entity.apply_data

        // A missing apply_data or a null is_submit falls back to "", which counts as not
        // submitted, so the delete link stays visible.
        deleteKaodian.visibility = if("Y" == applyData?.is_submit ?: "") View.GONE else View.VISIBLE

        // The tips text and its colour are set together in both branches, so a recycled row never
        // keeps the colour of its previous item.
        val kaopingUserStr = if("Y" == entity.is_examiner_standard ?: ""){
            userNumTips.setTextColor(ContextCompat.getColor(userNumTips.context,R.color.f5933d))
            userNumTips.resources.getString(R.string.apply_exam_point_kaoping_user_ok)
        }else{
            userNumTips.setTextColor(ContextCompat.getColor(userNumTips.context,R.color.word9))
            userNumTips.resources.getString(R.string.apply_exam_point_kaoping_user_fail)
        }

        userNumTips.text = kaopingUserStr

        // This is the same submit test as the delete link. Submitted rows show the deposit block
        // and hide the submit button, and the else branch does the reverse, so exactly one of the
        // two is visible.
        if("Y" == applyData?.is_submit ?: ""){
            depositContainer.visibility = View.VISIBLE
            submit.visibility = View.GONE

            // Only an is_temporary of exactly "Y" selects the temp icon, and any other value,
            // including null, selects the other one.
            depositIcon.setImageResource(if("Y" == applyData?.is_temporary ?: "") R.mipmap.icon_college_deposit_temp else R.mipmap.icon_college_deposit_always)
            applyTime.text = applyData?.addtime ?: ""
            // A null examiner_num leaves only the suffix text, for example "" followed by the tips
            // string.
            kaopingUser.text = "${applyData?.examiner_num ?: ""}${rootView.resources.getString(R.string.apply_exam_point_kaoping_tips)}"
            applyProject.text = entity.item ?: ""
            level.text = applyData?.rank ?: ""
            endTime.text = applyData?.public_vip_endtime ?: ""

            // Status "1" and "2" each get their own icon, and any other value, including null
            // mapped to "", gets the fail icon.
            when(applyData?.status ?: ""){
                "1" -> {
                    statusIcon.setImageResource(R.mipmap.icon_exam_point_apply_ing)
                }

                "2" -> {
                    statusIcon.setImageResource(R.mipmap.icon_exam_point_apply_ok)
                }

                else -> {
                    statusIcon.setImageResource(R.mipmap.icon_exam_point_apply_fail)
                }
            }
        }else{
            depositContainer.visibility = View.GONE
            submit.visibility = View.VISIBLE
            // notes starts empty, so a null other map or a missing key leaves the button blank
            // rather than showing the previous row's text.
            var notes = ""
            if ("Y" == entity.is_examiner_standard ?: "" ){
                other?.get("note_2")?.toString()?.let {
                    notes = it
                }

                submit.text = notes
                submit.setBackgroundResource(R.drawable.shape_kaodian_release_blue)
            }else {
                other?.get("note_3")?.toString()?.let {
                    notes = it
                }

                submit.text = notes
                submit.setBackgroundResource(R.drawable.shape_kaodian_release_temp)
            }
        }
    }


    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: KaodianItemDataBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // The views compared here are the ones fetched with findViewAndBindClick. Deleting is left
        // to whoever receives the posted event, which carries only the adapter position.
        if(clickView == this.deleteKaodian){
            postEvent(DeleteUniversityCollegeKaodianApplyDataBean(position))
        }else if(clickView == this.userNumToFinish || clickView == userNumTipsIcon){
            val focusAction = other?.get("note_1")?.toString() ?: ""
            // An absent or empty note_1 makes the tap do nothing.
            if(!TextUtils.isEmpty(focusAction)){
                FocusLink.handleAction(rootView.context,"wap",focusAction,"")
            }
        }else if(clickView == this.submit || clickView == this.depositContainer){
            // A null basic_id is passed on as "".
            rootView.context.startApplyInfo(entity.basic_id ?: "")
        }
    }




    override fun getRootView(): Any = R.layout.item_university_college_kaodian_apply_list_holder

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        examPointName = findView(R.id.tv_exam_point_name) as TextView
        deleteKaodian = findViewAndBindClick(R.id.tv_delete_kaodian) as TextView
        userNumTips = findView(R.id.tv_user_num_tips) as TextView
        userNumToFinish = findViewAndBindClick(R.id.tv_user_num_to_finish) as TextView
        userNumTipsIcon = findViewAndBindClick(R.id.iv_user_num_tips) as ImageView
        depositContainer = findViewAndBindClick(R.id.cl_deposit_container) as ConstraintLayout
        submit = findViewAndBindClick(R.id.tv_submit) as TextView
        depositIcon = findView(R.id.iv_deposit) as ImageView
        applyTime = findView(R.id.tv_apply_time) as TextView
        kaopingUser = findView(R.id.tv_kaoping_user) as TextView
        applyProject = findView(R.id.tv_apply_project) as TextView
        level = findView(R.id.tv_level) as TextView
        endTime = findView(R.id.tv_end_time) as TextView
        statusIcon = findView(R.id.iv_status) as ImageView
    }
}
