/*
 * Renders a sign-up form from PrimaryBaoming items of three view types: text fields (1), option
 * lists (2) and image upload slots (3). Text fields write edits back into the item through a
 * TextWatcher kept in the view's tag. Option rows host a nested CourseCheckBoxAdapter whose clicks
 * toggle TypeMore.is_selected, sometimes only after a confirm dialog. Upload slots choose their
 * views and sample images by item name, using the URLs, tip text and photoBean stored through the
 * setters. Clicks on non-editable fields and on image views are forwarded as child clicks for the
 * host to handle.
 */
package com.lornenex.module.primary_sign_up.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.common.utils.EditTextUtil
import com.lornenex.module.primary_sign_up.model.PrimaryBaoming
import com.lornenex.module.primary_sign_up.model.PrimaryPhotoBeanBean
import com.lornenex.module.primary_sign_up.model.TypeMore
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.loadImage
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog

class PrimarySignUpAdapter(data: MutableList<PrimaryBaoming>?) : BaseMultiItemQuickAdapter<PrimaryBaoming, BaseViewHolder>(data) {
    /**
     * Supplies the sample picture and intro texts for the "an_inch_photo" slot; while null, those
     * texts are empty and no sample URL is passed.
     */
    private var photoBean: PrimaryPhotoBeanBean? = null
    init {
        // Each item's type must be 1, 2 or 3 to get one of these layouts.
        addItemType(1, R.layout.item_primary_sign_up_input)
        addItemType(2, R.layout.item_primary_sign_up_checkbox)
        addItemType(3, R.layout.item_primary_sign_up_upload_img)
    }

