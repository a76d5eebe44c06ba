/*
 * Binds the match list search header. btArea shows courseType and btProject shows courseJigouName,
 * and the text field reports typing and the search key to one OnSearchTextListener set through
 * setOnSearchTextListener. The callbacks read that field only when they fire, so with no listener
 * set the events are ignored.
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

class MatchSearchAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<SearchWhereEntity>
) : BaseDelegeteAdapter<SearchWhereEntity>(context, layoutHelper, layoutId, mList) {

    interface OnSearchTextListener {
        fun onSearch(content: String)
        fun onTextChange(text: String)
    }

    private var searchListener: OnSearchTextListener? = null;

    /**
     * Hides the soft keyboard for the window that holds the given view, with no extra flags.
     */
    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


    fun setOnSearchTextListener(onSearchTextListener: OnSearchTextListener) {
        searchListener = onSearchTextListener
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, i: Int) {
        val llSearchWhere = baseViewHolder.getView<LinearLayout>(R.id.llSearchWhere)
        // The field is found by its position, not by an id. The third child of llSearchWhere must
        // be an EditText, or the cast throws ClassCastException.
        val editText = llSearchWhere.getChildAt(2) as EditText

        baseViewHolder.addOnClickListener(R.id.btArea)
        baseViewHolder.addOnClickListener(R.id.btProject)

        baseViewHolder.getView<StateButton>(R.id.btArea).text = mList!![i].courseType
        baseViewHolder.getView<StateButton>(R.id.btProject).text = mList!![i].courseJigouName

        // Only the search action is handled here: it hides the keyboard, sends the current text to
        // onSearch and returns true to consume the action. Other actions return false.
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

        (editText.getTag(R.id.llSearchWhere) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        // Each bind first removes the watcher that an earlier bind saved under the
        // R.id.llSearchWhere tag, then saves the new one there. A reused holder therefore fires
        // onTextChange once per edit, not once per past bind.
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
        editText.setTag(R.id.llSearchWhere, textWatcher)

        super.onBindViewHolder(baseViewHolder, i)
    }

}
