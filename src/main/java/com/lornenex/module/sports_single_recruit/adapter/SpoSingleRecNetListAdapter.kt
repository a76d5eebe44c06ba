/*
 * Binds each CollegeData row of an organisation list: avatar, name, personal note, a right-hand
 * icon on the name when is_video is "Y", a flower count, and a flow of action tags. Tapping a tag
 * passes its action, id and text to FocusLink.handleAction. Each conditional view is set in both
 * branches because holders are recycled, and the base binding runs last.
 */
package com.lornenex.module.sports_single_recruit.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.sports_single_recruit.model.ActionData
import com.lornenex.module.sports_single_recruit.model.CollegeData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class SpoSingleRecNetListAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<CollegeData>
) : BaseDelegeteAdapter<CollegeData>(context, layoutHelper, layoutId, mList) {

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        val ivIcon = baseViewHolder.getView<RoundImageView>(R.id.ivIcon)

        val dataInfoEntity = mList[position]

        GlideUtils.loadImage(mContext, dataInfoEntity.touxiang ?: "", ivIcon)

        baseViewHolder.setText(R.id.tvName, dataInfoEntity.realname ?: "")
        baseViewHolder.setText(R.id.tvDes, dataInfoEntity.personal_note ?: "")
        // Only the exact value "Y" adds the icon; passing 0 in the other branch clears an icon
        // left by a recycled row.
        if (TextUtils.equals(dataInfoEntity.is_video, "Y")) {
            SpannableStringUtils.setTextRightDrawable(
                mContext,
                baseViewHolder.getView(R.id.tvName),
                R.drawable.icon_org_net_list
            )
        } else {
            SpannableStringUtils.setTextRightDrawable(
                mContext,
                baseViewHolder.getView(R.id.tvName),
                0
            )
        }

        val tvFlowersCount = baseViewHolder.getView<TextView>(R.id.tvFlowersCount)

        // The count is hidden for null, "" or "0"; a value such as "12" is shown.
        tvFlowersCount.visibility =
            if (TextUtils.isEmpty(dataInfoEntity.flower_total) || TextUtils.equals(
                    "0", dataInfoEntity.flower_total
                )
            ) View.GONE else View.VISIBLE

        // A null total shows as empty text, although the view is already hidden in that case.
        tvFlowersCount.text = dataInfoEntity.flower_total ?: ""

        val flOrgSpaceTag = baseViewHolder.getView<TagFlowLayout>(R.id.flOrgSpaceTag)
        val actionData = mList[position].action_data
        flOrgSpaceTag.adapter = object : TagAdapter<ActionData>(actionData) {

            // This position is the tag index inside the row, not the row position, because it
            // shadows the outer parameter.
            override fun getView(parent: FlowLayout?, position: Int, t: ActionData?): View {

                val view = View.inflate(
                    mContext,
                    R.layout.child_item_sp_single_org_list, null
                )

                val btOrgTag = view.findViewById<StateButton>(R.id.btOrgTag)
                btOrgTag.setOnClickListener {

                    // Null tag fields are passed as empty strings, so the handler never receives
                    // null.
                    FocusLink.handleAction(
                        mContext,
                        t?.action ?: "",
                        t?.action_id ?: "",
                        t?.action_text ?: ""
                    )
                }
                // The title is read from actionData by tag index, which is the same element passed
                // in as t.
                val title = actionData?.get(position)?.title ?: ""
                btOrgTag.text = title
                return view
            }
        }

        // The base binding runs after the row is filled.
        super.onBindViewHolder(baseViewHolder, position)
    }
}
