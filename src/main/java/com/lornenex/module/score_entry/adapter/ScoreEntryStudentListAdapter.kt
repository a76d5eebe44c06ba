/*
 * Binds each ExamineeData to a row with photo, sign-up order, name and score text. It styles
 * btScoreEntry by status: 0, 1 and 2 give the black, red and green resource colours to both stroke
 * and text. Clicks on btScoreEntry go to the adapter's child-click listener.
 */
package com.lornenex.module.score_entry.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.module.score_entry.model.ExamineeData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ScoreEntryStudentListAdapter(layoutResId: Int, data: MutableList<ExamineeData>) : BaseQuickAdapter<ExamineeData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ExamineeData?) {
        // A null photo becomes an empty path, so GlideUtils always receives a string.
        GlideUtils.loadImage(mContext, item?.an_inch_photo ?: "", helper.getView(R.id.ivIcon))
        helper.setText(R.id.tvNum, item?.sign_sort ?: "")
        helper.setText(R.id.tvName, item?.realname ?: "")
        helper.setText(
                R.id.tvScore, if (TextUtils.equals("", item?.progress_status)) "" else
                    if (TextUtils.equals("", item?.progress_status)) "" else ""
        )
        val btScoreEntry = helper.getView<StateButton>(R.id.btScoreEntry)
        val black = ContextCompat.getColor(mContext, R.color._333333)
        val red = ContextCompat.getColor(mContext, R.color._DA4F49)
        val green = ContextCompat.getColor(mContext, R.color._5BB75B)
        helper.addOnClickListener(R.id.btScoreEntry)
        // A null status maps to an empty string and matches no branch, as does any value other
        // than 0, 1 or 2. The button then keeps the text and colours from its previous bind.
        when (item?.status ?: "") {
            "0" -> {
                btScoreEntry.text = ""
                btScoreEntry.setStateStrokeColor(black, black, black)
                btScoreEntry.setTextColor(black)

            }
            "1" -> {
                btScoreEntry.text = ""
                btScoreEntry.setStateStrokeColor(red, red, red)
                btScoreEntry.setTextColor(red)
            }
            "2" -> {
                btScoreEntry.text = ""
                btScoreEntry.setStateStrokeColor(green, green, green)
                btScoreEntry.setTextColor(green)
            }
        }
    }
}
