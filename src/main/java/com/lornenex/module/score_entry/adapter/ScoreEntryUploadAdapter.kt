/*
 * Binds each SubjectData to a score-entry row and keeps a running total of all rows' scores.
 * convert decides per item whether the row shows a video preview, an upload prompt, a free-text
 * score field or a choice label. It also registers child clicks so the host handles uploads,
 * playback, submit and score picking. Typed scores are written back into the item as the user
 * edits. Each edit calls calculateTotal, which combines every item's score by the rule in
 * examConfig and hands the result to allScoreListener.
 */
package com.lornenex.module.score_entry.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.module.score_entry.model.SubjectData
import com.lornenex.module.score_entry.model.kaoGuanJSData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.io.File

class ScoreEntryUploadAdapter(layoutResId: Int, data: MutableList<SubjectData>) : BaseQuickAdapter<SubjectData, BaseViewHolder>(layoutResId, data) {
    /**
     * When this is null or js_type is "1", all scores are summed; with "2", "3" or "4" the first
     * item is the starting value and the rest are subtracted from it, multiplied into it or
     * divided into it.
     */
    var examConfig: kaoGuanJSData? = null
    /**
     * Called with the total as text after every recalculation; the default does nothing, so the
     * host must replace it to receive totals.
     */
    var allScoreListener: (String) -> Unit = {}
    private val scoreWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            calculateTotal()
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun convert(helper: BaseViewHolder, item: SubjectData?) {
        val subject=item?.subject?:""

        helper.setText(R.id.tvProjectName, subject)
        helper.setText(R.id.tvName, "考评员：${item?.realname}")
        helper.setText(R.id.tvProjectName, item?.subject?:"")
        helper.setText(R.id.tvProjectName, item?.subject?:"")

        // The video area shows only when is_show_movie_status is "0": no video yields the upload
        // prompt, and an existing video yields the cover preview.
        if(TextUtils.isEmpty(item?.video) && item?.is_show_movie_status=="0"){
            helper.setVisible(R.id.groupVideo,false)
            helper.setVisible(R.id.tvUploadVideo,true)
        }else if(!TextUtils.isEmpty(item?.video) && item?.is_show_movie_status=="0"){
            helper.setVisible(R.id.groupVideo,true)
            helper.setVisible(R.id.tvUploadVideo,false)
            // A cover starting with "http" loads as a remote image; anything else is read as a
            // local file path.
            if(item.cover?.startsWith("http") == true){
                GlideUtils.loadImage(mContext, item.cover, helper.getView<ImageView>(R.id.ivVideo))
            }else{
                GlideUtils.loadFile(mContext,File(item?.cover),helper.getView<ImageView>(R.id.ivVideo))
            }
        }else if(item?.is_show_movie_status!="0"){
            helper.setVisible(R.id.groupVideo,false)
            helper.setVisible(R.id.tvUploadVideo,false)
        }

        // An empty score shows the selection prompt, "Y" shows the pass label, and any other value
        // shows the fail label.
        helper.setText(R.id.tvScoreType, if (TextUtils.isEmpty(item?.score)) "请选择成绩" else if (TextUtils.equals("Y", item?.score)) "合格" else "不合格")
        helper.setText(R.id.btScoreEntry, if (TextUtils.equals("Y", item?.is_add)) "提交" else "修改")
        helper.getView<StateButton>(R.id.btScoreEntry).let {
            val color = if (TextUtils.equals("Y", item?.submit_is_select)) ContextCompat.getColor(mContext, R.color._DA4F49) else ContextCompat.getColor(mContext, R.color._333333)
            it.setTextColor(color)
            it.setStateStrokeColor(color, color, color)
        }
        helper.getView<EditText>(R.id.etScore).let {
            (it.getTag(R.id.etScore) as? TextWatcher)?.let { old -> it.removeTextChangedListener(old) }
            it.setText(item?.score?:"")
            // The field is editable only when both submit_is_select and is_add are "Y".
            it.isEnabled = item?.submit_is_select == "Y" && item.is_add == "Y"
        }
        // An sel_status of "N" means the score is typed into the field; any other value means it
        // is picked through the label.
        if (item?.sel_status == "N") {
            helper.getView<EditText>(R.id.etScore).visibility = View.VISIBLE
            helper.getView<View>(R.id.tvScoreType).visibility = View.INVISIBLE
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // calculateTotal reads data, not the views, so the typed value has to be
                    // stored in the item before the total is recomputed.
                    item?.score = s?.toString() ?: ""
                    calculateTotal()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
            helper.getView<EditText>(R.id.etScore).addTextChangedListener(watcher)
            // Tagging the watcher lets the next bind of this view find it and remove it.
            helper.getView<EditText>(R.id.etScore).setTag(R.id.etScore, watcher)
        } else {
            helper.getView<EditText>(R.id.etScore).visibility = View.INVISIBLE
            helper.getView<View>(R.id.tvScoreType).visibility = View.VISIBLE
        }
        // Taps on these ids are reported to the adapter's child click listener.
        helper.addOnClickListener(R.id.tvUploadVideo)
        helper.addOnClickListener(R.id.ivVideo)
        helper.addOnClickListener(R.id.ivPlay)
        helper.addOnClickListener(R.id.btScoreEntry)
        helper.addOnClickListener(R.id.tvScoreType)
    }

    /**
     * Empty scores are skipped entirely, and unparsable ones count as 0. Example with js_type "2"
     * and scores "10", "3", "", "0": index 0 sets 10 and index 1 gives 7. The empty and zero
     * entries are skipped, so "7.0" is sent. If the first item's score is empty, later items are
     * applied to 0 instead.
     */
    fun calculateTotal() {
        var score: Float = 0F
        data.forEachIndexed { index, subjectData ->
            if (!subjectData.score.isNullOrEmpty()) {
                val temp = subjectData.score?.toFloatOrNull() ?: 0F
                if (examConfig == null || examConfig?.js_type == "1") {
                    score += temp
                } else {
                    // The first entry is the starting value; zero values are skipped
                    examConfig?.js_type?.let { jsType ->
                        if (index == 0) {
                            score = temp
                        } else if (temp != 0f) {
                            when (jsType) {
                                "2" -> score -= temp
                                "3" -> score *= temp
                                "4" -> score /= temp
                            }
                        }
                    }
                }
            }
        }
        // Float.toString is used, so whole totals arrive as, for example, "7.0".
        allScoreListener.invoke(score.toString())
    }

    companion object {}
}
