package com.lornenex.module.user_space.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import com.lornenex.module.user_space.model.AddPicEntity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Rows of picture + description for an upload: the picture (a picked file, else a url) opens the
 * picker through the item child click on ivPic, the description is written back into the entry,
 * and btDelete shows only while deleting is allowed.
 */
class AddPicListAdapter(layoutResId: Int, data: MutableList<AddPicEntity>) :
    BaseQuickAdapter<AddPicEntity, BaseViewHolder>(layoutResId, data) {

    private var deleteVisible = false

    fun setDeleteVisible(visible: Boolean) {
        deleteVisible = visible
    }

    override fun convert(helper: BaseViewHolder, item: AddPicEntity?) {
        if (item == null) return
        val ivPic = helper.getView<ImageView>(R.id.ivPic)
        when {
            item.picFile != null -> GlideUtils.loadFile(mContext, item.picFile, ivPic)
            !item.picUrl.isNullOrEmpty() -> GlideUtils.loadImage(mContext, item.picUrl, ivPic)
            else -> ivPic.setImageDrawable(null)
        }
        val etDescription = helper.getView<EditText>(R.id.etDescription)
        if (etDescription.tag is TextWatcher) {
            etDescription.removeTextChangedListener(etDescription.tag as TextWatcher)
        }
        etDescription.setText(item.description ?: "")
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                item.description = s?.toString()
            }
        }
        etDescription.addTextChangedListener(watcher)
        etDescription.tag = watcher
        helper.setGone(R.id.btDelete, deleteVisible)
        helper.addOnClickListener(R.id.ivPic)
        helper.addOnClickListener(R.id.btDelete)
    }
}
