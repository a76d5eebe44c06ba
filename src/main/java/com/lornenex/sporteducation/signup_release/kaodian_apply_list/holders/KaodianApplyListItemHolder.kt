/*
 * Binds one row of a list of exam-point applications. It shows two readiness flags, then uses the
 * row's status string to choose whether the deposit panel, the submit button, or both are visible,
 * and what the button says. onRootViewCreate must run before any bind: it looks up the views and
 * records the submit container's original bottom constraint, and onBindViewHolder puts that
 * constraint back on every bind because status "3" changes it. Shared tip texts arrive through the
 * "commonTips" entry of the other map, in both binding and clicks. Clicks open a web page through
 * FocusLink, open the apply-info screen, or post a KaodianApplyListPayBean event.
 */
package com.lornenex.sporteducation.signup_release.kaodian_apply_list.holders

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.signup_release.apply_info.startApplyInfo
import com.lornenex.sporteducation.signup_release.kaodian_apply_list.KaodianApplyListCommonTipsBean
import com.lornenex.sporteducation.signup_release.kaodian_apply_list.KaodianApplyListItemBean
import com.lornenex.sporteducation.signup_release.kaodian_apply_list.KaodianApplyListPayBean
import com.zy.libs.recycler_view.AbsViewHolder

class KaodianApplyListItemHolder : AbsViewHolder<View, KaodianApplyListItemBean>() {


    private lateinit var tvExamPointName: TextView
    private lateinit var tvInfoTips: TextView
    private lateinit var tvInfoToFinish: TextView
    private lateinit var ivInfoTips: ImageView
    private lateinit var tvUserNumTips: TextView
    private lateinit var tvUserNumToFinish: TextView
    private lateinit var ivUserNumTips: ImageView
    private lateinit var ivDeposit: ImageView
    private lateinit var tvApplyTime: TextView
    private lateinit var tvKaopingUser: TextView
    private lateinit var tvApplyProject: TextView
    private lateinit var tvLevel: TextView
    private lateinit var tvEndTime: TextView
    private lateinit var ivStatus: ImageView
    private lateinit var clDepositContainer: ConstraintLayout
    private lateinit var clSubmitContainer: ConstraintLayout
    private lateinit var tvSubmit: TextView
    private lateinit var viewTempBottomSubmit: View
    /**
     * Holds UNSET only until onRootViewCreate copies the layout's own bottom constraint here; each
     * bind restores the submit container to this value before the status branch runs.
     */
    private var submitBottomToBottom = ConstraintLayout.LayoutParams.UNSET


    override fun getRootView(): Any {
        return R.layout.item_kaodian_apply_list_holder
    }

