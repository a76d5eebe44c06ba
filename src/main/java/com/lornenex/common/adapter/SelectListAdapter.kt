/*
 * Shows SelectListDataEntity entries as StateButtons and highlights the one whose name equals
 * value. The display text follows the language from VersionsUtils, with the English name falling
 * back to the plain name. style chooses how unselected buttons look. Each button is registered as
 * a child view, so its clicks go through BaseQuickAdapter's child click listener.
 */
package com.lornenex.common.adapter

import android.text.TextUtils
import com.lornenex.baselib.utils.VersionsUtils
import com.lornenex.baselib.utils.common.SelectListDataEntity
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.netlib.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SelectListAdapter(layoutResId: Int, data: List<SelectListDataEntity>) : BaseQuickAdapter<SelectListDataEntity, BaseViewHolder>(layoutResId, data) {
    companion object {
        const val SYTLE_DEFAULT = 0
        const val SYTLE_SINGLE = 1
    }

    /**
     * SYTLE_DEFAULT gives unselected buttons a light grey stroke; any other value draws them
     * borderless on white.
     */
    var style = SYTLE_DEFAULT

    /**
     * The language is read once on first use and cached for the adapter's lifetime.
     */
    private val enLanguage by lazy {
        "en" == VersionsUtils.getLanguage()
    }

    fun isEn(): Boolean {
        return enLanguage
    }


    /**
     * All three state arguments get the same color, so every state looks alike, and the stroke is
     * light grey whether or not the button is checked.
     */
    private fun selectedStatus(isChecked: Boolean, bt: StateButton): Unit {
        val white = mContext.resources.getColor(R.color.white)
        val _606266 = mContext.resources.getColor(com.alranex.recruit.R.color._606266)
        val _EDEFF2 = mContext.resources.getColor(com.lornenex.sporteducation.R.color._EDEFF2)
        val _3783D4 = mContext.resources.getColor(com.lornenex.sporteducation.R.color._3783D4)
        bt.setStateStrokeColor(_EDEFF2, _EDEFF2, _EDEFF2)

        if (isChecked) {
            bt.setStateTextColor(white, white, white)
            bt.setStateBackgroundColor(_3783D4, _3783D4, _3783D4)
        } else {
            bt.setStateTextColor(_606266, _606266, _606266)
            bt.setStateBackgroundColor(white, white, white)
        }

    }

    /**
     * Compared with item names, never English names, so selection behaves the same in both
     * languages.
     */
    var value: String = ""
    override fun convert(helper: BaseViewHolder, item: SelectListDataEntity?) {
        helper.addOnClickListener(com.lornenex.sporteducation.R.id.btSelectText)
        val view = helper.getView<StateButton>(com.lornenex.sporteducation.R.id.btSelectText)
        if (isEn()) {
            // An empty nameEn gets past the elvis operator, so the check below catches it: nameEn
            // "" with name "Swim" first shows nothing, then shows Swim.
            var nameEn: String? = item?.nameEn ?: item?.name
            view.text = nameEn
            if (view.text.isNullOrEmpty()) {
                nameEn = item?.name ?: ""
                view.text = nameEn
            }
        } else {
            view.text = item?.name
        }

        if (style == SYTLE_DEFAULT) {
            // The empty-name test means value "" never highlights an item.
            if (TextUtils.equals(value, item?.name
                            ?: null) && !TextUtils.isEmpty(item?.name
                            ?: null)) {
                selectedStatus(true, view)
            } else {
                selectedStatus(false, view)
            }
        } else {
            if (TextUtils.equals(value, item?.name
                            ?: null) && !TextUtils.isEmpty(item?.name
                            ?: null)) {
                selectedStatus(true, view)

            } else {
                // In the single style, unselected buttons lose their stroke width and dash and
                // blend into a white background.
                val white = mContext.resources.getColor(R.color.white)
                val _606266 = mContext.resources.getColor(com.alranex.recruit.R.color._606266)

                view.setStateStrokeColor(white, white, white)
                view.setStateStrokeWidth(0, 0, 0)
                view.setStateBackgroundColor(white, white, white)
                view.setStrokeDash(0f, 0f)
                view.setStateTextColor(_606266, _606266, _606266)
            }
        }
    }


}
