/*
 * Shows one course's attendance and class-hour record. The course, content and student ids come
 * from the intent and are stored on the presenter. Pull-to-refresh calls presenter.getPage(), and
 * setPage receives the loaded JgCoachCourse. setPage rebuilds the header in llTop, a grid of
 * check-in records and a list of class-hour detail rows. When the intent carries "isTuiFei", a
 * blocking refund dialog sends its choice through presenter.submitTf, and tuiFeiSuc closes it. The
 * toolbar's right button runs toIm, which setTopview replaces on every load.
 */
package com.lornenex.module.coach.newCourse

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.seachIm
import com.lornenex.common.setLin
import com.lornenex.common.setRecyListTagfun
import com.lornenex.common.show
import com.lornenex.common.showOptionsPicker
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.module.coach.dialog.showMessageDialog
import com.lornenex.module.coach.model.BaomingCountData
import com.lornenex.module.coach.model.JgCoachCourse
import com.lornenex.module.coach.model.KaRecord
import com.lornenex.module.coach.model.NewCourseKeShiMingxi
import com.lornenex.module.coach.ui.activity.StartScanActivity
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcCourseJiluBinding
import com.lornenex.sporteducation.databinding.DialogCourseTuifeiBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgCourseStudentsBinding
import com.lornenex.sporteducation.databinding.LyCourseCommonTopBinding
import com.lornenex.sporteducation.databinding.LyCourseJiluMingxiBinding
import com.lornenex.sporteducation.databinding.LyNewcourseJiluTypeBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.noober.background.drawable.DrawableCreator

