package com.lornenex.module.authentication.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.module.authentication.model.AuthListData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.io.File

/**
 * The real-name authentication form: one row per AuthListData, laid out by its item type (input,
 * select, photo pair, certificate photo pair). Input rows write back into key_value; select rows
 * and the photos hand their taps to the item child click listener of RealNameAuthenticationActivity.
 */
class RealNameAuthenticationAdapter(data: List<AuthListData>?) :
    BaseMultiItemQuickAdapter<AuthListData, BaseViewHolder>(data) {

    init {
        addItemType(AuthListData.INPUT, R.layout.item_real_name_authentication_input)
        addItemType(AuthListData.SELECT, R.layout.item_real_name_authentication_select)
        addItemType(AuthListData.UPDATE_IMG, R.layout.item_real_name_authentication_img)
        addItemType(AuthListData.UPDATE_IMG_1, R.layout.item_real_name_authentication_img_1)
    }

    override fun convert(helper: BaseViewHolder, item: AuthListData?) {
        if (item == null) return
        helper.setText(R.id.tvKeyName, item.key_name_cn ?: "")
        when (helper.itemViewType) {
            AuthListData.INPUT -> {
                val etKeyValue = helper.getView<EditText>(R.id.etKeyValue)
                // The watcher of the row this view showed before is removed first, so setText
                // below does not write into that earlier row.
                if (etKeyValue.tag is TextWatcher) {
                    etKeyValue.removeTextChangedListener(etKeyValue.tag as TextWatcher)
                }
                etKeyValue.hint = item.key_name_intro ?: ""
                etKeyValue.setText(item.key_value ?: "")
                etKeyValue.isEnabled = TextUtils.equals(item.is_allow_edit, "Y")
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
            AuthListData.SELECT -> {
                // Rows filled from key_select_data show the chosen entry's name; the project and
                // birthday rows store the shown text in key_value itself.
                val shown = if (item.key_select_data.isNullOrEmpty()) item.key_value else item.key_value_name
                helper.setText(R.id.tvKeyValue, shown ?: "")
                helper.getView<TextView>(R.id.tvKeyValue).hint = item.key_name_intro ?: "请选择"
                helper.addOnClickListener(R.id.tvKeyValue)
            }
            AuthListData.UPDATE_IMG -> {
                helper.setText(R.id.tvKeyName1, item.key_name_cn_1 ?: "")
                showImage(item.reqYCPicFile, item.key_value, helper.getView(R.id.ivYCImage))
                showImage(item.reqIdenPicFile, item.key_value_1, helper.getView(R.id.ivIdentityPic))
                helper.addOnClickListener(R.id.ivYCImage)
                helper.addOnClickListener(R.id.ivIdentityPic)
                helper.addOnClickListener(R.id.btYCBook)
                helper.addOnClickListener(R.id.btIdentityExmp)
            }
            AuthListData.UPDATE_IMG_1 -> {
                helper.setText(R.id.tvKeyName1, item.key_name_cn_1 ?: "")
                showImage(item.reqIdenBook_1, item.key_value, helper.getView(R.id.ivYCImage_1))
                showImage(item.reqIdenBook_2, item.key_value_1, helper.getView(R.id.ivIdentityPic_1))
                helper.addOnClickListener(R.id.ivYCImage_1)
                helper.addOnClickListener(R.id.ivIdentityPic_1)
            }
        }
    }

    /**
     * A picked file wins over the stored URL; with neither the empty-photo placeholder is shown.
     */
    private fun showImage(file: File?, url: String?, view: ImageView) {
        if (file != null) {
            GlideUtils.loadFile(mContext, file, view)
        } else if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadImage(mContext, url, view)
        } else {
            view.setImageResource(R.drawable.icon_image_rz_1)
        }
    }
}
