/*
 * Renders one school row: the avatar is loaded as a bitmap with a fallback header image, then the
 * name, and the address with its location icon. Only the contact-expert text is bound for clicks,
 * not the row itself. Its click calls onItemClick(position) on the listener taken from the
 * adapter's "itemClick" entry, which is how the hosting screen learns which school was picked.
 */
package com.lornenex.sporteducation.consultation.choose_school

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.school.SelfSchoolCollegeBean
import com.lornenex.sporteducation.signup.interfaces.MOnItemClickListener
import com.zy.libs.recycler_view.AbsViewHolder

class ChooseSchoolHolder : AbsViewHolder<View, SelfSchoolCollegeBean>() {
    private lateinit var  ivSchoolAvatar:ImageView
    private lateinit var  tvSchoolName:TextView
    private lateinit var  ivSchoolLocation:ImageView
    private lateinit var  tvSchoolAddress:TextView
    private lateinit var  tvConcatExpert:TextView
    private var itemClickListener: MOnItemClickListener? = null
    override fun getRootView(): Any {
        return R.layout.item_self_school_holder
    }

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        ivSchoolAvatar = findView(R.id.iv_school_avatar) as ImageView
        tvSchoolName = findView(R.id.tv_school_name) as TextView
        ivSchoolLocation = findView(R.id.iv_school_location) as ImageView
        tvSchoolAddress = findView(R.id.tv_school_address) as TextView
        tvConcatExpert = findViewAndBindClick(R.id.tv_concat_expert) as TextView
        // The safe cast leaves the listener null when the entry is missing or of another type;
        // clicks then do nothing.
        itemClickListener = other?.get("itemClick") as? MOnItemClickListener
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: SelfSchoolCollegeBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        // disallowHardwareConfig keeps the bitmap in a software config, and RESOURCE caches only
        // the decoded image on disk, not the downloaded source.
        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.touxiang ?: "")
            .error(R.drawable.icon_logout_header)
            .placeholder(R.drawable.icon_logout_header)
            .disallowHardwareConfig()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(ivSchoolAvatar)

        tvSchoolName.text = entity.realname ?: ""
        val address = entity.address ?: ""
        // GONE removes both views from layout, so a row without an address collapses instead of
        // leaving a blank line.
        if (TextUtils.isEmpty(address)) {
            tvSchoolAddress.visibility = View.GONE
            ivSchoolLocation.visibility = View.GONE
        } else {
            tvSchoolAddress.visibility = View.VISIBLE
            tvSchoolAddress.text = address
            ivSchoolLocation.visibility = View.VISIBLE
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: SelfSchoolCollegeBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Only the contact text triggers selection; any other click goes no further than the base
        // class.
        when (clickView) {
            tvConcatExpert -> {
                itemClickListener?.onItemClick(position)
            }
        }
    }
}
