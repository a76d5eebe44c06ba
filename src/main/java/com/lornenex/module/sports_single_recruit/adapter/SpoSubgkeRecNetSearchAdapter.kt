/*
 * Binds one search row from a SearchWhereEntity list. A StateButton shows the entity's courseType
 * and reports taps as a child click through the holder. The row's EditText forwards its input to
 * an OnSearchTextListener: every text change calls onTextChange with the current text, and the
 * keyboard's search action hides the soft keyboard and calls onSearch. The listener is kept in one
 * field and read only when an event fires, so setOnSearchTextListener may be called before or
 * after binding, and events are dropped while it is unset.
 */
package com.lornenex.module.sports_single_recruit.adapter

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

class SpoSubgkeRecNetSearchAdapter(context: Context, layoutHelper: LayoutHelper, layoutId: Int, mList: List<SearchWhereEntity>) : BaseDelegeteAdapter<SearchWhereEntity>(context, layoutHelper, layoutId, mList) {
    private var searchTextListener: OnSearchTextListener? = null

    /**
     * One shared watcher instance, so that a rebind can remove it by identity before adding it
     * again; only onTextChanged does any work.
     */
    private val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            searchTextListener?.onTextChange(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    /**
     * onTextChange receives the full text after each edit, and onSearch receives the text present
     * when the search key is pressed.
     */
    interface OnSearchTextListener {
        fun onSearch(content: String)
        fun onTextChange(text: String)
    }

    /**
     * Closes the keyboard for the window of the view that raised the editor action; 0 passes no
     * extra flags.
     */
    private fun hideSoftInput(v: View) {
        val inputMethodManager = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
    }

    fun setOnSearchTextListener(searchTextListener: OnSearchTextListener) {
        this.searchTextListener = searchTextListener
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The search field is the second child of the search row
        ((holder.getView<View>(R.id.llSearchWhere) as LinearLayout).getChildAt(1) as EditText).also { editTextView ->
            holder.getView<View>(R.id.btProvidence).apply {
                this as StateButton
                text = mList[position].courseType
                holder.addOnClickListener(R.id.btProvidence)
            }

            // Returning true consumes the search action, while any other action returns false so
            // the editor keeps its default handling.
            editTextView.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    v?.let { hideSoftInput(it) }
                    searchTextListener?.onSearch(editTextView.text.toString())
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            // Removing before adding keeps exactly one copy of the watcher on a view that is bound
            // several times; without it, each rebind would add one more onTextChange call per
            // keystroke.
            editTextView.removeTextChangedListener(searchTextWatcher)
            editTextView.addTextChangedListener(searchTextWatcher)
        }

        super.onBindViewHolder(holder, position)

    }
}
