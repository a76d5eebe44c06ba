/*
 * Turns a list of FormDatas into a sign-up form with three row types, chosen by each item's item
 * type. Select rows show the current value and report taps. Edit rows write each keystroke back
 * into the item's value and value_id. Picture rows show one or two images from a URL or a local
 * file path. typedItems is shared across binds and remembers which items the user has typed into.
 * A filled-in mobile field uses it to stay locked unless the user typed it.
 */
package com.alranex.event_registration.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.event_registration.model.FormDatas
import com.alranex.recruit.R
import com.alranex.utils.GlideUtils
import com.alranex.utils.ThrowLayoutUtils
import java.io.File
import java.util.Collections
import java.util.IdentityHashMap

/**
 * @Description: 活动报名 信息填写 ---适配器对象类
 */
class EventUserInfoAddAdapter(data: MutableList<FormDatas>?) : BaseMultiItemQuickAdapter<FormDatas, BaseViewHolder>(data) {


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
        addItemType(TYPE_SELECT_TEXT, R.layout.item_event_user_type_select_text)
        addItemType(TYPE_EDIT_TEXT, R.layout.item_event_user_type_edit_text)
        addItemType(TYPE_SELECT_PIC, R.layout.item_event_usertype_select_pic)
    }

    /**
     * With false, the field can neither take focus nor show a cursor, so the user cannot type into
     * it; a null view is ignored.
     */
    private fun setEdit(isFouse:Boolean, view: EditText?) {
        if (view != null) {
            view.isFocusableInTouchMode = isFouse //设置触摸是否获取焦点
            view.isFocusable = isFouse //设置是否可获取焦点
            view.isCursorVisible = isFouse//设置光标是否显示
        }
    }

    /**
     * Told about every change to the field whose key_name is "idcard".
     */
    var mOnIdCardNumListener: OnIdCardNumListener? = null

    /**
     * Compares items by reference rather than equals(), so two items with equal fields are tracked
     * apart. Items are only added here, never removed.
     */
    private val typedItems: MutableSet<FormDatas> = Collections.newSetFromMap(IdentityHashMap<FormDatas, Boolean>())

    fun setOnIdCardNumListener(onIdCardNumListener: OnIdCardNumListener) {
        mOnIdCardNumListener = onIdCardNumListener
    }

    interface OnIdCardNumListener {
        /**
         * num is the trimmed current text. count is how many characters the change just inserted,
         * e.g. 1 for a single typed digit and 0 for a deletion.
         */
        fun onIdCardInput(num: String, count: Int);
    }

    override fun convert(helper: BaseViewHolder, item: FormDatas?) {

        when(helper.itemViewType){
            TYPE_SELECT_TEXT -> {
                // 候选项是左中右结构的

                helper.setText(R.id.tvSelectKey, item?.key_name_cn ?: "")
                // When value is empty, the hint set below shows key_name_intro instead.
                helper.setText(R.id.tvSelectValue, item?.value?: "")

                helper.getView<TextView>(R.id.tvSelectValue).hint = item?.key_name_intro ?: ""
                helper.getView<TextView>(R.id.tvSelectValue)

                // Picking a value is left to the click listener; this adapter only displays the
                // value.
                helper.addOnClickListener(R.id.tvSelectValue)

            }
            TYPE_EDIT_TEXT -> {

                var etView = helper.getView<EditText>(R.id.etEditValue)
                var mEdit = helper.getView<EditText>(R.id.etEditValue)
                helper.addOnClickListener(R.id.etEditValue)

                // A mobile field that already has a value is locked. An empty mobile field, or one
                // the user has typed into, stays editable.
                if (TextUtils.equals(item?.key_name, "mobile") && !TextUtils.isEmpty(item?.value) && !typedItems.contains(item)) {
                    // A prefilled mobile value that the user never typed is made read-only.
                    setEdit(false, mEdit)
                } else {
                    setEdit(true, mEdit)
                }

                helper.setText(R.id.tvEditKey, item?.key_name_cn ?: "")

                // A recycled EditText still carries the previous item's watcher in its tag.
                // Removing it first stops the setText below from writing this row's text into the
                // old item and marking the old item as typed.
                if (etView.tag is TextWatcher) {
                    val tag = etView.tag as TextWatcher
                    etView.removeTextChangedListener(tag)
                }

                // No watcher is attached yet, so filling the field does not count as typing.
                etView.setText(item?.value ?: "")

                val watcher: TextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // The first keystroke marks the item, so a mobile field the user filled in
                        // stays editable when the row is bound again.
                        item?.let { typedItems.add(it) }
                        item?.value = s.toString()

                        // For typed fields the id is simply the text itself.
                        item?.value_id = s.toString()

                        val key = item?.key_name ?: ""

                        // Only the idcard field notifies the listener.
                        if (TextUtils.equals("idcard", key)){
                            mOnIdCardNumListener?.onIdCardInput(s.toString().trim(), count)
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                }
                etView?.addTextChangedListener(watcher)
                // The tag keeps the watcher so the next bind of this view can remove it.
                etView.tag = watcher
            }

            TYPE_SELECT_PIC -> {

                var ivView1 = helper.getView<ImageView>(R.id.ivPicValue)
                var ivView2 = helper.getView<ImageView>(R.id.ivPicValue1)

                // Any value starting with "http" (which includes "https") loads as a URL. Any
                // other non-empty value is treated as a local file path. When empty, the image is
                // cleared and key_name_intro is shown as the label.
                if (!TextUtils.isEmpty(item?.value ?: "") && item?.value?.startsWith("http") == true) {
                    GlideUtils.glide(mContext, item?.value ?: "", ivView1)
                } else if (!TextUtils.isEmpty(item?.value ?: "") && item?.value?.startsWith("http") == false) {
                    GlideUtils.glideFile(mContext, File(item?.value ?: ""), ivView1)
                } else {
                    ivView1.setImageResource(R.color.transparent)
                    helper.setText(R.id.tvPicName, item?.key_name_intro ?: "")
                }

                // Same rules for the second image, using value_1 and key_name_intro_1.
                if (!TextUtils.isEmpty(item?.value_1 ?: "") && item?.value_1?.startsWith("http") == true) {
                    GlideUtils.glide(mContext, item?.value_1 ?: "", ivView2)
                } else if (!TextUtils.isEmpty(item?.value_1 ?: "") && item?.value_1?.startsWith("http") == false) {
                    GlideUtils.glideFile(mContext, File(item?.value_1 ?: ""), ivView2)
                } else {
                    ivView2.setImageResource(R.color.transparent)
                    helper.setText(R.id.tvPicName1, item?.key_name_intro_1 ?: "")
                }

                helper.addOnClickListener(R.id.ivPicValue)
                helper.addOnClickListener(R.id.ivPicValue1)

                helper.setText(R.id.tvPicKey, item?.key_name_cn ?: "")

                // The key chooses the layout. "an_inch_photo" hides the second image and sizes the
                // first to 71:99. "idcard_pic" shows both images at 166:94. Any other key shows
                // one 166:94 image.
                when {
                    item?.key_name == "an_inch_photo" -> {
                        // setGone with false removes groupPic1, and with true shows it.
                        helper.setGone(R.id.groupPic1, false)
                        //1寸照 故而 按照1：2.年龄  71：99   代表的是像素  写法： w:h
                        ThrowLayoutUtils.setViewSize(ivView1, "71", "99")
                    }
                    item?.key_name == "idcard_pic" -> {
                        helper.setGone(R.id.groupPic1, true)
                        ThrowLayoutUtils.setViewSize(ivView1, "166", "94")
                    }
                    else -> {
                        helper.setGone(R.id.groupPic1, false)
                        ThrowLayoutUtils.setViewSize(ivView1, "166", "94")
                    }
                }

            }
        }

    }


}