class CourseJlLuActivity :
    BaseDataBindActivity<AcCourseJiluBinding, CourseJlActivityView, CourseJlActivityPresenter>(),
    CourseJlActivityView {
    override fun createPresenter() {
        presenter = CourseJlActivityPresenter()
    }

    override fun getLayoutResId() = R.layout.ac_course_jilu
    override fun initViews() {
        presenter.apply {
            // Missing extras become empty strings, so the presenter's ids are never null here;
            // isFabu defaults to false.
            course_id = intent.getStringExtra("course_id") ?: ""
            content_id = intent.getStringExtra("content_id") ?: ""
            xy_uid = intent.getStringExtra("xy_uid") ?: ""
            isFabu = intent.getBooleanExtra("isFabu", false)
        }
        // Defaults to -1 when no "tag" extra is passed. In the student list, 2 hides both prices
        // and 3 shows the "sk_price/zong_price" layout for non-role2 users.
        viewType = intent.getIntExtra("tag", -1)
        // Only the presence of the extra is checked; its value is never read.
        if (intent.hasExtra("isTuiFei")) {
            presenter.isTuiFei = "Y"
        }
        // The check-in row opens the scanner with request code 1000. setPage later replaces this
        // listener whenever the course has a ka_message.
        if (intent.getBooleanExtra("showDaka", false)) {
            binding.linDaka.show()
            binding.linDaka.setOnClickListener {
                val intent =
                    Intent(this@CourseJlLuActivity, StartScanActivity::class.java)
                intent.putExtra("content_id", presenter.content_id)
                intent.putExtra("user_uid", presenter.children_uid)
                startActivityForResult(intent, 1000)
            }
        }
        // A refresh drops the first llTop child before reloading. The second lambda, for
        // load-more, does nothing, and load-more is switched off just below.
        binding.sl.setLin({
            if (binding.llTop.childCount > 0) binding.llTop.removeViewAt(0)
            presenter.getPage()
        }, {})
        binding.sl.setEnableLoadmore(false)
    }

    /**
     * Starts as a no-op, so tapping the right view before any data arrives does nothing.
     */
    var toIm = {}
    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        toIm.invoke()
    }

    var viewType = -1
    override fun setPage(data: JgCoachCourse) {
        setTopview(data)
        binding.tvZongYsKs.text = data.zong_ys_ks ?: ""
        binding.tvZongKs.text = data.zong_ks ?: ""
        binding.tvRefundApplyCount.text = data.refund_apply_count ?: ""
        // A non-empty ka_message swaps the scanner action for a message dialog. The listener is
        // attached even when linDaka was never shown.
        if (!data.ka_message.isNullOrEmpty()) {
            binding.linDaka.setOnClickListener {
                data.ka_message?.let { it1 ->
                    showMessageDialog(
                        supportFragmentManager,
                        it1
                    )
                }
            }
        }
        binding.tvKsDesc.text = data.ks_desc
        // Each check-in cell shows its 1-based position, so the record at position 0 is labelled
        // "1". A cell is marked selected only when sign_status is exactly "1".
        val adapter1 =
            SimpDataBindingAdapter<KaRecord, LyNewcourseJiluTypeBinding>(R.layout.ly_newcourse_jilu_type) { binding, item, position, adapter ->
                binding.subtitle = item.sign_type
                binding.title = "${position + 1}"
                binding.selected = item.sign_status == "1"
            }.setClickLin { view, it ->
                actionLink(
                    it.action,
                    it.action_id,
                    it.action_text,
                )
            }
        // Eight columns per row, so 10 records lay out as one row of 8 and one of 2.
        binding.rvKeshi.layoutManager =
            GridLayoutManager(this@CourseJlLuActivity, 8)
        binding.rvKeshi.adapter = adapter1
        adapter1.setNewData(data.ka_record_list)
        val adapter2 =
            SimpDataBindingAdapter<NewCourseKeShiMingxi, LyCourseJiluMingxiBinding>(R.layout.ly_course_jilu_mingxi) { binding, item, position, adapter ->
                if (position == 0) {
                    binding.line.gone()
                } else {
                    binding.line.show()
                }
                binding.time.text = item.sign_time
                // The sign picture is loaded and shown only when sign_pic is non-empty; otherwise
                // its view is hidden.
                if (!item.sign_pic.isNullOrEmpty()) {
                    binding.rigImg.load(item.sign_pic)
                    binding.rigImg.show()
                } else {
                    binding.rigImg.gone()
                }
                binding.tvText.text = item.sign_desc
                // Only sign_type values "1", "3", "4" and "5" change the text colour and
                // background. Any other value leaves both as they already were.
                when (item.sign_type) {
                    "1" -> {
                        binding.tvText.setTextColor(Color.parseColor("#999999"))
                        binding.tvText.background = null
                    }

                    "3" -> {
                        binding.tvText.setTextColor(Color.parseColor("#3E8AF8"))
                        binding.tvText.background = null
                    }

                    "4" -> {
                        binding.tvText.setTextColor(Color.parseColor("#C6203C"))
                        binding.tvText.background = null
                    }

                    "5" -> {
                        // A type "5" row whose refund_shenhe_status is "3" gets plain red text.
                        // Any other status gets white text on a red pill with 5dp corners.
                        if (item.refund_shenhe_status == "3") {
                            binding.tvText.setTextColor(Color.parseColor("#C6203C"))
                            binding.tvText.background = null
                        } else {
                            binding.tvText.setTextColor(Color.WHITE)
                            binding.tvText.background =
                                DrawableCreator.Builder()
                                    .setSolidColor(Color.parseColor("#C61F3B"))
                                    .setCornersRadius(dpToPx(this,5).toFloat())
                                    .build()
                        }
                    }

                }
            }.setClickLin { view, it ->
                actionLink(
                    it.action,
                    it.action_id,
                    it.action_text,
                )
            }
        binding.rvMingxi.layoutManager = LinearLayoutManager(this@CourseJlLuActivity)
        binding.rvMingxi.adapter = adapter2
        adapter2.setNewData(data.course_hour_list)
        // The no-data image shows when course_hour_list is null or empty.
        if (data.course_hour_list?.isNotEmpty() == true) {
            binding.imgNodata.gone()
        } else {
            binding.imgNodata.show()
        }
    }


    /**
     * Kept so tuiFeiSuc can dismiss the refund dialog after a successful submit.
     */
    var tuiFeiDialog: CustomDialog? = null
    fun setTopview(data: JgCoachCourse) {
        // The refund dialog appears only when the "isTuiFei" extra exists and ka_data has entries.
        // Every call, such as after a refresh, builds and shows a new dialog.
        if (intent.hasExtra("isTuiFei")) {
            if (!data.ka_data.isNullOrEmpty()) {
                val dialogView =
                    DialogCourseTuifeiBinding.inflate(layoutInflater, null, false)
                val diaog = CustomDialog.build()
                dialogView.selectButton.setOnClickListener {
                    // The picked option is written into the button text. The confirm button later
                    // reads that text back as the chosen item.
                    showOptionsPicker(this, data.ka_data!!, {
                    }) { item, position ->
                        dialogView.selectButton.text = item
                    }
                }
                // Sends the button's current text and the typed reason. If nothing was picked, the
                // button's own label is sent.
                dialogView.confirmButton.setOnClickListener {
                    presenter.submitTf(
                        dialogView.selectButton.text.toString(),
                        dialogView.reasonEditText.text.toString()
                    )
                }
                // Cancel finishes the whole activity, not just the dialog.
                dialogView.cancelButton.setOnClickListener {
                    finish()
                }
                diaog.setMaskColor(Color.parseColor("#50000000"))
                // setCancelable(false) means only the dialog's buttons can close it.
                tuiFeiDialog =
                    diaog.setCustomView(object : OnBindView<CustomDialog>(dialogView.root) {
                        override fun onBind(dialog: CustomDialog?, v: View?) {

                        }
                    }).setCancelable(false).show()
            }
        }
        // Captures this load's data, so the chat always targets the most recently loaded course.
        // If there are no students, uid and realname fall back to empty strings.
        toIm = {
            var uid = data.uid
            var realname = data.realname
            // A published course opens the chat with the first registered student
            if (presenter.isFabu) {
                uid = data.baoming_count_data?.getOrNull(0)?.action_id ?: ""
                realname = data.baoming_count_data?.getOrNull(0)?.realname ?: ""
            }
            seachIm(
                uid,
                realname, this@CourseJlLuActivity
            )
        }
        // Clears the old header so repeated loads do not stack copies.
        binding.llTop.removeAllViews()
        val binding = LyCourseCommonTopBinding.inflate(layoutInflater, this.binding.llTop, false)
        binding.toCourse.setOnClickListener {
            actionLink(
                data.action,
                data.action_id,
                data.action_text,
            )
        }
        // The tvJici label shows only when course_class_type is "1".
        if (data.course_class_type == "1") {
            binding.tvJici.show()
        } else {
            binding.tvJici.gone()
        }
        // tvTypeDesc is hidden only when course_record_desc is null; an empty string still shows
        // it.
        if (data.course_record_desc != null) {
            binding.tvTypeDesc.show()
            binding.tvTypeDesc.text = data.course_record_desc
        } else {
            binding.tvTypeDesc.gone()
        }
        binding.ivPic.load(data.pic_value)
        binding.tvCourseDes.text = data.course_title
        // Tags are the comma-split course_type followed by class_hour. For example, "Swim,Kids"
        // with "10" gives the tags Swim, Kids, 10.
        var list = mutableListOf<CharSequence?>()
        if (data.course_type.isNullOrEmpty() == false) {
            list.addAll(data.course_type!!.split(","))
        }
        if (data.class_hour.isNullOrEmpty() == false) {
            list.add(data.class_hour)
        }
        binding.tvTags.setRecyListTagfun(
            list.filterNotNull().map { it.toString() }
        )

        binding.rvlist.layoutManager =
            LinearLayoutManager(binding.rvlist.context)
        val studentAdapter =
            SimpDataBindingAdapter<BaomingCountData, LayoutNewjgCourseStudentsBinding>(
                R.layout.layout_newjg_course_students
            ) { binding, item, position, adapter ->
                binding.imgTouxaing.load(item.touxiang)
                binding.tvName.text = item.realname
                // A student with a tyk_pic hides llV1, llV2 and layMingxi on the activity's own
                // layout. This affects the whole page, and nothing in this adapter shows them
                // again.
                if (!item.tyk_pic.isNullOrEmpty()) {
                    binding.tvMoney.gone()
                    binding.tvMoneyStart.show()
                    binding.imgTyk.load(item.tyk_pic)
                    binding.imgTyk.show()
                    this@CourseJlLuActivity.binding.llV1.gone()
                    this@CourseJlLuActivity.binding.llV2.gone()
                    this@CourseJlLuActivity.binding.layMingxi.gone()
                } else {
                    binding.imgTyk.gone()
                    // A free course shows the "免费" label in place of any price.
                    if (data.is_mf_status == "Y") {
                        binding.tvMoneyStart.text = "免费"
                        binding.tvMoney.gone()
                        binding.tvMoneyStart.show()
                    } else {
                        binding.tvMoney.show()
                        binding.tvMoneyStart.show()
                        binding.tvMoneyStart.text = item.sk_price
                        // Prices are hidden only when "showMoney" is present and false; a missing
                        // extra keeps them visible.
                        if (intent.hasExtra("showMoney") && intent.getBooleanExtra(
                                "showMoney",
                                true
                            ) != true
                        ) {
                            binding.tvMoneyStart.gone()
                            binding.tvMoney.gone()
                        }
                        binding.tvMoney.text = item.zong_price
                        // Role2 users see only zong_price in red. Otherwise, viewType 3 shows
                        // sk_price followed by a grey "/total", for example "100" and "/500".
                        if (SPUtils.isRole2()) {
                            binding.tvMoneyStart.text = ""
                            binding.tvMoney.text = item.zong_price
                            binding.tvMoney.setTextColor(Color.parseColor("#C61F3B"))
                        } else if (viewType == 3 && !SPUtils.isRole2()) {
                            binding.tvMoneyStart.text = item.sk_price
                            binding.tvMoney.text = "/${item.zong_price}"
                            binding.tvMoney.setTextColor(Color.parseColor("#999999"))
                        }
                    }
                    // viewType 2 hides both price views, overriding every branch above.
                    if (viewType == 2) {
                        binding.tvMoney.gone()
                        binding.tvMoneyStart.gone()
                    }
                }
                binding.tvMobile.text = item.b_mobile
                binding.imgTouxaing.setOnClickListener {
                    FocusLink.handleAction(
                        this@CourseJlLuActivity,
                        item.action,
                        item.action_id,
                        item.action_text
                    )
                }
                // The separator is hidden only on the last student row.
                if (position == adapter.data.size - 1) {
                    binding.line.gone()
                } else {
                    binding.line.show()
                }
            }
        binding.rvlist.adapter = studentAdapter
        studentAdapter.setNewData(data.baoming_count_data)
        // Inserted at index 0, which is the child the refresh handler removes.
        this.binding.llTop.addView(binding.root, 0)
    }

    /**
     * Called after a successful refund submit. It closes the dialog but leaves the activity open.
     */
    override fun tuiFeiSuc() {
        tuiFeiDialog?.dismiss()
    }
}
