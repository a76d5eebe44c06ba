/*
 * Binds one exam score item into a row layout. onRootViewCreate looks up the five views once per
 * holder. It must run before onBindViewHolder, which fills them from the bean and shows null text
 * fields as empty strings. The status image is hidden and then shown only when icon_pic is
 * present, so a reused row never keeps an icon from an earlier item.
 */
package com.lornenex.sporteducation.coach.exam_info.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.exam_info.ExamInfoScoreItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class ExamInfoExamineeSuccessItemHolder : AbsViewHolder<View, ExamInfoScoreItemBean>() {
    private lateinit var courseView: TextView
    private lateinit var examNumView: TextView
    private lateinit var seatNumView: TextView
    private lateinit var scoreView: TextView
    private lateinit var statusView: ImageView

    override fun getRootView(): Any {
        return R.layout.item_exam_info_success_plan_holder
    }

    /**
     * The lateinit view fields are assigned only here, so binding before this call throws.
     */
    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        courseView = findView(R.id.tv_course) as TextView
        examNumView = findView(R.id.tv_exam_num) as TextView
        seatNumView = findView(R.id.tv_sit_num) as TextView
        scoreView = findView(R.id.tv_score) as TextView
        statusView = findView(R.id.iv_status) as ImageView
    }

    override fun onBindViewHolder(rootView: View, entity: ExamInfoScoreItemBean, position: Int, other: Map<String, Any>?) {
        courseView.text = entity.subject ?: ""
        examNumView.text = entity.exam_number ?: ""
        seatNumView.text = entity.seat_number ?: ""
        scoreView.text = entity.progress ?: ""

        // Hiding first resets a recycled holder, so items with no icon_pic show no image.
        statusView.gone()
        entity.icon_pic?.let {
            statusView.load(it)
            statusView.show()
        }
    }
}
