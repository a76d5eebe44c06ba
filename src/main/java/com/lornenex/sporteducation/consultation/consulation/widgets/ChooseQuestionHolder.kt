/*
 * Renders one choice row in the question popup and reports taps on it. onRootViewCreate takes the
 * click listener from the adapter's extra map under "mItemClick" and binds the whole row, so
 * onClickView forwards the row's position to that listener.
 */
package com.lornenex.sporteducation.consultation.consulation.widgets

import android.view.View
import android.widget.TextView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup.interfaces.MOnItemClickListener
import com.jalrinix.medo.ui.level.add_subject_level.ItemRankDataBean
import com.zy.libs.recycler_view.AbsViewHolder

class ChooseQuestionHolder : AbsViewHolder<View, ItemRankDataBean>() {

    private var listener: MOnItemClickListener? = null
    private lateinit var contentView: TextView

    override fun onBindViewHolder(rootView: View, entity: ItemRankDataBean, position: Int, other: Map<String, Any?>?) {
        contentView.text = entity.dict_name ?: ""
    }

    override fun onClickView(rootView: View, clickView: View, entity: ItemRankDataBean, position: Int, other: Map<String, Any?>?) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Only the row view itself is bound for clicks; if the map held no MOnItemClickListener,
        // listener stays null and taps do nothing.
        if (clickView == rootView) {
            listener?.onItemClick(position)
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_pop_choose_question_holder
    }

    override fun onRootViewCreate(rootView: View, other: Map<String, Any?>?) {
        listener = other?.get("mItemClick") as? MOnItemClickListener

        contentView = findView(R.id.tv_choose_question_content)

        bindClick(rootView)
    }


}
