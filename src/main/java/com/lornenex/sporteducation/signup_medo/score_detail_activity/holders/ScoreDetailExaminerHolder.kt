/*
 * Shows a titled area that holds a horizontal, nested list of examiners. onRootViewCreate builds a
 * RecyclerViewAdapter over the holder's own examinerItems list and registers
 * ScoreDetailExaminerItemHolder for its rows. Each bind refills that same list in place and then
 * notifies the adapter. The adapter keeps a reference to examinerItems, so the list must be
 * mutated rather than reassigned.
 */
package com.lornenex.sporteducation.signup_medo.score_detail_activity.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailExaminerBean
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailExaminerItemBean
import com.zy.libs.recycler_view.AbsViewHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter

class ScoreDetailExaminerHolder : AbsViewHolder<View, ScoreDetailExaminerBean>() {

    private lateinit var examinerList: RecyclerView
    private lateinit var examinerAdapter: RecyclerViewAdapter<ScoreDetailExaminerItemBean>
    private val examinerItems = mutableListOf<ScoreDetailExaminerItemBean>()
    /**
     * This is only the fallback label, and every bind overwrites it.
     */
    private var title: String = "考评员"


    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        rootView.apply {

            examinerList = findView(R.id.rv_examiner_item_list)
            examinerAdapter = RecyclerViewAdapter(
                activity,
                examinerList, examinerItems, other
            )
            examinerAdapter.registerViewHolder(
                21,
                ScoreDetailExaminerItemHolder::class.java
            )
            examinerList.adapter = examinerAdapter

            examinerList.layoutManager = LinearLayoutManager(
                examinerList.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

        }
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: ScoreDetailExaminerBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {

        // A "KGname" entry in the shared other map overrides the label. A missing map, key or
        // value falls back to the default.
        title = other?.get("KGname")?.toString() ?: "考评员"

        // The safe call skips the write when the layout has no tvkgname view.
        rootView.findViewById<TextView>(R.id.tvkgname)?.text = title

        // The list is cleared first so a recycled holder never keeps the previous item's
        // examiners. Null or empty examiner_data leaves the nested list empty.
        examinerItems.clear()

        if (!ListUtils.isListEmpty(entity.examiner_data)) {
            examinerItems.addAll(entity.examiner_data!!)
        }
        // The whole data set is notified because the list contents were replaced at once, not
        // changed item by item.
        examinerAdapter.notifyDataSetChanged()
    }

    override fun getRootView(): Any = R.layout.item_score_detail_examiner_area_holder
}
