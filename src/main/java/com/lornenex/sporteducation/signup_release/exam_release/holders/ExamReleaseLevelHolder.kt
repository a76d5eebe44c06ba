package com.lornenex.sporteducation.signup_release.exam_release.holders

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseLevelItemBean
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 说明：考评等级holder
 */
class ExamReleaseLevelHolder : AbsViewHolder<View, ExamReleaseLevelItemBean>() {
    /**
     * text_view_level 等级
     */
    private lateinit var tvLevel: TextView

    /**
     * 设置显示
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(rootView: View, entity: ExamReleaseLevelItemBean, position: Int, obj: Map<String, Any>?) {
        // A null rank still shows the suffix alone, as "级".
        tvLevel.text = (entity.rank ?: "") + "级"
        tvLevel.isSelected = entity.isChoosed
    }

    /**
     * 点击设置选中
     */
    override fun onClickView(rootView: View, clickView: View, entity: ExamReleaseLevelItemBean, position: Int, obj: Map<String, Any>?) {
        super.onClickView(rootView, clickView, entity, position, obj)
        when (clickView) {
            tvLevel -> {
                //点击等级
                tvLevel.isSelected = !tvLevel.isSelected
                // The view selection and the entity flag are toggled side by side; each bind sets
                // the selection from the flag, so they start equal.
                entity.isChoosed = !entity.isChoosed
            }
            else -> Unit
        }
    }

    /**
     * 得到layout
     */
    override fun getRootView(): Any = R.layout.item_signup_release_level_holder

    /**
     * Only tv_level is click-bound, so it is the only view that reaches onClickView.
     */
    override fun onRootViewCreate(rootView: View, obj: Map<String, Any>?) {
        tvLevel = findViewAndBindClick(R.id.tv_level)
    }
}