    /**
     * Views fetched with findViewAndBindClick are the ones whose taps reach onClickView; the rest
     * are only written during binding.
     */
    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        tvExamPointName = findView(R.id.tv_exam_point_name) as TextView
        tvInfoTips = findView(R.id.tv_info_tips) as TextView
        tvInfoToFinish = findViewAndBindClick(R.id.tv_info_to_finish) as TextView
        ivInfoTips = findViewAndBindClick(R.id.iv_info_tips) as ImageView
        tvUserNumTips = findView(R.id.tv_user_num_tips) as TextView
        tvUserNumToFinish = findViewAndBindClick(R.id.tv_user_num_to_finish) as TextView
        ivUserNumTips = findViewAndBindClick(R.id.iv_user_num_tips) as ImageView
        ivDeposit = findView(R.id.iv_deposit) as ImageView
        tvApplyTime = findView(R.id.tv_apply_time) as TextView
        tvKaopingUser = findView(R.id.tv_kaoping_user) as TextView
        tvApplyProject = findView(R.id.tv_apply_project) as TextView
        tvLevel = findView(R.id.tv_level) as TextView
        tvEndTime = findView(R.id.tv_end_time) as TextView
        ivStatus = findView(R.id.iv_status) as ImageView
        clDepositContainer = findViewAndBindClick(R.id.cl_deposit_container) as ConstraintLayout
        clSubmitContainer = findView(R.id.cl_submit_container) as ConstraintLayout
        tvSubmit = findViewAndBindClick(R.id.tv_submit) as TextView
        viewTempBottomSubmit = findView(R.id.view_temp_bottom_submit)
        // Read once here, before any bind has had a chance to change the constraint, so it
        // reflects the XML layout.
        submitBottomToBottom = (clSubmitContainer.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        rootView: View,
        entity: KaodianApplyListItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        // A missing map or entry gives null, and every note text below then falls back to an empty
        // string.
        val data = other?.get("commonTips") as KaodianApplyListCommonTipsBean?
        tvExamPointName.text = entity.area_num ?: ""
        tvInfoTips.apply {
            // Only the exact string "Y" counts as met; null or any other value shows the fail text
            // in the word9 color.
            val isInfoClick = entity.is_info_standard == "Y"
            if (isInfoClick) {
                setTextColor(resources.getColor(R.color.f5933d))
                text = resources.getString(R.string.apply_exam_point_info_ok)
            } else {
                setTextColor(resources.getColor(R.color.word9))
                text = resources.getString(R.string.apply_exam_point_info_fail)
            }
        }
        tvUserNumTips.apply {
            val isKaopingClick = entity.is_examiner_standard == "Y"
            if (isKaopingClick) {
                setTextColor(resources.getColor(R.color.f5933d))
                text = resources.getString(R.string.apply_exam_point_kaoping_user_ok)
            } else {
                setTextColor(resources.getColor(R.color.word9))
                text = resources.getString(R.string.apply_exam_point_kaoping_user_fail)
            }
        }
        // These resets run before the status branch because each branch sets only what it changes;
        // without them a row bound after a status "3" row would keep the hidden spacer and the
        // moved constraint.
        viewTempBottomSubmit.visibility = View.VISIBLE
        tvSubmit.setBackgroundResource(R.drawable.shape_kaodian_release_blue)
        val submitLp = clSubmitContainer.layoutParams as ConstraintLayout.LayoutParams
        submitLp.bottomToBottom = submitBottomToBottom
        clSubmitContainer.layoutParams = submitLp
        when (entity.status) {
            null -> {

            }

            "0", "4" -> {
                // Statuses "0" and "4" show only the deposit panel, filled from apply_data.
                clDepositContainer.visibility = View.VISIBLE
                clSubmitContainer.visibility = View.GONE
                bindApplyData(entity)
            }

            "1" -> {
                clDepositContainer.visibility = View.GONE
                clSubmitContainer.visibility = View.VISIBLE
                val note5 = data?.note_5 ?: ""
                // The text colour comes entirely from the spans, so any colour set on tvSubmit by
                // an earlier bind does not show on this text.
                val noteSpan = SpannableStringBuilder(note5).apply {
                    val noteSize = tvSubmit.resources.getDimension(R.dimen.sp_15).toInt()
                    val noteSizeSpan = AbsoluteSizeSpan(noteSize)
                    val noteColor = tvSubmit.resources.getColor(R.color.white)
                    val noteColorSpan = ForegroundColorSpan(noteColor)
                    // SPAN_INCLUSIVE_EXCLUSIVE does not grow when text is appended at the end, so
                    // the 15sp white spans stay on note_5 and do not spread over the free note
                    // appended below.
                    setSpan(noteSizeSpan, 0, note5.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(noteColorSpan, 0, note5.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    if (entity.is_free == "Y") {
                        val freeNote = tvSubmit.resources.getString(R.string.apply_exam_point_apply_free)
                        append(freeNote)
                        val noteSize1 = tvSubmit.resources.getDimension(R.dimen.sp_13).toInt()
                        val noteSizeSpan1 = AbsoluteSizeSpan(noteSize1)
                        val noteColor1 = tvSubmit.resources.getColor(R.color.ffcc00)
                        val noteColorSpan1 = ForegroundColorSpan(noteColor1)
                        // After the append the free note occupies note5.length up to note5.length
                        // + freeNote.length; with a 6-character note_5 and a 2-character free
                        // note, these spans cover indices 6 to 8 at 13sp.
                        setSpan(noteSizeSpan1, note5.length, note5.length + freeNote.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(noteColorSpan1, note5.length, note5.length + freeNote.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                tvSubmit.text = noteSpan
                tvSubmit.setBackgroundResource(R.drawable.shape_kaodian_release_blue)
            }

            "2" -> {
                clDepositContainer.visibility = View.GONE
                clSubmitContainer.visibility = View.VISIBLE
                // The submit button is active only when both the info flag and the examiner flag
                // are "Y"; if either one fails, note_6 is shown on the temp background instead.
                var isSubmit = false
                val isInfoClick = entity.is_info_standard == "Y"
                if (isInfoClick) {
                    val isKaopingClick = entity.is_examiner_standard == "Y"
                    if (isKaopingClick) {
                        isSubmit = true
                    }
                }
                if (isSubmit) {
                    val text = (data?.note_4 ?: "")
                    val note = SpannableString(text)
                    val noteSize = rootView.resources.getDimension(R.dimen.sp_13).toInt()
                    val noteSizeSpan = AbsoluteSizeSpan(noteSize)
                    // Sizing starts at index 4, so the first four characters keep the view's own
                    // text size and only the rest drops to 13sp. A note_4 shorter than four
                    // characters keeps the view's own text size throughout.
                    note.setSpan(noteSizeSpan, minOf(4, note.length), note.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    tvSubmit.text = note
                    tvSubmit.setTextColor(tvSubmit.resources.getColor(R.color.white))
                    tvSubmit.setBackgroundResource(R.drawable.shape_kaodian_release_blue)
                } else {
                    tvSubmit.text = (data?.note_6 ?: "")
                    tvSubmit.setTextColor(tvSubmit.resources.getColor(R.color.white))
                    // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX
                    // to avoid scaling it a second time.
                    tvSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSubmit.resources.getDimension(R.dimen.sp_15))
                    tvSubmit.setBackgroundResource(R.drawable.shape_kaodian_release_temp)
                }
            }

            "3" -> {
                // Status "3" shows both panels and anchors the submit container's bottom to the
                // deposit container's bottom, so the button sits over the panel.
                clDepositContainer.visibility = View.VISIBLE
                clSubmitContainer.visibility = View.VISIBLE
                val lp = clSubmitContainer.layoutParams as ConstraintLayout.LayoutParams
                lp.bottomToBottom = R.id.cl_deposit_container
                clSubmitContainer.layoutParams = lp
                // INVISIBLE keeps the spacer's space in the layout, unlike GONE.
                viewTempBottomSubmit.visibility = View.INVISIBLE
                tvSubmit.text = (data?.note_7 ?: "")
                tvSubmit.setTextColor(tvSubmit.resources.getColor(R.color.white))
                tvSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSubmit.resources.getDimension(R.dimen.sp_15))
                tvSubmit.setBackgroundResource(R.drawable.shape_kaodian_release_blue)
                bindApplyData(entity)
            }
        }
    }

    /**
     * Checks run in a fixed order (info links, examiner links, deposit panel, submit button), and
     * the first one that matches returns.
     */
    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: KaodianApplyListItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        val data = other?.get("commonTips") as KaodianApplyListCommonTipsBean?
        val isInfoClick = clickView == tvInfoToFinish || clickView == ivInfoTips
        if (isInfoClick) {
            // The "wap" action opens the howToFinishInfo address, or an empty string when the tips
            // are absent.
            FocusLink.handleAction(rootView.context, "wap", data?.howToFinishInfo ?: "", "")
            return
        }
        val isUserNumClick = clickView == tvUserNumToFinish || clickView == ivUserNumTips
        if (isUserNumClick) {
            FocusLink.handleAction(rootView.context, "wap", data?.howToAddKaopingUser ?: "", "")
            return
        }
        if (clickView === clDepositContainer) {
            rootView.context.startApplyInfo(entity.basic_id ?: "")
            return
        }
        if (clickView === tvSubmit) {
            // Statuses "1" and "3" post a pay event carrying the row position and whether is_free
            // is "Y"; other statuses, including null, do nothing on a submit tap.
            when (entity.status) {
                "1" -> {
                    postEvent(KaodianApplyListPayBean(
                        position,
                        entity.is_free == "Y"
                    ))
                }

                "2" -> {
                    // Whatever the two flags are, status "2" ends in startApplyInfo with basic_id,
                    // or an empty string when basic_id is null.
                    val isInfoClick = entity.is_info_standard == "Y"
                    if (isInfoClick) {
                        val isKaopingClick = entity.is_examiner_standard == "Y"
                        if (isKaopingClick) {
                            rootView.context.startApplyInfo(entity.basic_id ?: "")
                            return
                        }
                    }
                    rootView.context.startApplyInfo(entity.basic_id ?: "")
                }

                "3" -> {
                    postEvent(KaodianApplyListPayBean(
                        position,
                        entity.is_free == "Y"
                    ))
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindApplyData(entity: KaodianApplyListItemBean) {
        entity.apply_data?.apply {
            // Deposit icon: temporary plus deposit gives the temp icon, deposit alone gives the
            // always icon, and no deposit gives the no-deposit icon whatever is_temporary holds.
            val isTemp = (is_temporary ?: "") == "Y"
            val isDeposit = (is_deposit ?: "") == "Y"
            if (isTemp && isDeposit) {
                ivDeposit.setImageResource(R.mipmap.icon_deposit_temp)
            } else if (!isTemp && isDeposit) {
                ivDeposit.setImageResource(R.mipmap.icon_deposit_always)
            } else {
                ivDeposit.setImageResource(R.mipmap.icon_deposit_no)
            }
            tvApplyTime.text = addtime ?: ""
            // A null examiner_num leaves only the suffix text; for example, "5" becomes "5"
            // followed by the kaoping tips string.
            tvKaopingUser.text = "${examiner_num ?: ""}${tvKaopingUser.resources.getString(R.string.apply_exam_point_kaoping_tips)}"
            // item is read from the row entity, while the other fields here come from apply_data.
            tvApplyProject.text = entity.item ?: ""
            tvLevel.text = rank ?: ""
            tvEndTime.text = public_vip_endtime ?: ""
            // This status belongs to apply_data and is separate from the row's status; values
            // other than "1", "2" and "3" leave ivStatus showing whatever image it already had.
            when (status) {
                "1" -> {
                    ivStatus.setImageResource(R.mipmap.icon_exam_point_apply_ing)
                }

                "2" -> {
                    ivStatus.setImageResource(R.mipmap.icon_exam_point_apply_ok)
                }

                "3" -> {
                    ivStatus.setImageResource(R.mipmap.icon_exam_point_apply_fail)
                }
            }
        }
    }
}
