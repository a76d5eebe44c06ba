/*
 * Builds a certificate entry from a form and submits it through AddExperiencePresenter. onResume
 * calls initView, which wires the submit button, the start-date label and the upload image. The
 * start date comes from a time picker, and the photo comes back through onActivityResult.
 * onActivityResult converts the picked image to a JPG and keeps it in photoFile, which
 * onSubmitClick later reads along with the text fields. After a successful add, the host activity
 * is closed.
 */
package com.lornenex.module.coach.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.load
import com.lornenex.common.utils.PicUtils
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.coach.ui.activity.AddExperiencePresenter
import com.lornenex.module.coach.ui.activity.AddExperienceView
import com.lornenex.sporteducation.R
import com.alranex.utils.DateUtil
import com.luck.picture.lib.config.PictureMimeType

import java.io.File
import java.util.Date

class CertificateAuthenticationFragment : BaseLazyFragment<AddExperienceView, AddExperiencePresenter>(), AddExperienceView {

    /**
     * Stays null until an image result arrives, so a submit made before picking a photo passes
     * null to addHonor.
     */
    private var photoFile: File? = null

    companion object {}

    /**
     * Reads every field at tap time, so edits made up to that moment are sent; the first argument
     * is always the fixed string "2".
     */
    private fun onSubmitClick(view: View?) {
        val uid = SPUtils.getUid()
        val orgName = requireView().findViewById<EditText>(R.id.etOrgName).getTextValue()
        val position = requireView().findViewById<EditText>(R.id.etPosition).getTextValue()
        val timeStart = requireView().findViewById<TextView>(R.id.tvTimeStart).getTextValue()
        val photo = photoFile
        val p2 = requireView().findViewById<EditText>(R.id.etPosition2).getTextValue()
        val p3 = requireView().findViewById<EditText>(R.id.etPosition3).getTextValue()
        presenter.addHonor("2", uid, orgName, position, timeStart, photo, p2, p3)
    }

    private fun onTimeStartClick(view: View?) {
        // The picker callback hands the chosen date to onDateSelected, which writes it into the
        // same label that opened the picker.
        TimePickerBuilder(activity) { date, v -> onDateSelected(date, v) }.build().show()
    }

    private fun onDateSelected(date: Date?, v: View?) {
        // Formats the date as year-month-day with zero-padded month and day, and this text is what
        // onSubmitClick later sends as timeStart.
        val str = DateUtil.date2Str(date, "yyyy-MM-dd")
        requireView().findViewById<TextView>(R.id.tvTimeStart).text = str
    }

    private fun onUploadClick(view: View) {
        // Offers images only; the user's choice comes back through onActivityResult rather than a
        // return value.
        TakePhotoUtils.setOpenGallery(PictureMimeType.ofImage()).showDialog(activity)
    }

    private fun initView() {
        // initView runs on every onResume, and setOnClickListener replaces any earlier listener,
        // so each view keeps exactly one handler.
        requireView().findViewById<StateButton>(R.id.btSubmit).setOnClickListener(this::onSubmitClick)
        requireView().findViewById<TextView>(R.id.tvTimeStart).setOnClickListener(this::onTimeStartClick)
        requireView().findViewById<ImageView>(R.id.ivUploadPic).setOnClickListener(this::onUploadClick)
    }

    override fun createPresenter() {
        presenter = AddExperiencePresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_certificate_authentication
    }


    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
    }


    override fun onResume() {
        super.onResume()
        initView()
    }

    /**
     * Also serves the EditText fields, because EditText is a subclass of TextView.
     */
    fun TextView.getTextValue() = this.text.toString()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result, such as when the picker is cancelled, leaves the previous photo and
        // preview unchanged.
        if (data != null) {
            var selectList = TakePhotoUtils.photosFileActiviResult(resultCode, requestCode, data)
            if (selectList != null) {
                // Only the first selected item is used. A compressed path is preferred, then the
                // Android Q path, and otherwise the cut path.
                val path = if (selectList[0].isCompressed()) {
                    selectList[0].compressPath
                } else if (TakePhotoUtils.isAndroidQ) {
                    selectList[0].androidQToPath
                } else {
                    selectList[0].cutPath
                }
                // The preview loads the converted JPG, so it shows the same file that will be
                // submitted.
                photoFile = PicUtils.singleImgToJpg(File(path))
                val ivUploadPic = requireView().findViewById<ImageView>(R.id.ivUploadPic)
                ivUploadPic.load(photoFile?.absolutePath)
            }
        }
    }

    /**
     * Closes the host activity once the presenter reports a successful add.
     */
    override fun onAddSuccess() {
        super.onAddSuccess()
        requireActivity().finish()
    }
}
