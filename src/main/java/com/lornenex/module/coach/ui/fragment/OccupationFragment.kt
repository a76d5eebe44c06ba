/*
 * Collects a description, a picked date, a picked type value and an optional cropped photo, and
 * sends them together through presenter.addCareer when the submit button is tapped. Listeners are
 * attached, and person types requested, in onFirstUserVisible. showPersonType fills the list
 * behind the type picker, onActivityResult stores and previews the photo, and onAddSuccess closes
 * the host activity.
 */
package com.lornenex.module.coach.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.load
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.coach.model.CareerTyoeListRsp
import com.lornenex.module.coach.ui.activity.AddExperiencePresenter
import com.lornenex.module.coach.ui.activity.AddExperienceView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.entity.AddPersonTypeRsp
import com.lornenex.sporteducation.coach_space.entity.TypeData
import com.alranex.recruit.model.EducationHistoryRsp
import com.alranex.utils.DateUtil
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.android.synthetic.main.fragment_occupation.*
import java.io.File

class OccupationFragment : BaseLazyFragment<AddExperienceView, AddExperiencePresenter>() , AddExperienceView{
    private var openDataList: kotlin.collections.List<com.lornenex.module.coach.model.OpenData>? = null

    /**
     * Stays null until onActivityResult produces a file, and is passed to addCareer as it is.
     */
    private var photoFile: File? = null
    private var typeDataList: List<TypeData>? = null
    /**
     * Empty until a picker choice is made; the submit button sends it unchanged, so submitting
     * without choosing sends an empty value.
     */
    private var selectedOpenValue: String = ""

    private fun initView() {
        // Values are read at tap time, so the date sent is whatever text tvSelectTime holds then.
        btSubmit.setOnClickListener {
            presenter.addCareer("3",
                SPUtils.getUid(),
                getTextValue(etDes),
                getTextValue(tvSelectTime),
                selectedOpenValue, photoFile)
        }
        tvSelectTime.setOnClickListener {
            TimePickerBuilder(activity) { date, _ ->
                val strTime = DateUtil.date2Str(date, "yyyy-MM-dd")
                tvSelectTime.text = strTime
            }.build().show()
        }
        ivUploadPic.setOnClickListener {
            // Cropping uses a fixed 173:97 aspect ratio and the gallery shows only images; the
            // chosen file comes back through onActivityResult.
            TakePhotoUtils.setEnableCrop(true)
                .setWithAspectRatio(173,97)
                .setOpenGallery(PictureMimeType.ofImage()).showDialog(activity)
        }
        tvSelectOpen.setOnClickListener {
            // The picker opens only after showPersonType has stored the list; before that, a tap
            // does nothing.
            typeDataList?.let { data ->
                val options = OptionsPickerBuilder(activity) {
                    options1: Int, option2: Int, options3: Int, _: View? ->
                    tvSelectOpen.text = data[options1].dict_name ?: ""
                    selectedOpenValue = data[options1].dict_value ?: ""
                }.setSubmitText("确定").setCancelText("取消").build<TypeData>()
                options.setPicker(data)
                options.show()
            }
        }
    }

    fun getTextValue(view: TextView): String {
        return view.text.toString()
    }

    override fun getLayoutResId() = R.layout.fragment_occupation

    override fun showPersonType(rsp: AddPersonTypeRsp) {
        super.showPersonType(rsp)
        typeDataList = rsp.type_data
    }

    override fun showSalaryData(salaryData: List<String>?) {
        super.showSalaryData(salaryData)
    }

    override fun onCareerTypeListLoaded(rsp: CareerTyoeListRsp) {
       super.onCareerTypeListLoaded(rsp)
       openDataList = rsp.open_data
    }

    override fun onAddSuccess() {
        super.onAddSuccess()
        requireActivity().finish()
    }

    override fun createPresenter() {
        presenter = AddExperiencePresenter()
    }

    override fun showRealNameTip(realMessage: String) {
        super.showRealNameTip(realMessage)
    }

    override fun onEducationHistoryAddSuccess(rsp: EducationHistoryRsp?) {
        super.onEducationHistoryAddSuccess(rsp)
    }

    /**
     * The views are wired here rather than at view creation, so the buttons do nothing until this
     * first-visible callback has run.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        presenter.loadPersonType()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.run {
            // Both codes are handed to the helper instead of being checked here; any non-null
            // result intent replaces the earlier photo and refreshes the preview.
            photoFile = TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, this)
            ivUploadPic.load(photoFile?.absolutePath)
        }
    }

    companion object {}
}
