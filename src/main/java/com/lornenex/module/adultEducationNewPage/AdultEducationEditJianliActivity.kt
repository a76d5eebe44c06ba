/*
 * Builds an editable form from server-supplied field lists in up to three sections, then submits
 * it as one URL-encoded form string. setData hands each section to addJl, which adds one row of
 * views per field group through addItemView and getLayout. Each value view is tagged with its
 * field name, and getData later walks the section containers to read those tags and values for
 * presenter.post. The shared isShowAddBt flag decides whether add and delete controls appear, so
 * it has to be set before any section is built. Row limits are enforced by counting child views,
 * not rows.
 */
package com.lornenex.module.adultEducationNewPage

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.adultEducationNewPage.model.AdultEducationJianLiRsp
import com.lornenex.module.adultEducationNewPage.model.JlData
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.adapter.main.bindBannerData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcAdulteducaionJianliBinding
import com.lornenex.sporteducation.databinding.LyAduleTypeTitleBinding
import com.lornenex.sporteducation.databinding.LyAdulteParentBinding
import com.alranex.adulteducation.ui.activity.startAdultEducationInfoEditTwoActivity
import com.alranex.recruit.databinding.ItemAeTypeEditText2Binding
import com.alranex.recruit.databinding.ItemAeTypeEditTextBinding
import com.alranex.recruit.databinding.ItemAeTypeSelectTextBinding
import com.alranex.utils.DateUtil
import java.net.URLEncoder

/**
 * Acts as its own presenter's view: setData and postSuc are the view-interface callbacks this
 * class fills in.
 */
