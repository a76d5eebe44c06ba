/*
 * Shows the education types in a list and, below it, a course list fragment for the selected type.
 * initViews asks the presenter for the types, and showTypeData fills the list, selects index 0 and
 * shows its fragment. Type clicks arrive at onTypeItemClick, which moves the isCheck flag and
 * swaps fragments. Each fragment is created the first time its type is chosen. Later it is only
 * hidden and shown, so it keeps its state.
 */
package com.lornenex.sporteducation.coach.higher_education

import android.annotation.SuppressLint

import androidx.recyclerview.widget.LinearLayoutManager

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.higher_education.holders.HigherEduTypeItemHolder
import com.lornenex.sporteducation.coach.higher_education.presenters.HigherEduTypePresenter
import com.lornenex.sporteducation.coach.higher_education.views.HigherEduTypeView
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.utils.QuickWorkUtils
import kotlinx.android.synthetic.main.activity_higher_education.*

/**
 *  高等教育
 */
class HigherEducationActivity : RootActivity<HigherEduTypeView, HigherEduTypePresenter>(), HigherEduTypeView,
    HigherEduTypeItemClickCallback {
    // The adapter is given this same list, so it is changed in place and never reassigned.
    private val typeList: MutableList<HigherEduTypeItemBean> = ArrayList()
    private lateinit var adapter: RecyclerViewAdapter<HigherEduTypeItemBean>
    private val extraParams: MutableMap<String, Any> = LinkedHashMap()

    // Maps a type position to its fragment, and a missing key reads as null. Example: after
    // visiting 0 and 2, keys 0 and 2 exist, and selecting 1 creates a third fragment.
    private val fragmentsByIndex: MutableMap<Int, HigherEducationCourseListFragment?> = LinkedHashMap()
    // -1 means no selection yet; showTypeData sets it to 0.
    private var selectedIndex = -1

    override fun getLayoutResId(): Int {
        return R.layout.activity_higher_education
    }

    override fun initViews() {
        screeningActivity()
        initTitle()
        initRecyclerView()
        presenter.loadEduTypeList()
    }

    private fun initTitle() {
        initGoBack()
        setTitle(resources.getString(R.string.higher_education_title))
        setTitleBackgroundColor(R.color.white)
    }

    private fun initRecyclerView() {
        // The adapter receives the activity under this key so item clicks can reach
        // onTypeItemClick.
        extraParams["eduTypeItemClick"] = this
        adapter = RecyclerViewAdapter(this, rv_higher_edu_type_list, typeList, extraParams)
        // 86 equals HigherEduTypeItemBean's view type 0x56, so type items use this holder.
        adapter.registerViewHolder(86, HigherEduTypeItemHolder::class.java)
        rv_higher_edu_type_list.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@HigherEducationActivity.adapter
        }
    }

    @SuppressLint("CommitTransaction")
    private fun switchFragment(oldIndex: Int, currIndex: Int) {
        with(supportFragmentManager.beginTransaction()) {
            val oldFragment = fragmentsByIndex.get(oldIndex)
            if (oldFragment != null) {
                hide(oldFragment)
            }

            val currFragment = fragmentsByIndex.get(currIndex)
            if (currFragment == null) {
                // A null dict_value reaches the fragment as an empty string.
                val v = typeList[currIndex].dict_value ?: ""
                val fragment = HigherEducationCourseListFragment.newInstance(v)
                add(R.id.fragment_container, fragment)
                fragmentsByIndex.put(currIndex, fragment)
            } else {
                show(currFragment)
            }

            commitNow()
        }
    }

    override fun createPresenter() {
        presenter = HigherEduTypePresenter()
    }

    override fun getDataFail(message: String) {
        // A failed type load shows the message, and the dialog button closes the activity.
        QuickWorkUtils.showDialog(this, message, "\u786e\u5b9a") { _, _ -> finish() }
    }

    override fun showTypeData(data: HigherEduTypeBean) {
        val classList = data.class_list
        // An empty or missing list leaves selectedIndex at -1 and shows no fragment.
        if (classList == null || ListUtils.isListEmpty(classList)) {
            return
        }
        selectedIndex = 0
        classList[selectedIndex].isCheck = true
        typeList.clear()
        typeList.addAll(classList)
        adapter.notifyDataSetChanged()

        // Old index -1 finds no cached fragment, so nothing is hidden.
        switchFragment(-1, 0)
    }

    override fun onTypeItemClick(position: Int) {
        // A click on the current type does nothing and rebuilds no fragment.
        if (selectedIndex == position) {
            return
        }
        typeList[selectedIndex].isCheck = false
        adapter.notifyItemChanged(selectedIndex)

        typeList[position].isCheck = true
        adapter.notifyItemChanged(position)

        switchFragment(selectedIndex, position)

        // Updated last because switchFragment still needs the previous index to hide its fragment.
        selectedIndex = position
    }
}
