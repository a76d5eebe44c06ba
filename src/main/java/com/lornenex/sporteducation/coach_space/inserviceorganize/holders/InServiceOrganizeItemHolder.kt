/*
 * Binds one organization row: Glide loads the avatar, then the name, an optional item line, a
 * certification icon and a set-up switch are filled in. The adapter's shared `other` map drives
 * the switch. Its "status" entry hides the switch when it is "2". Its "showToUserUid" entry,
 * compared with the stored "uid", decides whether this is the user's own page. A tap on the switch
 * area passes the row position to the InServiceAddOrganizeView stored in that map. A tap on the
 * row opens the organization space through FocusLink.
 */
package com.lornenex.sporteducation.coach_space.inserviceorganize.holders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.inserviceorganize.InServiceAddOrganizeView
import com.lornenex.sporteducation.coach_space.inserviceorganize.InServiceOrganizeItemBean
import com.lornenex.sporteducation.focuslink.FocusLink
import com.zy.libs.recycler_view.AbsViewHolder
import com.zy.libs.utils.QuickWorkUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy

class InServiceOrganizeItemHolder : AbsViewHolder<View, InServiceOrganizeItemBean>() {
    private lateinit var clRootContainer: ConstraintLayout
    private lateinit var ivPic: ImageView
    private lateinit var tvName: TextView
    private lateinit var ivRenzhengIcon: ImageView
    private lateinit var tvItemKey: TextView
    private lateinit var tvItem: TextView
    private lateinit var viewSetUp: View
    private lateinit var viewSetUpTemp: View // 设置开关的点击区域

    override fun getRootView(): Any {
        return R.layout.item_in_service_organize
    }

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        clRootContainer = findViewAndBindClick(R.id.cl_root_container) as ConstraintLayout
        ivPic = findView(R.id.iv_pic) as ImageView
        tvName = findView(R.id.tv_name) as TextView
        ivRenzhengIcon = findView(R.id.iv_show_renzheng_icon) as ImageView
        tvItemKey = findView(R.id.tv_item_key) as TextView
        tvItem = findView(R.id.tv_item) as TextView
        viewSetUp = findView(R.id.view_set_up) as View
        viewSetUpTemp = findViewAndBindClick(R.id.view_set_up_temp) as View

        // A status of "2" hides the switch as soon as the row is created; onBindViewHolder applies
        // the same rule again on every bind for the user's own page.
        if ("2" == getStatus(other)) {
            viewSetUp.visibility = View.INVISIBLE
            viewSetUpTemp.visibility = View.INVISIBLE
        }
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: InServiceOrganizeItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        GlideApp.with(rootView.context)
            .load(entity.touxiang ?: "")
            .centerInside()
            .placeholder(R.mipmap.zhan_course_new)
            .error(R.mipmap.zhan_course_new)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivPic)
        tvName.text = entity.realname ?: ""
        val item = entity.item
        // A null or empty item hides both the label and the value with INVISIBLE, so the row keeps
        // its height.
        if (TextUtils.isEmpty(item ?: "")) {
            tvItemKey.visibility = View.INVISIBLE
            tvItem.visibility = View.INVISIBLE
        } else {
            tvItemKey.visibility = View.VISIBLE
            tvItem.visibility = View.VISIBLE
            tvItem.text = entity.item ?: ""
        }

        // Only the exact value "Y" shows the certified icon; null, "N" or any other value falls
        // back to attestation_statu.
        if ("Y" == (entity.is_show_renzheng_icon ?: "")) {
            ivRenzhengIcon.setImageResource(R.mipmap.renzheng)
        } else {
            ivRenzhengIcon.setImageResource(R.mipmap.attestation_statu)
        }


        // On the user's own page, the selected state of both the switch and the root mirrors
        // is_set_up. On anyone else's page the switch is hidden, its touch area is GONE, and the
        // root is always drawn selected.
        if (isShownToCurrentUser(other)) {
            // 如果当前页面加载的是属于已登录用户自己的主页数据
            val isSetUp = parseSetUpFlag(entity.is_set_up ?: "")
            val setUpVisibility = if ("2" == getStatus(other)) View.INVISIBLE else View.VISIBLE
            viewSetUp.visibility = setUpVisibility
            viewSetUp.isSelected = isSetUp
            viewSetUpTemp.visibility = setUpVisibility
            clRootContainer.isSelected = isSetUp
        } else {
            viewSetUp.visibility = View.INVISIBLE
            viewSetUpTemp.visibility = View.GONE
            clRootContainer.setSelected(true)
        }
    }

    /**
     * Accepts two encodings: "0"/"1" map to false/true; anything else is true only for "Y" in any
     * case, so "N", "" or "2" give false.
     */
    private fun parseSetUpFlag(str: String): Boolean {
        if (QuickWorkUtils.equalsAny(str, "0", "1")) {
            return str.equals("1", ignoreCase = true)
        } else {
            return str.equals("Y", ignoreCase = true)
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: InServiceOrganizeItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Toggling needs both the user's own page and a status of exactly "1"; with any other
        // status the tap does nothing here.
        if (clickView == viewSetUpTemp) {
            if (!isShownToCurrentUser(other)) return
            val status = getStatus(other)
            if ("1".equals(status, ignoreCase = true)) {
                val inServiceAddOrganizeView = other?.get("InServiceAddOrganizeView")
                if (inServiceAddOrganizeView is InServiceAddOrganizeView) {
                    inServiceAddOrganizeView.toggleItemSetUp(position)
                }
            }
        } else if (clickView == clRootContainer) {
            val jigou_uid = entity.jigou_uid ?: ""
            // A row without jigou_uid has nowhere to go, so the tap is ignored.
            if (TextUtils.isEmpty(jigou_uid)) return
            FocusLink.handleAction(getActivity(), "jg_space_2", jigou_uid, null)
        }
    }

    /**
     * A null map or a missing key yields ""; non-String values are stringified, so an Int 1
     * becomes "1" and still matches the checks above.
     */
    private fun getStatus(other: MutableMap<String, Any>?): String {
        val value: Any? = other?.get("status") ?: ""
        return value?.toString() ?: ""
    }

    private fun isShownToCurrentUser(other: MutableMap<String, Any>?): Boolean {
        // Equality is checked against a String, so a value put into the map as a number never
        // matches the stored uid.
        val showToUserUid: Any? = other?.get("showToUserUid") ?: ""
        return showToUserUid == SPUtils.getString2("uid", "")
    }
}
