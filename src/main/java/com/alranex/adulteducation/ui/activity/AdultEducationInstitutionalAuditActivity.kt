/*
 * Shows the institution review status and an optional ad banner for one registration and exam,
 * reloading each time the screen resumes. initViews reads the two ids from the launching intent.
 * onResume then calls initData, which asks the presenter for the review list. The result arrives
 * in onCultureColleageShListSuccess, which fills the labels and banner. The submit button opens
 * the info edit screen by router path with the same two ids.
 */
package com.alranex.adulteducation.ui.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.alranex.adulteducation.model.CultureColleageShListRsp
import com.alranex.adulteducation.presenter.AdultEducationPresenter
import com.alranex.adulteducation.view.AdultEducationView
import com.alranex.recruit.R
import com.alranex.utils.GlideUtils
import com.alranex.utils.ThrowLayoutUtils
import com.alranex.utils.jump
import kotlinx.android.synthetic.main.activity_adult_education_institutional_audit.*

@Route(path = "/adultEducation/AdultEducationInstitutionalAuditActivity")
class AdultEducationInstitutionalAuditActivity :
        RootActivity<AdultEducationView, AdultEducationPresenter>(), AdultEducationView {

    // Defaults are empty so the request map and router extras never hold null when the intent
    // lacks these ids.
    private var mExamId = ""
    private var mBaoMineId = ""

    override fun initViews() {
        defaultImmersionBar()
        initTitleBarListener(titleBar)
        val intent = intent
        if (intent != null) {
            mBaoMineId = intent.getStringExtra("baoming_id") ?: ""
            mExamId = intent.getStringExtra("exam_id") ?: ""
        }
        initViewListener()
    }

    // Reloading on every resume means coming back from the edit screen shows the current review
    // status.
    override fun onResume() {
        super.onResume()
        initData(true)
    }

    private fun initData(isShowLoadingDialog: Boolean) {
        val map = LinkedHashMap<String, String>()
        // The uid comes from SPUtils and is sent with both ids as request parameters.
        val uid = SPUtils.getUid()
        map["uid"] = uid
        map["baoming_id"] = mBaoMineId
        map["exam_id"] = mExamId
        presenter.getCultureColleageShList(isShowLoadingDialog, map)
    }

    private fun initViewListener() {
        btSubmit.setOnClickListener {
            ARouter.getInstance().build("/adultEducation/AdultEducationInfoEditActivity")
                    .withString("baoming_id", mBaoMineId)
                    .withString("exam_id", mExamId).navigation()
        }
    }


    override fun createPresenter() {
        presenter = AdultEducationPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_adult_education_institutional_audit
    }

    /**
     * 获取院校审核状态成功后回调
     * @param rsp 院校审核状态信息
     */
    override fun onCultureColleageShListSuccess(rsp: CultureColleageShListRsp) {
        super.onCultureColleageShListSuccess(rsp)
        // This block runs only when college_sh_list is non-null; otherwise the labels keep
        // whatever they showed before.
        rsp.college_sh_list?.run {
            // The button is visible only when is_show is exactly "Y"; INVISIBLE keeps its layout
            // space.
            btSubmit.visibility = if (TextUtils.equals("Y", is_show)) View.VISIBLE else View.INVISIBLE
            tvOrgName.text = college_name ?: ""
            tvOrgArea.text = instruction_name ?: ""
            tvExamType.text = culture_type_name ?: ""
            tvCheckStatus.text = shenhe_status ?: ""
            try {
                // parseColor throws on a null or malformed color string; the exception is caught
                // and the label keeps its previous color.
                tvCheckStatus.setTextColor(Color.parseColor(shenhe_color))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            tvReason.text = shenhe_no_reason ?: ""
            // The reason row is hidden when the rejection reason is null or empty.
            ll5.visibility = if (TextUtils.isEmpty(shenhe_no_reason)) View.GONE else View.VISIBLE
        }

        // The banner is hidden first so that a response without ads clears a banner shown after an
        // earlier resume.
        xbBanner.visibility = View.GONE
        rsp.run {
            var adTop = ad_top
            // An empty list is treated like null, so the banner appears only when there is at
            // least one ad.
            if (adTop?.isEmpty() == true) adTop = null
            adTop?.let {
                xbBanner.visibility = View.VISIBLE
                // The whole banner is sized from the first ad's width and height strings, using
                // empty strings when they are missing.
                ThrowLayoutUtils.setViewSize(xbBanner, adTop[0].ad_pic_width ?: "",
                        adTop[0].ad_pic_height ?: "")
                xbBanner.setAutoPlayAble(true)
                xbBanner.setBannerData(adTop)


                xbBanner.loadImage { _, _, view, position ->
                    val iv = view as ImageView
                    iv.scaleType = ImageView.ScaleType.CENTER_CROP
                    GlideUtils.glide(xbBanner.context, adTop[position].ad_pic, iv)
                }

                // Clicks forward the tapped ad's action, id and text to jump, with empty strings
                // in place of nulls.
                xbBanner.setOnItemClickListener { _, _, _, position ->
                    activity.jump(adTop[position].ad_go_action ?: "",
                            adTop[position].ad_go_action_id ?: "",
                            adTop[position].ad_go_action_text ?: "")
                }

            }
        }
    }

}