@Route(path = "/coach/AdultEducationEditJianliActivity")
class AdultEducationEditJianliActivity :
    BaseDataBindActivity<AcAdulteducaionJianliBinding, AdultEducationEditJianliActivityView, AdultEducationEditJianliActivityPresenter>(),
    AdultEducationEditJianliActivityView {


    override fun getLayoutResId(): Int {
        return R.layout.ac_adulteducaion_jianli
    }


    override fun initViews() {
        // The ids come from intent extras, and baoming_id falls back to a fixed value when the
        // extra is missing.
        presenter.baoming_id = intent.getStringExtra("ACTION_ID") ?: "4421"
        presenter.exam_id = intent.getStringExtra("ACTION_TEXT") ?: ""
        // "N" hides the submit button and also sets isShowAddBt, which later suppresses add and
        // delete buttons in every section.
        intent?.getStringExtra("isShowBt")?.apply {
            when (this) {
                "N" -> {
                    isShowAddBt = this
                    binding.tvPost.gone()
                }

                else -> {}
            }
        }
        // An exam id switches the status to "Y", and postSuc forwards that status to the next
        // screen.
        if (presenter.exam_id.isNullOrEmpty())
            presenter.is_high_education_status = "N"
        else
            presenter.is_high_education_status = "Y"

        binding.tvPost.setOnClickListener {
            getData()
        }
        presenter.onError = { s, i ->

        }
    }

    var isShowAddBt = "Y"
    private fun addJl(
        list: List<List<JlData>>,
        parentBinding: LyAdulteParentBinding,
        maxSize: Int
    ) {
        // The section root is attached first, so the rows added below land in its lyItems
        // container.
        binding.editContainer.addView(parentBinding.root)
        list.forEach {
            addItemView(parentBinding, this, list, maxSize, it)
        }
        // The first row's JlData list is the template for new rows, and clearing its values makes
        // the new row start empty. Those objects are mutated in place.
        parentBinding.tvBt.setOnClickListener {
            list[0].forEach {
                it.value = ""
            }
            addItemView(parentBinding, this, list, maxSize, list[0])
            checkMaxSize(list, maxSize, parentBinding)
        }
        checkMaxSize(list, maxSize, parentBinding)
        // This runs after checkMaxSize so that, in read-only mode, the add button stays hidden
        // even when under the limit.
        if (isShowAddBt == "N") {
            parentBinding.tvBt.gone()
        }

    }

    private fun addItemView(
        binding: LyAdulteParentBinding,
        activity: AdultEducationEditJianliActivity,
        list: List<List<JlData>>,
        maxSize: Int,
        it: List<JlData>
    ) {
        // The first row of a section never gets a delete button; later rows get one only when
        // isShowAddBt is not "N".
        val size = binding.lyItems.childCount != 0
        val isShowDelete = if (isShowAddBt != "N") {
            size
        } else {
            false
        }
        // The child index before this row's views are added is saved so rowStart can point at the
        // row's first view afterwards.
        val start = binding.lyItems.childCount
        var rowStart: View? = null
        activity.getLayout(
            it,
            binding.lyItems,
            isShowDelete
        ) {
            // Removes list[0].size views starting at this row's first view, so the tapped row is
            // the one removed. The add button is then re-checked so it can reappear.
            val s = list[0].size
            // The row is found again by its first view, not by the saved index, because earlier
            // deletions shift the indexes. Removal assumes each row added list[0].size views.
            val index = binding.lyItems.indexOfChild(rowStart)
            if (index >= 0) binding.lyItems.removeViews(index, s)
            checkMaxSize(list, maxSize, binding)
        }
        // rowStart is assigned after getLayout returns, and the delete lambda reads it only later,
        // when it is tapped.
        rowStart = binding.lyItems.getChildAt(start)
    }

    private fun checkMaxSize(
        list: List<List<JlData>>,
        maxSize: Int,
        binding: LyAdulteParentBinding
    ) {
        // The limit is counted in views: 5 fields per row with maxSize 4 hides the button at 20
        // children. With maxSize 0 the check is always true, so the button never shows.
        if ((list[0].size * maxSize) <= binding.lyItems.childCount) {
            binding.tvBt.gone()
        } else {
            binding.tvBt.show()
        }
    }

    override fun createPresenter() {
        presenter = AdultEducationEditJianliActivityPresenter()
    }

    /**
     * After a successful submit the next screen is opened. When an exam id is present, this form
     * is also cleared and the page is requested again.
     */
    override fun postSuc(it: String) {
        startAdultEducationInfoEditTwoActivity(presenter.is_high_education_status,
            presenter.baoming_id ?: "",
            presenter.exam_id ?: ""
        )
        if (presenter.exam_id.isNullOrEmpty().not()) {
            binding.editContainer.removeAllViews()
            presenter.getPage()
        }
    }

    // Collects every tagged field value into an "&"-joined form string and posts it
    fun getData() {
        val s = ArrayList<String>()
        for (i in 0 until binding.editContainer.childCount) {
            binding.editContainer.getChildAt(i)?.let {
                // Only section roots marked with tag 1 in getParentBinding are scanned. Title rows
                // hold neither value view, so both lookups return null and the row is skipped.
                if (it is ViewGroup && it.tag == 1) {
                    val lyItems = it.findViewById<ViewGroup>(R.id.lyItems)
                    for (j in 0 until lyItems.childCount) {
                        lyItems.getChildAt(j).let {
                            it.findViewById<TextView>(R.id.tvSelectValue)?.apply {
                                // Each select value is sent as an array entry keyed by its field
                                // name, for example name[]=a&name[]=b across two rows.
                                s.add("${this.tag}[]=${URLEncoder.encode(this.text.toString(), "UTF-8")}")
                            }
                            it.findViewById<EditText>(R.id.etEditValue)?.apply {
                                // reward_desc is the only edit field sent as a single value
                                // instead of an array entry.
                                if (this.tag.toString() == "reward_desc") {
                                    s.add("${this.tag}=${URLEncoder.encode(this.text.toString(), "UTF-8")}")
                                } else {
                                    s.add("${this.tag}[]=${URLEncoder.encode(this.text.toString(), "UTF-8")}")
                                }
                            }

                        }
                    }
                }
            }
        }
        // Entries are joined with "&" and nothing is added before the first one. With no entries,
        // an empty string is posted.
        var str = ""
        s.forEach {
            if (str == "") {
                str = it
            } else {
                str = "$str&$it"
            }
        }
        presenter.post(str)
    }

    fun getParentBinding(
        title: String,
        desc: String,
        btName: String = ""
    ): LyAdulteParentBinding {
        // The view is inflated unattached, and addJl attaches it later. A blank btName keeps the
        // button text from the layout.
        return LyAdulteParentBinding.inflate(layoutInflater, binding.editContainer, false).apply {
            this.title = title
            this.desc = desc
            if (btName.isNotEmpty()) this.tvBt.text = btName
            // This tag is the marker getData uses to tell section roots apart from other children
            // of editContainer.
            this.root.tag = 1
        }
    }

    private fun getInputView(
        activity: AdultEducationEditJianliActivity,
        tag: String,
        label: String
    ): ItemAeTypeEditTextBinding {
        // Only the label is set here. The field-name tag on etEditValue is assigned by getLayout.
        val inflate =
            ItemAeTypeEditTextBinding.inflate(
                activity.layoutInflater,
                binding.editContainer,
                false
            )
        inflate.tvEditKey.text = label
        return inflate
    }

    private fun getInputView2(
        activity: AdultEducationEditJianliActivity,
        tag: String,
        name: String
    ): ItemAeTypeEditText2Binding {
        val inflate =
            ItemAeTypeEditText2Binding.inflate(
                activity.layoutInflater,
                binding.editContainer,
                false
            )
        inflate.tvEditKey.text = name
        return inflate
    }

    override fun setData(it: AdultEducationJianLiRsp) {
        // isShowAddBt is set here before any addJl call, because addJl and addItemView read it as
        // each row is built.
        if (it.is_show == "Y") {
            binding.tvPost.show()
        } else {
            binding.tvPost.gone()
            isShowAddBt = "N"
        }
        it.ad_top?.apply {
            binding.banner.bindBannerData(this, { ad ->
                Pic(pic = ad.ad_pic)
            }, {})
        }
        // Each section has its own row limit: 4 for jl_data, 2 for event_data with a custom button
        // label, and 0 for reward_data, which keeps its add button hidden.
        it.list?.jl_data?.apply {
            addJl(
                this, getParentBinding(
                    it.list?.jl_info_desc ?: "",
                    it.list?.jl_info_desc1 ?: "",
                ), 4
            )
        }
        it.list?.event_data?.apply {
            addJl(
                this, getParentBinding(
                    it.list?.ty_event_progress ?: "",
                    it.list?.ty_event_progress1 ?: "",
                    "添加新比赛成绩"
                ), 2
            )
        }
        it.list?.reward_data?.apply {
            addJl(
                this, getParentBinding(
                    it.list?.jc_event_desc ?: "",
                    it.list?.jc_event_desc1 ?: ""
                ), 0
            )
        }

    }

    fun getLayout(
        list: List<JlData>,
        group: LinearLayout,
        isShowDelete: Boolean = true,
        delete: () -> Unit
    ) {
        // Each field becomes one view, picked by type. Any type other than the four handled here
        // adds no view, and that would throw off the per-row view count used for deletion and
        // numbering.
        list.forEach {
            when (it.type) {
                "select" -> {
                    getSelectView(this, it.name, it.name_cn).apply {
                        // The field name stored as the tag becomes the form key in getData. Fields
                        // not marked "Y" for editing are disabled, and only non-empty values are
                        // prefilled.
                        this.tvSelectValue.tag = it.name
                        if (it.is_allow_edit != "Y") this.tvSelectValue.isEnabled = false
                        if (it.value.isNullOrEmpty() == false)
                            this.tvSelectValue.text = it.value
                        group.addView(this.root)
                    }
                }

                "input" -> {
                    getInputView(this, it.name, it.name_cn).apply {
                        this.etEditValue.tag = it.name
                        if (it.is_allow_edit != "Y") this.etEditValue.isEnabled = false
                        if (it.value.isNullOrEmpty() == false)
                            this.etEditValue.setText(it.value)
                        group.addView(this.root)
                    }

                }

                "input2" -> {
                    getInputView2(this, it.name, it.name_cn).apply {
                        this.etEditValue.tag = it.name
                        if (it.is_allow_edit != "Y") this.etEditValue.isEnabled = false
                        if (it.value.isNullOrEmpty() == false)
                            this.etEditValue.setText(it.value)
                        group.addView(this.root)
                    }
                }

                "" -> {
                    getTitleBinding(this, delete, it.name_cn).apply {
                        if (isShowDelete) {
                            this.tvDelete.show()
                        } else {
                            this.tvDelete.gone()
                        }
                        group.addView(this.root)
                        // Numbering depends on the title being the first field of its row. With 5
                        // fields per row, the second title is added at child count 6, and 6/5+1
                        // gives 2.
                        val i = group.childCount
                        val i1 = (i / list.size) + 1
                        this.tvTitle.text = "${it.name_cn}${getNumCN(i1)}:"
                    }

                }
            }
        }

    }

    /**
     * Numbers 1 to 4 map to Chinese numerals, and anything else falls back to decimal digits.
     */
    private fun getNumCN(num: Int): String {
        return when (num) {
            1 -> "一"
            2 -> "二"
            3 -> "三"
            4 -> "四"
            else -> num.toString()
        }

    }

    private fun getSelectView(
        activity: AdultEducationEditJianliActivity,
        name: String,
        label: String
    ): ItemAeTypeSelectTextBinding {
        return ItemAeTypeSelectTextBinding.inflate(
            activity.layoutInflater,
            binding.editContainer,
            false
        ).apply {
            this.tvSelectKey.text = label
            // Tapping a select value opens a date picker, so select fields here always hold dates.
            this.tvSelectValue.setOnClickListener {
                showSelectDate(activity, this)
            }
        }
    }

    private fun showSelectDate(
        activity: AdultEducationEditJianliActivity,
        binding: ItemAeTypeSelectTextBinding
    ) {
        // A new picker is built on every tap. The chosen date is written as yyyy-MM-dd into that
        // row's value view, which getData reads at submit time.
        TimePickerBuilder(activity) { date, view ->
            val date2Str = DateUtil.date2Str(date, "yyyy-MM-dd")
            binding.tvSelectValue.text = date2Str
        }.build().apply {
            this.show()
        }
    }

    private fun getTitleBinding(
        activity: AdultEducationEditJianliActivity,
        deleteAction: () -> Unit,
        value: String
    ): LyAduleTypeTitleBinding {
        return LyAduleTypeTitleBinding.inflate(
            activity.layoutInflater,
            binding.editContainer,
            false
        ).apply {
            this.tvTitle.text = value
            // The delete action is the lambda from addItemView that removes this title's whole
            // row.
            this.tvDelete.setOnClickListener {
                deleteAction()
            }
        }
    }
}
