/*
 * Binds one mailing address row inside a swipe-menu item and handles its three taps.
 * onRootViewCreate must run before binding or clicks, because it fills the lateinit views and
 * decides from the pay-order flag whether the row body is clickable. onBindViewHolder writes the
 * entity's text, showing null as empty. A tap opens the edit screen with the whole entity, posts a
 * delete event that the list activity handles, or returns the chosen address to the caller as an
 * OK result and closes the screen.
 */
package com.jalrinix.medo.ui.setting.mailing_address.address_list

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornenex.baselib.utils.postEvent
import com.lornenex.baselib.widget.SwipeMenuLayout
import com.lornenex.sporteducation.R
import com.jalrinix.medo.ui.setting.mailing_address.edit_address.EditMaillingAddressActivity
import com.zy.libs.recycler_view.AbsViewHolder

class MaillingAddressItemHolder : AbsViewHolder<View, MaillingAddressItemBean>() {

    private lateinit var swipeMenuLayout: SwipeMenuLayout
    private lateinit var clContainer: ConstraintLayout
    private lateinit var tvName: TextView
    private lateinit var tvMobile: TextView
    private lateinit var tvDefaultAddress: TextView
    private lateinit var tvAddressBasic: TextView
    private lateinit var tvAddressMore: TextView
    private lateinit var ivEditAddress: ImageView
    private lateinit var tvDeleteAddress: TextView

    override fun onBindViewHolder(
        rootView: View,
        entity: MaillingAddressItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        tvName.text = entity.realname ?: ""
        // Mask the middle digits of the mobile number
        tvMobile.text = entity.mobile.let {
            // Numbers of 7 or more characters get positions 3 to 6 replaced, so 13812345678
            // becomes 138****5678 and 1234567 becomes 123****; shorter values are shown unchanged,
            // and null is shown as empty.
            if ((it?.length ?: 0) >= 7) {
                (it ?: "").replaceRange(3, 7, "****")
            } else {
                it ?: ""
            }
        }
        // The default badge shows only when is_default equals Y, ignoring case; null or any other
        // value hides it.
        tvDefaultAddress.visibility =
            if ("Y".equals(entity.is_default ?: "", true)) View.VISIBLE else View.GONE
        tvAddressBasic.text = entity.address ?: ""
        tvAddressMore.text = entity.address_info ?: ""
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: MaillingAddressItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        when (clickView) {
            ivEditAddress -> {
                val intent = Intent(activity, EditMaillingAddressActivity::class.java)
                // The whole entity goes under the addressInfo key for the edit screen to read.
                intent.putExtra("addressInfo", entity)
                rootView.context.startActivity(intent)
            }
            tvDeleteAddress -> {
                // The menu is closed before the event is posted; the list activity then deletes
                // and reloads, and a null id is sent as an empty string.
                swipeMenuLayout.closeMenu()
                postEvent(DeleteMaillingAddress(entity.address_id ?: ""))
            }
            clContainer -> {
                val intent = Intent()
                intent.putExtra("address_id", entity.address_id ?: "")
                // address_content joins address and address_info with no separator between them.
                intent.putExtra("address_content", "${entity.address ?: ""}${entity.address_info ?: ""}")
                intent.putExtra("TEL", entity.mobile ?: "")
                intent.putExtra("NAME", entity.realname ?: "")
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_mailling_address_holder
    }

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>) {
        swipeMenuLayout = findView(R.id.swipe_menu)
        clContainer = findView(R.id.cl_container)
        tvName = findView(R.id.tv_name)
        tvMobile = findView(R.id.tv_mobile)
        tvDefaultAddress = findView(R.id.tv_default_address)
        tvAddressBasic = findView(R.id.tv_address_basic)
        tvAddressMore = findView(R.id.tv_address_more)
        ivEditAddress = findViewAndBindClick(R.id.iv_edit_address)
        tvDeleteAddress = findViewAndBindClick(R.id.tv_delete_address)
        // Selecting an address only returns a result when opened from a pay order
        if (other.get(getKeyFromPayOrder()) == true) {
            bindClick(clContainer)
        } else {
            clContainer.setOnClickListener(null)
        }
    }
}
