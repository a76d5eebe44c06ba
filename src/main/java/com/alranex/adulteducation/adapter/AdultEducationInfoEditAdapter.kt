package com.alranex.adulteducation.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.adulteducation.model.InfoEdit
import com.alranex.recruit.R
import com.alranex.utils.GlideUtils
import java.io.File

/**
 * @Description: 成人教育 报名信息填写 ---适配器对象类
 * Rows follow InfoEdit.getItemType: select, input and img.
 */
class AdultEducationInfoEditAdapter(data: MutableList<InfoEdit>?) : BaseMultiItemQuickAdapter<InfoEdit, BaseViewHolder>(data) {

    companion object {
        /**
         * 选择
         */
        const val TYPE_SELECT_TEXT = 1

        /**
         * 输入
         */
        const val TYPE_EDIT_TEXT = 2

        /**
         * 选择照片
         */
        const val TYPE_SELECT_PIC = 3
    }

    init {
        addItemType(TYPE_SELECT_TEXT, R.layout.item_ae_type_select_text)
        addItemType(TYPE_EDIT_TEXT, R.layout.item_ae_type_edit_text)
        addItemType(TYPE_SELECT_PIC, R.layout.item_ae_type_select_pic)
    }

    /**
     * Locks or unlocks typing; a locked field still shows its value.
     */
    private fun setEdit(isFouse: Boolean, view: EditText) {
        view.isFocusableInTouchMode = isFouse
        view.isFocusable = isFouse
        view.isCursorVisible = isFouse
    }

    override fun convert(helper: BaseViewHolder, item: InfoEdit?) {
        when (helper.itemViewType) {
            TYPE_SELECT_TEXT -> {
                // value is the shown text, select_value the key that is submitted.
                helper.setText(R.id.tvSelectKey, item?.name_cn ?: "")
                helper.setText(R.id.tvSelectValue, item?.value ?: "")
                helper.getView<TextView>(R.id.tvSelectValue).hint = "请选择"
                helper.addOnClickListener(R.id.tvSelectValue)
            }
            TYPE_EDIT_TEXT -> {
                val etView = helper.getView<EditText>(R.id.etEditValue)
                helper.addOnClickListener(R.id.etEditValue)
                helper.setText(R.id.tvEditKey, item?.name_cn ?: "")
                setEdit(TextUtils.equals(item?.is_allow_edit, "Y"), etView)

                // Rows are recycled: the previous row's watcher is removed before setText, so the
                // old item is not overwritten with this row's value.
                if (etView.tag is TextWatcher) {
                    etView.removeTextChangedListener(etView.tag as TextWatcher)
                }
                etView.setText(item?.value ?: "")
                val watcher: TextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Input rows are submitted from value.
                        item?.value = s.toString()
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                }
                etView.addTextChangedListener(watcher)
                etView.tag = watcher
            }
            TYPE_SELECT_PIC -> {
                val ivView = helper.getView<ImageView>(R.id.ivPicValue)
                helper.setText(R.id.tvPicKey, item?.name_cn ?: "")
                // An "http" value is a url already uploaded; any other non-empty value is a local
                // file picked on this screen.
                val value = item?.value ?: ""
                if (value.startsWith("http")) {
                    GlideUtils.glide(mContext, value, ivView)
                } else if (!TextUtils.isEmpty(value)) {
                    GlideUtils.glideFile(mContext, File(value), ivView)
                } else {
                    ivView.setImageResource(R.color.transparent)
                }
                helper.addOnClickListener(R.id.ivPicValue)
            }
        }
    }
}
