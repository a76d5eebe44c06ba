/*
 * Binds each StaudentData row of the photo grid, using the layout_coach_photos item layout. The
 * touxiang image is loaded into imgPhoto and realname is shown as the caption. Clicks are wired by
 * the activity through setClickLin.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.load
import com.lornenex.module.coach.model.CoachCourseDetailBean.CourseMiddleTwoData.StaudentData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutCoachPhotosBinding

class CoachStudentPhotosAdapter :
    BaseBindingRecyclerViewAdapter<StaudentData, LayoutCoachPhotosBinding>() {

    override fun bindView(
        binding: LayoutCoachPhotosBinding,
        data: StaudentData
    ) {
        super.bindView(binding, data)
        binding.imgPhoto.load(data.touxiang)
        binding.text.setText(data.realname)

    }
    override val layoutId: Int
        get() = R.layout.layout_coach_photos
}
