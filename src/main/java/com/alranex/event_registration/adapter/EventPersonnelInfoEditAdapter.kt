/*
 * Binds a flat list of section headers and their child fields into one form. Header rows only show
 * a FormData's title and intro. Text rows write user edits straight back into their ChildTagData's
 * key_value through a TextWatcher kept in the EditText's tag. Picture rows load key_value as an
 * image and pass taps on. The owner sets isEditText, which applies to every text row.
 */
package com.alranex.event_registration.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.alranex.event_registration.model.ChildTagData
import com.alranex.event_registration.model.FormData
import com.alranex.recruit.R
import com.alranex.utils.GlideUtils

/**
 * @Description: 团队人员信息填写 ---适配器对象类
 * Group rows are FormData (type 1); after expandAll their ChildTagData children follow as text
 * (type 2) or picture (type 3) rows.
 */
class EventPersonnelInfoEditAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Each value is an itemType a model reports; init ties it to the row layout inflated for it.
     */
    companion object {
        const val TYPE_TITLE = 1

        const val TYPE_EDIT_TEXT = 2

        const val TYPE_SELECT_PIC = 3
    }

    /**
     * Whether the server allows editing (is_edit "Y"); read at bind time.
     */
    var isEditText = false

    init {
        addItemType(TYPE_TITLE, R.layout.item_event_personnel_info_title)
        addItemType(TYPE_EDIT_TEXT, R.layout.item_event_user_type_edit_text)
        addItemType(TYPE_SELECT_PIC, R.layout.item_event_personnel_info_pic)
    }

    /**
     * The casts assume each row type is backed only by its matching model, so any other pairing
     * throws ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (helper.itemViewType) {
            TYPE_TITLE -> {
                val data = item as FormData
                helper.setText(R.id.tvTitle, data.title ?: "")
                helper.setText(R.id.tvDes, data.title_intro ?: "")
            }
            TYPE_EDIT_TEXT -> {
                val data = item as ChildTagData
                helper.setText(R.id.tvEditKey, data.key_name_cn ?: "")
                val etView = helper.getView<EditText>(R.id.etEditValue)
                // A locked row still shows its text but cannot be focused or typed into.
                etView.isFocusableInTouchMode = isEditText
                etView.isFocusable = isEditText
                etView.isCursorVisible = isEditText
                // The previous row's watcher is removed before setText, so recycling a row does
                // not write this value into another item.
                if (etView.tag is TextWatcher) {
                    etView.removeTextChangedListener(etView.tag as TextWatcher)
                }
                // This setText runs after the old watcher is removed and before the new one is
                // added, so it changes no item's key_value.
                etView.setText(data.key_value ?: "")
                etView.hint = data.key_name_intro ?: ""
                val watcher: TextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // The submit reads key_value of every child row.
                        data.key_value = s.toString()
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                }
                etView.addTextChangedListener(watcher)
                // The tag lets the next bind of this recycled view find and remove this watcher.
                etView.tag = watcher
            }
            TYPE_SELECT_PIC -> {
                val data = item as ChildTagData
                helper.setText(R.id.tvPicKey, data.key_name_cn ?: "")
                val ivView = helper.getView<ImageView>(R.id.ivPicValue)
                // A null or empty value clears the image, so a recycled row shows no earlier
                // picture.
                if (data.key_value.isNullOrEmpty()) {
                    ivView.setImageResource(R.color.transparent)
                } else {
                    GlideUtils.glide(mContext, data.key_value, ivView)
                }
                // Taps on the image go to the adapter's child-click listener rather than being
                // handled here.
                helper.addOnClickListener(R.id.ivPicValue)
            }
        }
    }
}
