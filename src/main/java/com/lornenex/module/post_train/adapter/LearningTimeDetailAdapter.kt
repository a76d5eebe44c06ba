/*
 * Fills five TextViews per CoachDetailRecordDetail row, each built by buildLabeledText as a gray
 * label and colon followed by the record's value in dark text. Missing fields become empty
 * strings, so the label still shows on its own. The position is not used and no clicks are
 * registered.
 */
package com.lornenex.module.post_train.adapter

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.widget.TextView
import com.lornenex.module.post_train.model.CoachDetailRecordDetail
import com.lornenex.sporteducation.R
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter
import com.yuyh.easyadapter.recyclerview.EasyRVHolder

/**岗前培训详情
 */
class LearningTimeDetailAdapter(context: Context?, list: List<CoachDetailRecordDetail>?, vararg layoutIds: Int) :
    EasyRVAdapter<CoachDetailRecordDetail>(context, list, *layoutIds) {
    override fun onBindData(viewHolder: EasyRVHolder?, position: Int, item: CoachDetailRecordDetail?) {
        viewHolder?.run {

            (viewHolder.getView(R.id.tv_detail_year) as TextView).text =
                buildLabeledText("年份", item?.ed_starttime?:"")
            (viewHolder.getView(R.id.tv_detail_org) as TextView).text =
                buildLabeledText("单位", item?.ed_host_unit?:"")
            (viewHolder.getView(R.id.tv_detail_time) as TextView).text =
                buildLabeledText("学时", item?.ed_study_hours?:"")
            (viewHolder.getView(R.id.tv_detail_id) as TextView).text =
                buildLabeledText("ID", item?.host_id?:"")
            (viewHolder.getView(R.id.tv_detail_name) as TextView).text =
                buildLabeledText("名称", item?.ed_px_name?:"")



        }
    }

    interface onItemClickListener {

    }
    /**
     * For label "学时" and value "32", the HTML is a gray span "学时：" followed by a black span "32".
     * The value goes into the markup unescaped, so characters such as "<" or "&" in it are parsed
     * as HTML.
     */
    private fun buildLabeledText(label: String, value: String): Spanned {
        val grayColor = "#999999"
        val blackColor = "#333333"

        return Html.fromHtml(
            "<font color=\"$grayColor\">$label：</font><font color=\"$blackColor\">$value</font>"
        )
    }
}
