/*
 * Binds one answer row in a grouped list, showing "name:answer" with the name and colon in their
 * own colour, and forwards row taps to a shared child-click listener. onRootViewCreate binds the
 * root for clicks and caches the text view before any bind. Each bind then reads the group index
 * and listener from the `other` map, and onClickView reports them on a root tap.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation.holders

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationAnswersItemBean
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 回答列表
 */
class SelfConsulationAnswersHolder : AbsViewHolder<View, SelfConsulationAnswersItemBean>() {


    //父布局的索引
    private var groupIndex = 0
    private var childClickListener: OnChildItemClick? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        rootView: View,
        entity: SelfConsulationAnswersItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        // Read on every bind because a reused holder may now sit in another group; a missing or
        // non-Int value falls back to 0.
        groupIndex = other?.get("groupIndex") as? Int ?: 0
        childClickListener = other?.get("onChildItemClick") as? OnChildItemClick
        // Null fields become empty strings, so the row still shows at least ":".
        val teacherName = entity.college_realname ?: ""
        val answerContent = entity.answer_content ?: ""
        val contentString = teacherName + ":" + answerContent
        // The name is a prefix of contentString, so it is found at 0. An empty name also matches
        // at 0.
        val indexOfTeacherName = contentString.indexOf(teacherName)
        val spannableString = SpannableString(contentString)
        if (-1 != indexOfTeacherName) {
            try {
                // The span ends one past the name, so the colon is coloured too. For example, "Li"
                // with "ok" gives "Li:ok", index 0 and end 3, which colours "Li:".
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            rootView.context,
                            R.color.word
                        )
                    ),//设置文字的颜色
                    0, teacherName.length + indexOfTeacherName + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
            }
        }
        answerContentView.setText(spannableString)
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: SelfConsulationAnswersItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        if (clickView == rootView) {
            childClickListener?.onChildClick(groupIndex, position)
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_self_consulation_answers_holder
    }

    private lateinit var answerContentView: TextView
    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        bindClick(rootView)
        answerContentView = findView(R.id.tv_answer_content)
    }


}
