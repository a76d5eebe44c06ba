/*
 * Binds the grade evaluation search header. Three filter buttons show the item's courseType,
 * courseJigouName and shengfen, and the text field reports typing and the search key to one
 * OnSearchTextListener. The callbacks read the listener field only when an event fires, so a
 * listener set after binding still gets events, and with none set the events are dropped.
 */
package com.lornenex.module.registration_service.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.registration_service.model.SearchWhereEntity
import com.lornenex.sporteducation.R

class GradeEvaluationSearchAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<SearchWhereEntity>
) :
    BaseDelegeteAdapter<SearchWhereEntity>(context, layoutHelper, layoutId, mList) {
    /**
     * The host implements this interface. onSearch gets the full field text when the keyboard's
     * search key is pressed, and onTextChange gets the new text after every edit.
     */
    interface OnSearchTextListener {
        fun onSearch(content:String)
        fun onTextChange(text:String)
    }

    private var searchListener: OnSearchTextListener? = null;

    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


    fun setOnSearchTextListener(onSearchTextListener: OnSearchTextListener) {
        searchListener=onSearchTextListener
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, i: Int) {
        val llSearchWhere = baseViewHolder.getView<LinearLayout>(R.id.llSearchWhere)
        val editText=baseViewHolder.getView<EditText>(R.id.edittext)
        baseViewHolder.getView<StateButton>(R.id.btGrade).text=mList!![i].courseType
        baseViewHolder.getView<StateButton>(R.id.BTProject).text=mList!![i].courseJigouName?:""
        baseViewHolder.getView<StateButton>(R.id.BTShengfen).text=mList!![i].shengfen?:""

        baseViewHolder.addOnClickListener(R.id.btGrade)
        baseViewHolder.addOnClickListener(R.id.BTProject)
        baseViewHolder.addOnClickListener(R.id.BTShengfen)
        // Only IME_ACTION_SEARCH is handled here: it hides the keyboard, sends the text to
        // onSearch and returns true to consume the action. Any other action returns false and
        // keeps its default handling.
        editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (v != null) {
                    hideKeyboard(v)
                }
                searchListener?.onSearch(editText.text.toString())
                return@setOnEditorActionListener true
            }
            false
        }

        (editText.getTag(R.id.edittext) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        // Bind runs again each time the holder is reused. The watcher from the earlier bind is
        // removed first, and the new one is stored under the R.id.edittext tag, so one edit fires
        // onTextChange once and not once per past bind.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchListener?.onTextChange(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        editText.addTextChangedListener(textWatcher)
        editText.setTag(R.id.edittext, textWatcher)


        super.onBindViewHolder(baseViewHolder, i)
    }
}
