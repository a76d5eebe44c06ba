/*
 * Draws the header of the self center page: the avatar, the name, the member icon, and an area
 * that depends on user_role. Role "1" gets an edit icon and a horizontal nav list built from
 * nav_data. Role "2" gets an organisation status label chosen by yx_audit_status. Any other role
 * hides both. Taps on the avatar, the name or the edit icon go to a callback stored in the other
 * map under "mTopInfoClick". Apart from bind, the avatar also follows HomeModel's head image
 * LiveData, which is shared for the whole activity. That link is active only while the root view
 * is attached.
 */
package com.lornenex.sporteducation.selfcenter.viewholders

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LyMycenterTopListBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterServiceListItemBean
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterTopInfoBean
import com.lornenex.sporteducation.selfcenter.pagers.HomeModel
import com.zy.libs.recycler_view.AbsViewHolder

class VHolderTopInfo : AbsViewHolder<View, SelfCenterTopInfoBean>() {
    private lateinit var avatar: ImageView
    private lateinit var nickName: TextView
    private lateinit var vipStatus: ImageView
    private lateinit var orgStatus: TextView
    /**
     * Obtained from the activity's ViewModel store, so every holder and screen in the same
     * FragmentActivity gets this same HomeModel.
     */
    private lateinit var homeModel: HomeModel
    private lateinit var editIcon: View

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        rootView: View,
        entity: SelfCenterTopInfoBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        // While the image loads, or if the load fails, the default avatar is shown instead.
        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.touxiang ?: "")
            .error(R.mipmap.icon_user_default_avatar)
            .placeholder(R.mipmap.icon_user_default_avatar)
            .fitCenter()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(avatar)


        // The icon is shown only when the user is logged in, the role is not "1" and
        // is_show_huiyuan_icon is exactly "Y". For example, a logged-in role "2" with "Y" sees it.
        // Role "1" never does.
        vipStatus.isVisible =
            !isLoggedOut() && entity.user_role != "1" && entity.is_show_huiyuan_icon == "Y"

        // When logged out, the fixed string replaces realname whatever its value.
        nickName.text = if (isLoggedOut()) {
            rootView.resources.getString(R.string.logout_user_name)
        } else {
            entity.realname ?: ""
        }
        nickName.run {
            // Role "1" unsets the bottom constraint, so the name is no longer pinned to the
            // avatar's bottom. Other roles align the name's bottom with iv_avatar. Assigning the
            // params back is what applies the change.
            val param = layoutParams as ConstraintLayout.LayoutParams
            param.bottomToBottom =
                if (entity.user_role == "1") ConstraintLayout.LayoutParams.UNSET else R.id.iv_avatar
            layoutParams = param
        }
        // Holders are reused, so each branch sets editIcon, orgStatus and the list visibility
        // again. This keeps state from an earlier bind out of this one.
        if (entity.user_role == "1") {
            editIcon.isVisible = true
            orgStatus.isVisible = false

            // A new adapter is built on every bind. A null nav_data gives an empty list. Each item
            // loads its icon and, when tapped, passes its action, action_id and action_text to
            // actionLink.
            val navAdapter =
                SimpDataBindingAdapter<SelfCenterServiceListItemBean, LyMycenterTopListBinding>(
                    R.layout.ly_mycenter_top_list,
                    { bind, item -> bind.ivIcon.load(item.icon) }).setClickLin { view, item ->
                activity.actionLink(item.action, item.action_id, item.action_text)
            }.setDatas(entity.nav_data?.toMutableList() ?: mutableListOf())

            rootView.findViewById<RecyclerView>(R.id.rv_ly_mycenter_top_list).run {
                isVisible = true
                adapter = navAdapter
                // A new horizontal, non-reversed LinearLayoutManager is attached on every bind as
                // well.
                layoutManager =
                    LinearLayoutManager(
                        activity,
                        RecyclerView.HORIZONTAL,
                        false
                    )
            }
        } else if (entity.user_role == "2") {
            //根据单位认证的状态  设置文本
            rootView.findViewById<View>(R.id.rv_ly_mycenter_top_list).gone()
            editIcon.isVisible = false
            orgStatus.isVisible = true
            // For any value other than "1", "2" or "3", orgStatus stays visible with the text and
            // drawable it already had.
            when (entity.yx_audit_status) {
                "1" -> {
                    SpannableStringUtils.setTextLeftDrawable(
                        activity,
                        orgStatus,
                        R.drawable.icon_org_status_no
                    )
                    orgStatus.text = "待认证"
                }
                "2" -> {
                    SpannableStringUtils.setTextLeftDrawable(
                        activity,
                        orgStatus,
                        R.drawable.icon_org_status_no
                    )
                    orgStatus.text = "认证失败"
                }
                "3" -> {
                    SpannableStringUtils.setTextLeftDrawable(
                        activity,
                        orgStatus,
                        R.drawable.icon_org_status_yes
                    )
                    orgStatus.text = "已认证"
                }
            }
        } else {
            // This branch also covers a null user_role.
            rootView.findViewById<View>(R.id.rv_ly_mycenter_top_list).gone()
            editIcon.isVisible = false
            orgStatus.isVisible = false
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: SelfCenterTopInfoBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(
            rootView,
            clickView,
            entity,
            position,
            other
        )
        // The callback gets rootView, not the view that was tapped. A missing key, or a value that
        // is not a function, gives null from as?, and nothing runs.
        if (clickView == avatar || clickView == nickName || clickView == editIcon) {
            (other?.get("mTopInfoClick") as? Function1<View, Unit>?)?.invoke(rootView)
        }
    }

    override fun getRootView(): Any = R.layout.layout_self_center_top_holder

    /**
     * avatar is assigned before the observer is registered. LiveData can deliver its current value
     * at the moment of registration, and the observer writes into avatar.
     */
    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        orgStatus = findView(R.id.tvOrgStatus) as TextView
        avatar = findViewAndBindClick(R.id.iv_avatar) as ImageView
        nickName = findViewAndBindClick(R.id.tv_nick_name) as TextView
        vipStatus = findView(R.id.iv_vip_status) as ImageView
        editIcon = findViewAndBindClick(R.id.iv_bianji)
        // This cast throws if the holder's activity is not a FragmentActivity.
        homeModel = ViewModelProviders.of(activity as FragmentActivity).get(HomeModel::class.java)
        // This observer is registered while the root view is attached to a window and removed when
        // it is detached. A new path replaces the avatar and null paths are ignored. A later bind
        // loads touxiang again over it.
        val headObserver = Observer<String> { path ->
            //更新view数值
            if (path == null) return@Observer
            GlideApp.with(rootView.context)
                .asBitmap()
                .load(path)
                .error(R.mipmap.icon_user_default_avatar)
                .placeholder(R.mipmap.icon_user_default_avatar)
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(avatar)
        }
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // With the activity as owner, updates arrive only while the activity is at least
                // started.
                homeModel.getHeadImageFile().observe(activity as FragmentActivity, headObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                homeModel.getHeadImageFile().removeObserver(headObserver)
            }
        })
        // If the root view is already attached, no attach callback will come for the current
        // attachment, so the observer is registered at once.
        if (rootView.isAttachedToWindow) {
            homeModel.getHeadImageFile().observe(activity as FragmentActivity, headObserver)
        }
    }
}
