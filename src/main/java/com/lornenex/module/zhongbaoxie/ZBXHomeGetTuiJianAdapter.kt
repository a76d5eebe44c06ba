/*
 * Renders a recommendation block: a header with a title and a more-link, a banner built from one
 * JSON array and up to three icons from a second. Both tag_data fields arrive as Gson JSON
 * elements and are converted element by element into JigouData, which the banner receives as
 * AdBean entries and each icon shows as a clickable image. Each click on the more-link or an icon
 * goes through actionLink with the action fields of the tag or item clicked.
 */
package com.lornenex.module.zhongbaoxie

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.setDefAdView
import com.lornenex.common.show
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.new_jineng.bean.JigouData
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.sporteducation.databinding.ItemZbxTuijianBinding
import com.lornenex.sporteducation.focuslink.actionLink

class ZBXHomeGetTuiJianAdapter(
    private val tagData: NewHomeDataBean,
) : (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit {

    private fun openTagLink(activity: Activity, tagData: NewHomeDataBean, v: View) {
        activity.actionLink(tagData.action, tagData.action_id, tagData.action_text)
    }

    /**
     * Makes the icon visible, loads its key_icon and opens that item's link on tap; it is called
     * only for slots that have data.
     */
    private fun bindJigouIcon(
        activity: Activity,
        data: JigouData,
        view: ImageView
    ) {
        view.show()
        view.load(data.key_icon)
        view.setOnClickListener { v: View ->
            openJigouLink(
                activity, data, v
            )
        }
    }

    private fun openJigouLink(activity: Activity, data: JigouData, v: View) {
        activity.actionLink(data.action, data.action_id, data.action_text)
    }

    override fun invoke(holder: SimpSingViewVlayoutAdapter, parent: ViewGroup) {
        parent.removeAllViews()
        val ac = parent.context as Activity
        val binding = ItemZbxTuijianBinding.inflate(ac.layoutInflater, parent, false)
        binding.headerBinding.tvTitle.text = tagData.tag_name
        binding.headerBinding.tvMore.text = tagData.action_name
        binding.headerBinding.tvMore.setOnClickListener { v: View ->
            openTagLink(
                ac, tagData, v
            )
        }
        val data = tagData.tag_data
        val dataTwo = tagData.tag_data_1

        // Null or JSON null gives null; an array gives one JigouData per element; any other JSON
        // shape, such as an object, also gives null, which leaves the banner unbound.
        val jigouData =
            if (data == null || data.isJsonNull) null else if (data.isJsonArray) data.asJsonArray.map {
                GsonUtils.fromJsonElement(
                    it, JigouData::class.java
                )
            } else null
        if (jigouData != null) {
            // Each entry is copied into an AdBean so the shared banner binder receives its
            // picture, login flag and action fields.
            binding.banner.setDefAdView(jigouData.map {
                AdBean().apply {
                    this.is_need_login = it.is_need_login
                    ad_pic = it.key_icon
                    ad_go_action = it.action
                    ad_go_action_id = it.action_id
                    ad_go_action_text = it.action_text
                }
            })
        }

        val jigouData2 =
            if (dataTwo == null || dataTwo.isJsonNull) null else if (dataTwo.isJsonArray) dataTwo.asJsonArray.map {
                GsonUtils.fromJsonElement(
                    it, JigouData::class.java
                )
            } else null
        // All three icons are hidden first; getOrElse returns null past the end, so with two items
        // the third stays hidden, and items after the third are ignored.
        binding.firstImage.gone()
        binding.secondImage.gone()
        binding.thirdImage.gone()
        jigouData2?.getOrElse(0) { null }?.let {
            bindJigouIcon(ac, it, binding.firstImage)
        }
        jigouData2?.getOrElse(1) { null }?.let {
            bindJigouIcon(ac, it, binding.secondImage)
        }
        jigouData2?.getOrElse(2) { null }?.let {
            bindJigouIcon(ac, it, binding.thirdImage)
        }
        parent.addView(binding.root)

    }
}
