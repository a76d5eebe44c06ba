/*
 * Fills each row of a vlayout delegate section with a recommended entry's cover image, real name
 * and organization name. Any null field is shown as an empty string.
 */
package com.lornenex.module.higher_education_course.adapter

import android.content.Context

import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.higher_education_course.model.DataRecommentList
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

class RecommendTeacherAdapter(context: Context, layoutHelper: LayoutHelper, layoutId: Int, list: MutableList<DataRecommentList>)
    : BaseDelegeteAdapter<DataRecommentList>(context, layoutHelper, layoutId, list) {

    /**
     * Only a read-only getter exposes the item layout resource.
     */
    companion object {
        private val layoutRes = R.layout.item_recommend_teacher
        val layoutId: Int
            get() = layoutRes
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, i: Int) {

        val roundImageView = baseViewHolder.getView<RoundImageView>(R.id.ivUserIcon)
        GlideUtils.loadImage(mContext, mList[i].cover ?: "", roundImageView)
        baseViewHolder.setText(R.id.tvUserName, mList[i].realname ?: "")
        baseViewHolder.setText(R.id.tvUserOrg, mList[i].jg_realname ?: "")
        // The base class binding runs only after this row's image and text have been set.
        super.onBindViewHolder(baseViewHolder, i)
    }
}
