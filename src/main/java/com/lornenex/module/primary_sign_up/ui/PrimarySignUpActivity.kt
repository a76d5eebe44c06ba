/*
 * Builds a sign-up form from rows the server sends, then posts the filled rows and any newly
 * picked photos through PrimaryCoachPresenter. initViews reads the three intent extras and the
 * stored uid, wires the list and the submit button, and asks the presenter for the form.
 * showSignUpInfo then replaces the rows and header data. A tap on a row opens a picker or the
 * image chooser; both write into the tapped PrimaryBaoming and refresh only that row. submit walks
 * every row in order to build the request, and onSubmitResult either closes the page with
 * RESULT_OK or hands an order to payment.
 */
package com.lornenex.module.primary_sign_up.ui

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.module.primary_sign_up.adapter.PrimarySignUpAdapter
import com.lornenex.module.primary_sign_up.model.PrimaryBaoming
import com.lornenex.module.primary_sign_up.model.PrimarySignUpRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.NewBuyVipActivity
import com.lornenex.sporteducation.coach.exam_info.ExamSubmitSuccess
import com.lornenex.sporteducation.coach.primary_coach_signup.PrimaryCoachPresenter
import com.lornenex.sporteducation.coach.primary_coach_signup.PrimaryCoachSignupView
import com.lornenex.sporteducation.coach.primary_coach_signup.PrimaryCoachSubmitResultBean
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity
import kotlinx.android.synthetic.main.activity_primary_sign_up.*
import java.io.File

/**
 * 统一报名信息页：表单项由服务端下发（输入、选择、多选课程、照片），填写后连同照片一起提交。
 * 由 startSignUpActivity 打开，参数 examId、baomingId、isUpdate（"Y" 为修改已有报名）。
 */
