package com.lornenex.module.athlete_declaration.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import com.lornenex.module.athlete_declaration.model.RegInfoData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The athlete register form: one row per RegInfoData, laid out by its key_type (input, select,
 * pic). Rows can be changed only while the adapter is in edit mode and the row's key_is_edit is
 * not "N"; select rows and the photo hand their taps to the item child click listener.
 */
class AthleteDeclarationRegisterAdapter(data: List<RegInfoData>?) :
    BaseMultiItemQuickAdapter<RegInfoData, BaseViewHolder>(data) {

    private var edit = false

    val isEdit: Boolean
        get() = edit

    fun setEdit(edit: Boolean) {
        this.edit = edit
    }

    init {
        addItemType(RegInfoData.INPUT, R.layout.item_athlete_dec_register_input)
        addItemType(RegInfoData.SELECT, R.layout.item_athlete_dec_register_select)
        addItemType(RegInfoData.UPDATE_IMG, R.layout.item_athlete_dec_register_img)
    }

    private fun canEdit(item: RegInfoData): Boolean = edit && item.key_is_edit != "N"

    override fun convert(helper: BaseViewHolder, item: RegInfoData?) {
        if (item == null) return
        helper.setText(R.id.tvKeyName, item.key_name_cn ?: "")
        when (helper.itemViewType) {
            RegInfoData.INPUT -> {
                val etKeyValue = helper.getView<EditText>(R.id.etKeyValue)
                // The watcher of the row this view showed before is removed first, so setText
                // below does not write into that earlier row.
                if (etKeyValue.tag is TextWatcher) {
                    etKeyValue.removeTextChangedListener(etKeyValue.tag as TextWatcher)
                }
                etKeyValue.hint = item.key_name_intro ?: ""
                etKeyValue.setText(item.key_value ?: "")
                etKeyValue.isEnabled = canEdit(item)
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        item.key_value = s?.toString()
                    }
                }
                etKeyValue.addTextChangedListener(watcher)
                etKeyValue.tag = watcher
            }
            RegInfoData.SELECT -> {
                helper.setText(R.id.tvKeyValue, item.key_value ?: "")
                helper.getView<android.widget.TextView>(R.id.tvKeyValue).hint = item.key_name_intro ?: "请选择"
                helper.addOnClickListener(R.id.tvKeyValue)
            }
            RegInfoData.UPDATE_IMG -> {
                val ivYCImage = helper.getView<ImageView>(R.id.ivYCImage)
                if (item.key_value.isNullOrEmpty()) {
                    ivYCImage.setImageResource(R.drawable.icon_image_rz_1)
                } else {
                    GlideUtils.loadImage(mContext, item.key_value, ivYCImage)
                }
                helper.setText(R.id.tvKeyIntro, item.key_name_intro ?: "")
                helper.addOnClickListener(R.id.ivYCImage)
            }
        }
    }
}
