/*
 * Shows a row that holds only text. onRootViewCreate finds tv_text_content in the service text
 * layout, and each bind copies the entity's strText into it. The row has no click handling of its
 * own.
 */
package com.lornenex.sporteducation.selfcenter.viewholders

import android.view.View
import android.widget.TextView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterServiceTextBean
import com.zy.libs.recycler_view.AbsViewHolder

class VHolderServiceText : AbsViewHolder<View, SelfCenterServiceTextBean>() {
    private lateinit var textContent: TextView
    override fun onBindViewHolder(
        rootView: View,
        entity: SelfCenterServiceTextBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        // textContent is lateinit, so this line needs onRootViewCreate to have run first for this
        // holder.
        textContent.text = entity.strText
    }

    override fun getRootView(): Any = R.layout.layout_self_center_service_text_holder

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {

        textContent = findView(R.id.tv_text_content) as TextView
    }
}