    override fun convert(helper: BaseViewHolder, item: PrimaryBaoming?) {
        when (helper.itemViewType) {
            1 -> {
                if (item != null) {
                    // Hidden fields collapse to height 0 instead of leaving the list, so positions
                    // stay aligned with the data; reassigning layoutParams makes the view apply
                    // the new height.
                    if (item.isShow) {
                        helper.itemView.layoutParams.height =
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        helper.itemView.layoutParams = helper.itemView.layoutParams
                    } else {
                        helper.itemView.layoutParams.height = 0
                        helper.itemView.layoutParams = helper.itemView.layoutParams
                    }
                }

                val textView = helper.getView<EditText>(R.id.tv_value)
                //以内联方式直接使用 TextWatcher
                val tag = textView.getTag()
                // A recycled holder still carries the watcher of the item it showed before.
                // Without removing it, the setText below would write this item's text into that
                // earlier item.
                if (tag is TextWatcher) {
                    textView.removeTextChangedListener(tag)
                }
                val textWatcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (item != null) {
                            if (item.type == "input") {
                                item.value = s.toString()
                            } else {
                                item.value_name = s.toString()

                            }
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int, after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int, count: Int
                    ) {

                    }

                }
                // The watcher is attached before setText, so setText fires afterTextChanged once.
                // A null value is therefore written back as "" into value, or into value_name for
                // non-input types.
                textView.addTextChangedListener(textWatcher)
                textView.setTag(textWatcher)

                helper.setText(R.id.tv_key, item?.name_cn)
                textView.hint = item?.name_desc
                if ( TextUtils.equals( item?.type, "input")){
                    textView.setText(item?.value?:"")
                }else{
                    textView.setText(item?.value_name?:"")
                }

                // The field never takes focus or shows a cursor, so the keyboard does not open;
                // input comes only through the click handlers below.
                textView.isCursorVisible = false
                textView.isFocusable = false
                textView.isFocusableInTouchMode = false

                // Editable fields that are not "select" open EditTextUtil.searchPoint on tap and
                // stay on one line. Read-only or "select" fields may wrap to 2 lines and report
                // taps on tv_value or cl_select as child clicks to the host.
                if (TextUtils.equals(item?.is_allow_edit, "Y") && !TextUtils.equals( item?.type, "select")) {
                    textView.setOnClickListener {
                        onValueClick(this, textView, it)
                    }
                    helper.getView<View>(R.id.cl_select).setOnClickListener(null)
                    textView.maxLines = 1
                    textView.isSingleLine = true
                } else {
                    textView.isSingleLine = false
                    textView.maxLines = 2
                    helper.addOnClickListener(R.id.tv_value)
                    helper.addOnClickListener(R.id.cl_select)
                }
            }
            2 -> {
                helper.setText(R.id.tv_course_tips, item?.name_cn)
                val rvCourse = helper.getView<RecyclerView>(R.id.rv_course)
                val tvTip = helper.getView<TextView>(R.id.tvTip)
                tvTip.visibility = View.VISIBLE
                // The same tipText is shown on every option row.
                tvTip.text = tipText
                if (item != null) {
                    item.type_more?.let {
                        // A new nested adapter is built on each bind over the item's own type_more
                        // list, so toggles change the item data directly.
                        val mAdapter =
                            CourseCheckBoxAdapter(R.layout.item_primary_coach_course_holder, it)
                        rvCourse.adapter = mAdapter
                        rvCourse.isNestedScrollingEnabled = false
                        rvCourse.layoutManager = LinearLayoutManager(mContext)
                        mAdapter.setOnItemClickListener { adapter, view, position ->
                            onCourseItemClick(item, it, this, adapter, view, position)
                        }
                    }
                }
            }
            3 -> {
                helper.setText(R.id.tv_one_inch_photo_tips, item?.name_cn)

                // Only "an_inch_photo" uses the one-inch views; every other name uses the "_other"
                // image ids and the other block of views.
                val oneInchePhoto = item?.name == "an_inch_photo"

                val tempId = if (oneInchePhoto) {
                    R.id.iv_choose_one_inch_photo_temp
                } else {
                    R.id.iv_choose_one_inch_photo_temp_other
                }

                val tempRigId = if (oneInchePhoto) {

                    R.id.iv_choose_one_inch_photo_temp_rig
                } else {
                    R.id.iv_choose_one_inch_photo_temp_other_rig
                }

                // The right-hand tip text view is shared by both layouts; only the one-inch case
                // gives it text.
                val rightTipId =  R.id.iv_choose_one_inch_photo_temp_rig_text
                val ivTitleTemp = helper.getView<TextView>(rightTipId)
                val ivTemp = helper.getView<ImageView>(tempId)
                val ivRigTemp = helper.getView<ImageView>(tempRigId)
                helper.setGone(R.id.llOtherImg, !oneInchePhoto)
                helper.setGone(R.id.llYiCunZhao, oneInchePhoto)
                // Names other than these three skip this block, so their images and texts keep
                // whatever the recycled views last showed.
                when(item?.name){
                    "an_inch_photo" -> {
                        ivTemp.setImageResource( R.drawable.ic_jiaolianyuan_shangchuan)
                        ivRigTemp.loadImage(photoBean?.zpsl_pic)
                        helper.setText(R.id.tvBottomTip, photoBean?.photo_intro?:"")
                        helper.setGone(R.id.tvBottomTip, true)
                        ivTitleTemp.setText(photoBean?.zpsl_intro?:"")
                    }
                    "idcard_pic" -> {
                        ivTemp.setImageResource( R.drawable.ic_shangchuan_touxiangmian)
                        ivRigTemp.loadImage(portraitUrl)
                        helper.setGone(R.id.tvBottomTip, false)
                        ivTitleTemp.setText("")
                    }
                    "idcard_pic2" -> {
                        ivTemp.setImageResource( R.drawable.ic_shangchuan_guohuimian)
                        ivRigTemp.loadImage(emblemUrl)
                        helper.setGone(R.id.tvBottomTip, false)
                        ivTitleTemp.setText("")
                    }
                }

                // These three views report their taps as child clicks for the host.
                helper.addOnClickListener(tempId)
                helper.addOnClickListener(tempRigId)
                helper.addOnClickListener(rightTipId)

                // This must follow addOnClickListener, because setting a click listener makes an
                // Android view clickable; here a read-only item's template image is made
                // unclickable again.
                ivTemp.isClickable = TextUtils.equals(item?.is_allow_edit,"Y")

                val path = item?.value
                val file = item?.valueFile
                // A local file takes priority. With both a path and a file, only the file is
                // loaded; the path is used only when valueFile is null.
                if (!TextUtils.isEmpty(path) || file != null) {

                    file?.let {
                        GlideUtils.loadFile(mContext, it, ivTemp)
                    }

                    if (!TextUtils.isEmpty(path) && file == null) {

                        GlideUtils.loadImage(mContext, path, ivTemp)
                    }
                }
            }
        }
    }


        /**
         * 点击教练员课程列表
         */
    private fun onCourseItemClick(
        baoming: PrimaryBaoming?,
        list: MutableList<TypeMore>,
        signUpAdapter: PrimarySignUpAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Taps do nothing unless the parent item is editable.
        if (TextUtils.equals("Y", baoming?.is_allow_edit)) {
            val imageView = view.findViewById<ImageView>(R.id.iv_choose_course)
            val moreBean = list[position]
            // An option whose is_sel_status is "Y" toggles at once. Any other option toggles only
            // after the user confirms a dialog showing msg_tip_data, and nothing happens when
            // there is no tip.
            if (moreBean.is_sel_status == "Y") {
                if (TextUtils.equals("Y", list[position].is_selected)) {
                    list[position].is_selected = "N"
                } else {
                    list[position].is_selected = "Y"
                }
                // The icon is updated in place rather than through a notify call, so the nested
                // list is not rebound.
                imageView.isSelected = TextUtils.equals("Y", list[position].is_selected)
                return
            }

            val msgTip = moreBean.msg_tip_data
            if (msgTip.isNullOrEmpty()){
                return
            }

            // The dialog needs an AppCompatActivity; with any other context the tap is ignored.
            if (signUpAdapter.mContext is AppCompatActivity){
                MessageDialog.show(
                    signUpAdapter.mContext as AppCompatActivity, "提示",
                    moreBean.msg_tip_data?:""
                ).setOkButton("确定") { dialog, v ->
                    onTipConfirm(moreBean, imageView, dialog, v)
                }.setCancelButton("取消")
            }
        }

    }

    private fun onTipConfirm(
        baoming: TypeMore,
        imageView: ImageView,
        dialog: BaseDialog,
        v: View
    ): Boolean {
        // The dialog is dismissed explicitly, then the option's selection is flipped and its icon
        // refreshed, as in the direct toggle path.
        dialog.doDismiss()
        if (TextUtils.equals("Y", baoming.is_selected)) {
            baoming.is_selected = "N"
        } else {
            baoming.is_selected = "Y"
        }
        imageView.isSelected = TextUtils.equals("Y", baoming.is_selected)
        return true
    }



    private fun onValueClick(signAdapter: PrimarySignUpAdapter, it: EditText, view: View) {
        // Only the field and the adapter's context are passed on; the tapped view argument is not
        // used.
        EditTextUtil.searchPoint(signAdapter.mContext, it)
    }

    /**
     * Right-hand images for the "idcard_pic" and "idcard_pic2" slots, and the tip shown on option
     * rows; all start empty.
     */
    private var portraitUrl  = ""
    private var emblemUrl  = ""
    private var tipText  = ""

    /**
     * Each setter only stores its value. Rows that are already bound keep the old value until they
     * are bound again.
     */
    fun setEmblemUrl(value: String) {
        this.emblemUrl = value
    }

    fun setPortraitUrl(value: String) {
        this.portraitUrl = value
    }

    fun setTipText(value: String) {
        this.tipText = value
    }

    fun setPhotoBean(value: PrimaryPhotoBeanBean?){
        this.photoBean = value
    }
}