class PrimarySignUpActivity : AbstractReadImageActivity<PrimaryCoachSignupView, PrimaryCoachPresenter>(),
    PrimaryCoachSignupView {

    private var examId = ""
    private var baomingId = ""
    private var isUpdate = ""
    /**
     * Read once in initViews and sent as uid both when the form is loaded and when it is
     * submitted.
     */
    private var currUid = ""
    /**
     * The adapter holds this same list, so showSignUpInfo refills it in place and pickers edit its
     * rows directly. Positions in it also serve as image request ids.
     */
    private val items = mutableListOf<PrimaryBaoming>()
    private val adapter = PrimarySignUpAdapter(items)

    override fun getLayoutResId(): Int = R.layout.activity_primary_sign_up

    override fun createPresenter() {
        presenter = PrimaryCoachPresenter()
    }

    override fun initViews() {
        examId = intent.getStringExtra("examId") ?: ""
        baomingId = intent.getStringExtra("baomingId") ?: ""
        isUpdate = intent.getStringExtra("isUpdate") ?: ""
        currUid = SPUtils.getString2("uid", "")

        initGoBack()
        setTitle(R.string.primary_coach_signup_title)
        // Any isUpdate value other than exactly "Y", including a missing extra, is treated as a
        // new sign-up.
        tv_submit.text = if (isUpdate == "Y") "确认修改" else "提交报名"

        rv_sign_up.layoutManager = LinearLayoutManager(this)
        rv_sign_up.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            onItemChildClick(view, position)
        }
        tv_submit.setOnClickListener {
            hideSoftKeyboard()
            submit()
        }
        // The three ids must already be read above. Missing extras are sent as empty strings.
        presenter.loadSignUpInfo(examId, currUid, baomingId)
    }

    override fun showSignUpInfo(bean: PrimarySignUpRsp) {
        // Clearing first makes a reload replace the rows instead of appending to them. A null list
        // leaves the form empty.
        items.clear()
        bean.primary_baoming_list?.let { items.addAll(it) }
        adapter.setPortraitUrl(bean.card_rxm_pic ?: "")
        adapter.setEmblemUrl(bean.card_ghm_pic ?: "")
        adapter.setTipText(bean.ks_km_intro ?: "")
        adapter.setPhotoBean(bean.photo_intro)
        adapter.notifyDataSetChanged()
        // note wins over controm_note whenever it is non-null, even if it is empty. When the
        // chosen text is empty the note view is hidden.
        val note = bean.note ?: bean.controm_note ?: ""
        tv_sign_up_note.text = note
        tv_sign_up_note.visibility = if (note.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onItemChildClick(view: View, position: Int) {
        // A position outside the list, such as a click that arrives after a reload, is ignored.
        val item = items.getOrNull(position) ?: return
        // Rows the server marks read-only keep their value.
        if (!TextUtils.equals("Y", item.is_allow_edit)) return
        when (view.id) {
            R.id.tv_value, R.id.cl_select -> {
                hideSoftKeyboard()
                showSelect(item, position)
            }
            R.id.iv_choose_one_inch_photo_temp, R.id.iv_choose_one_inch_photo_temp_other -> {
                hideSoftKeyboard()
                // The row position is the request id, so onGetToImage writes the picked file
                // back into that row. The one-inch photo is cropped 25:35, the ID card sides 86:54.
                if (item.name == "an_inch_photo") {
                    setAspectWH_and_outWH(position, 25, 35, 0, 0)
                } else {
                    setAspectWH_and_outWH(position, 86, 54, 0, 0)
                }
                showFromWhere(position)
            }
        }
    }

    /** 选择项：一级为 type_more；有 sub（考点）或 city_data（城市）时为两级，值取下一级的 id。 */
    private fun showSelect(item: PrimaryBaoming, position: Int) {
        val options = item.type_more
        if (options.isNullOrEmpty()) return
        // withSub is decided for the whole picker. If any one option has sub or city_data, every
        // option gets a second column, which is empty for options that have neither.
        val withSub = options.any { !it.sub.isNullOrEmpty() || !it.city_data.isNullOrEmpty() }
        val picker = OptionsPickerBuilder(this) { o1, o2, _, _ ->
            val first = options.getOrNull(o1) ?: return@OptionsPickerBuilder
            if (withSub) {
                val sub = first.sub?.getOrNull(o2)
                val city = first.city_data?.getOrNull(o2)
                when {
                    sub != null -> {
                        item.value = sub.kaodian_id
                        // Example: key_name "A" with college_name "B" gives value_name "A B", and
                        // value becomes the sub's kaodian_id.
                        item.value_name = "${first.key_name.orEmpty()} ${sub.college_name.orEmpty()}"
                    }
                    city != null -> {
                        item.value = city.key_id
                        item.value_name = "${first.key_name.orEmpty()} ${city.name.orEmpty()}"
                    }
                    else -> {
                        item.value = first.key_value
                        item.value_name = first.key_name
                    }
                }
            } else {
                item.value = first.key_value
                item.value_name = first.key_name
            }
            adapter.notifyItemChanged(position)
        }.setSubmitText("确定").setCancelText("取消").build<Any>()
        if (withSub) {
            // sub is preferred over city_data for an option that has both, which matches the order
            // checked in the callback above.
            val second: List<List<Any>> = options.map { it.sub ?: it.city_data ?: emptyList() }
            picker.setPicker(ArrayList<Any>(options), second)
        } else {
            picker.setPicker(ArrayList<Any>(options))
        }
        picker.show()
    }

    /**
     * Every shown row needs a value: text for inputs and selects, at least one ticked option for
     * checkboxes, a stored picture or a newly picked file for photos. The first gap is reported
     * and nothing is sent.
     */
    private fun submit() {
        val params = linkedMapOf<String, String>()
        val files = linkedMapOf<String, File>()
        params["exam_id"] = examId
        params["uid"] = currUid
        params["baoming_id"] = baomingId
        for (item in items) {
            val key = item.name ?: continue
            when (item.getItemType()) {
                PrimaryBaoming.CHECK_BOX -> {
                    // Only options marked is_selected "Y" count. Their non-null key_value entries
                    // are joined with commas, for example "1,3".
                    val selected = item.type_more?.filter { it.is_selected == "Y" }?.mapNotNull { it.key_value }.orEmpty()
                    // Hidden rows are never checked, but their key is still sent, possibly with an
                    // empty value.
                    if (item.isShow && selected.isEmpty()) {
                        toast("请选择" + item.name_cn.orEmpty())
                        return
                    }
                    params[key] = selected.joinToString(",")
                }
                PrimaryBaoming.UPDATE_IMG -> {
                    val file = item.valueFile
                    // A value already stored on the server passes this check, so a modification
                    // does not require picking the photo again.
                    if (item.isShow && file == null && item.value.isNullOrEmpty()) {
                        toast("请上传" + item.name_cn.orEmpty())
                        return
                    }
                    // A newly picked file takes priority: it goes into the file map under the row
                    // name, and the stored value is then not sent.
                    if (file != null) files[key] = file else params[key] = item.value.orEmpty()
                }
                else -> {
                    if (item.isShow && item.value.isNullOrEmpty()) {
                        // The prompt verb follows the row type: select rows say 请选择 and all others
                        // say 请填写.
                        toast((if (item.type == "select") "请选择" else "请填写") + item.name_cn.orEmpty())
                        return
                    }
                    params[key] = item.value.orEmpty()
                }
            }
        }
        // Reached only when every shown row has passed its check. Rows without a name were skipped
        // entirely.
        presenter.submitFormWithFiles(params, files)
    }

    override fun getDataFail(message: String) {
        toast(message)
    }

    /**
     * A null result means the sign-up is done: the launcher gets RESULT_OK and the page closes.
     * A result carries an order to pay.
     */
    override fun onSubmitResult(bean: PrimaryCoachSubmitResultBean?, message: String) {
        // The server message is shown in both outcomes.
        toast(message)
        if (bean == null) {
            postEvent(ExamSubmitSuccess())
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        // The page stays open while payment starts. Null order fields are passed as empty strings.
        NewBuyVipActivity.startOrderPay(this, bean.uid ?: "", bean.uid ?: "", bean.order_price ?: "", bean.order_number ?: "", bean.order_to ?: "")
    }

    /** The request id is the row position set in onItemChildClick; a null file is ignored. */
    override fun onGetToImage(requestId: Int, file: File?, uri: Uri?) {
        val item = items.getOrNull(requestId) ?: return
        file ?: return
        // Storing the file makes submit upload it in place of the row's stored value.
        item.valueFile = file
        adapter.notifyItemChanged(requestId)
    }
}
