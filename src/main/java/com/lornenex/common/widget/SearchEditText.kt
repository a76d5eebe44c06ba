/*
 * An edit text that reports each text change and the keyboard's search action to one listener.
 * Every constructor calls init, which registers an editor-action listener and a text watcher. The
 * watcher keeps mContent equal to the latest text, so pressing search hides the keyboard and
 * passes that cached text to onSearch.
 */
package com.lornenex.common.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

class SearchEditText : AppCompatEditText {
    private var onSearchTextListener: OnSearchTextListener? = null
    /**
     * Holds an empty string until the first text change.
     */
    private var mContent: String = ""

    constructor(context: Context) : super(context) {
        init()
    }

    private fun hideKeyboard(it: View) {
        val imm =
            it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.hideSoftInputFromWindow(it.windowToken, 0)
    }

    private fun init() {
        setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    v?.let { hideKeyboard(it) }
                    if (onSearchTextListener != null) onSearchTextListener?.onSearch(mContent)

                }
            }
            // Returning false leaves the action unconsumed, so the default handling for the action
            // still runs after onSearch.
            false
        }
        addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs on every change, including text set from code, so onTextChange can
                // fire without the user typing.
                mContent = s.toString()
                if (onSearchTextListener != null) onSearchTextListener?.onTextChange(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }
        })

    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setOnSearchTextListener(onSearchTextListener: OnSearchTextListener) {
        this.onSearchTextListener = onSearchTextListener
    }

    interface OnSearchTextListener {
        fun onSearch(content: String)
        fun onTextChange(text: String)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }
}
