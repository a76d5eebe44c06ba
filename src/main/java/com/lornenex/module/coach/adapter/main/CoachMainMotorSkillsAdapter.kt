/*
 * Binds motor-skill tiles: each TagDataXX row loads item_pic into ivPic and writes item into
 * tvName, with null values replaced by empty strings before binding.
 */
package com.lornenex.module.coach.adapter.main

import android.widget.ImageView
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.coach.model.TagDataXX
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

class CoachMainMotorSkillsAdapter protected constructor() : BaseDelegeteAdapter<TagDataXX>(null,null,0,0) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item_pic = mList[position].item_pic
        GlideUtils.loadImage(mContext, item_pic ?: "", holder.getView<ImageView>(R.id.ivPic))
        holder.setText(R.id.tvName, mList[position].item ?: "")
    }

    companion object {}
}
