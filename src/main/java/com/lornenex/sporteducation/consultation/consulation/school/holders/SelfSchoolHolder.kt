/*
 * Binds one school entry into a list row and handles taps on its contact view. onRootViewCreate
 * finds the row's views once, onBindViewHolder fills avatar, name and address from the bean, and
 * onClickView reacts only to the contact view, the one view bound for clicks here. A tap passes
 * two checks in order, a stored uid and then the shared ConsulationViewModel flag, before it opens
 * the question screen with the entity's uid, avatar and name.
 */
package com.lornenex.sporteducation.consultation.consulation.school.holders

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.showToastRes
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.ConsulationViewModel
import com.lornenex.sporteducation.consultation.consulation.school.SelfSchoolCollegeBean
import com.lornenex.sporteducation.consultation.make_question.MakeQuestionParamsBean
import com.lornenex.sporteducation.consultation.make_question.startMakeQuestion
import com.lornenex.sporteducation.login.LogInActivity
import com.zy.libs.recycler_view.AbsViewHolder

class SelfSchoolHolder : AbsViewHolder<View, SelfSchoolCollegeBean>() {

    private lateinit var avatarView: ImageView
    private lateinit var nameView: TextView
    private lateinit var locationView: ImageView
    private lateinit var addressView: TextView
    private lateinit var expertView: TextView

    override fun onBindViewHolder(rootView: View, entity: SelfSchoolCollegeBean, position: Int, other: Map<String, Any?>?) {

        // The placeholder shows while the image loads and the same drawable shows on failure; the
        // disk cache keeps the fitted bitmap rather than the source data.
        GlideApp.with(rootView.context)
                .asBitmap()
                .load(entity.touxiang ?: "")
                .error(R.drawable.icon_logout_header)
                .placeholder(R.drawable.icon_logout_header)
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(avatarView)

        nameView.text = entity.realname ?: ""

        val address = entity.address ?: ""
        // Null and empty addresses both hide the text and the pin icon; the else branch must set
        // both back to VISIBLE because a reused row may have been hidden for an earlier entity.
        if (TextUtils.isEmpty(address)) {
            addressView.visibility = View.GONE
            locationView.visibility = View.GONE
        } else {
            addressView.visibility = View.VISIBLE
            addressView.text = address
            locationView.visibility = View.VISIBLE
        }

    }

    override fun onClickView(rootView: View, clickView: View, entity: SelfSchoolCollegeBean, position: Int, other: Map<String, Any?>?) {
        super.onClickView(rootView, clickView, entity, position, other)

        if (clickView == expertView) {
            // An empty or missing uid opens LogInActivity and stops the click here.
            val uid = SPUtils.getString2("uid", "")
            if (TextUtils.isEmpty(uid)) {
                activity.startActivity(Intent(activity, LogInActivity::class.java))
                return
            }

            // The view model is scoped to the host activity, so its flag is shared with that
            // activity's other screens, and the cast assumes the host is a FragmentActivity; only
            // an explicit false blocks, while null or true lets the click go on.
            val viewModel = ViewModelProviders.of(activity as FragmentActivity).get(ConsulationViewModel::class.java)
            if (false == viewModel.loading.value) {
                //表示未认证
                rootView.context.showToastRes(R.string.consulation_not_renzheng_tips)
                return
            }

            // A missing consultType in the extra map becomes an empty string, and missing bean
            // fields are sent as empty strings too.
            val consultType = other?.get("consultType")?.toString() ?: ""
            activity?.startMakeQuestion(consultType, MakeQuestionParamsBean("2", college_id = entity.uid
                    ?: "",college_avatar = entity.touxiang ?: "",college_name = entity.realname ?: ""))
        }

    }

    override fun getRootView(): Any {
        return R.layout.item_self_school_holder
    }

    /**
     * The lateinit views must be assigned here before any bind or click reads them.
     */
    override fun onRootViewCreate(rootView: View, other: Map<String, Any?>?) {
        avatarView = findView(R.id.iv_school_avatar)
        nameView = findView(R.id.tv_school_name)
        locationView = findView(R.id.iv_school_location)
        addressView = findView(R.id.tv_school_address)
        expertView = findViewAndBindClick(R.id.tv_concat_expert)
    }


}
