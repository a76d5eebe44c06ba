/*
 * Reads course, content and user ids from the launching intent into the presenter, then builds the
 * screen when the presenter delivers a JgCoachCourse through setPage. setPage fills the
 * description and an 11-column grid of record entries, and calls setTopview to add a header view
 * at the top of the container. setTopview also replaces toIm, so the title bar's right button
 * opens an IM search for the course's user, and it fills a nested list of enrolled students.
 * Tapping tvTuifei opens CoursTuiFeiSendDialog with the presenter's ids.
 */
package com.lornenex.module.coach.newCourse

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.seachIm
import com.lornenex.common.setRecyListTagfun
import com.lornenex.common.show
import com.lornenex.module.coach.model.BaomingCountData
import com.lornenex.module.coach.model.JgCoachCourse
import com.lornenex.module.coach.model.KaRecord
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcCourseTuifeiSqBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgCourseStudentsBinding
import com.lornenex.sporteducation.databinding.LyCourseCommonTopBinding
import com.lornenex.sporteducation.databinding.LyNewcourseJiluTypeBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink

class CourseTuifeiActivity :
    BaseDataBindActivity<AcCourseTuifeiSqBinding, CourseTuifeiActivityView, CourseTuifeiActivityPresenter>(),
    CourseTuifeiActivityView {
    // Invoked by the title bar's right button; replaced once the course data is loaded
    var toIm: () -> Unit = {}

    override fun createPresenter() {
        presenter = CourseTuifeiActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_course_tuifei_sq
    }

    override fun initViews() {
        // A missing extra becomes an empty string, so these presenter fields never hold null.
        presenter.course_id = intent.getStringExtra("course_id") ?: ""
        presenter.content_id = intent.getStringExtra("content_id") ?: ""
        presenter.xy_uid = intent.getStringExtra("xy_uid") ?: ""
        // The stored uid is the default; a "uid" extra overrides it, and an extra whose value is
        // null yields "".
        presenter.uid = SPUtils.getUid()
        if (intent.hasExtra("uid")) {
            presenter.uid = intent.getStringExtra("uid") ?: ""
        }
        binding.tvTuifei.setOnClickListener {
            // The dialog copies the presenter fields at click time, so it gets whatever to_uid the
            // presenter holds by then.
            CoursTuiFeiSendDialog().apply {
                content_id = presenter.content_id
                course_id = presenter.course_id
                to_uid = presenter.to_uid
                uid = presenter.uid
            }.show(supportFragmentManager, "")
        }
    }

    override fun onRightViewClick(v: View?) {
        // Until setPage has run, toIm is the empty default lambda, so this button does nothing.
        super.onRightViewClick(v)
        toIm()
    }

    override fun setPage(data: JgCoachCourse) {
        setTopview(data)
        binding.textView.text = data.ks_desc
        // Each grid cell binds only the record's color_status into subtitle.
        SimpDataBindingAdapter<KaRecord, LyNewcourseJiluTypeBinding>(R.layout.ly_newcourse_jilu_type,
            { bind, item, _, _ ->
                bind.subtitle = item.color_status
            }).apply {
            // There are 11 spans with one item each, so a 15-entry list fills one row of 11 and a
            // second row of 4.
            binding.recyclerView.layoutManager = GridLayoutManager(this@CourseTuifeiActivity, 11)
            binding.recyclerView.adapter = this
            setNewData(data.ka_record_list)
        }
        // Only the exact value "N" swaps the buttons; any other value, null included, leaves
        // tvTuifei visible.
        if (data.is_click_status == "N") {
            binding.tvTuifei.gone()
            binding.tvTuifei2.show()
        }

    }

    /**
     * Each call inflates a fresh header and inserts it at index 0, so a second setPage stacks a
     * second header above the first.
     */
    fun setTopview(data: JgCoachCourse) {
        toIm = {
            seachIm(data.uid ?: "", data.realname ?: "", this)
        }

        // The header is not attached here; addView at the end of this method attaches it.
        val topBinding = LyCourseCommonTopBinding.inflate(layoutInflater,
            binding.container,
            false).apply {
            // tvJici shows only when course_class_type is exactly "1".
            if (data.course_class_type == "1") {
                tvJici.show()
            } else {
                tvJici.gone()
            }

            // The label is hidden first and shown again only when course_record_desc is non-null.
            tvTypeDesc.gone()
            toCourse.setOnClickListener {
                this@CourseTuifeiActivity.actionLink(
                    data.action,
                    data.action_id,
                    data.action_text)
            }
            val desc = data.course_record_desc

            if (desc != null) {
                tvTypeDesc.show()
                tvTypeDesc.text = desc
            }
            ivPic.load(data.pic_value)


            tvCourseDes.text = data.course_title

            // For example, course_type "a,b" with class_hour "10" gives the tags [a, b, 10]; an
            // empty course_type still adds one empty tag, because splitting "" returns [""].
            val listKm = arrayListOf<String>()
            data.course_type?.split(",")?.let { listKm.addAll(it) }
            data.class_hour?.let { listKm.add(it) }
            tvTags.setRecyListTagfun(listKm)
            rvlist.layoutManager = LinearLayoutManager(rvlist.context)
        }

        SimpDataBindingAdapter<BaomingCountData, LayoutNewjgCourseStudentsBinding>(R.layout.layout_newjg_course_students,
            { bind, student, index, adapter ->
                bind.imgTouxaing.load(student.touxiang)
                bind.tvName.text = student.realname
                // When is_mf_status is "Y", the free-trial label replaces the price.
                if (data.is_mf_status == "Y") {
                    bind.tvMoneyStart.text = "免费体验"
                    bind.tvMoney.gone()
                    bind.tvMoneyStart.show()
                } else {
                    bind.tvMoney.show()
                    bind.tvMoneyStart.show()
                    bind.tvMoneyStart.gone()
                    bind.tvMoney.gone()
                }

                bind.tvMobile.text = student.b_mobile
                bind.imgTouxaing.setOnClickListener {
                    // Tapping the avatar passes the student's own action, action_id and
                    // action_text to FocusLink.
                    FocusLink.handleAction(this@CourseTuifeiActivity,
                        student.action,
                        student.action_id,
                        student.action_text)
                }
                // The divider is hidden only under the last student, measured against the
                // adapter's current data size.
                if (index == adapter.data.size - 1) {
                    bind.line.gone()
                } else {
                    bind.line.show()
                }
            }).let {

            topBinding.rvlist.adapter = it
            it.setNewData(data.baoming_count_data)
        }
        binding.container.addView(topBinding.root, 0)
    }


}
