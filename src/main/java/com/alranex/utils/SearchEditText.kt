/*
 * Extends an AppCompat edit text so it reports each text change and each keyboard search request
 * to one optional listener. Every constructor calls init, which installs an editor-action listener
 * and a text watcher. The watcher keeps mContent in step with the text, and pressing the
 * keyboard's search action hides the soft keyboard and passes that cached text to onSearch.
 */
package com.alranex.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/**
 * desc  :搜索
 */
class SearchEditText : AppCompatEditText {
    private var onSearchTextListener: OnSearchTextListener? = null
    /**
     * Last text seen by the watcher, which is the value onSearch receives.
     */
    private var mContent = ""

    constructor(context: Context) : super(context) {
        init()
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

    private fun hideKeyboard(view: View) {
        (view.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 初始化
     */
    private fun init() {
        // Only IME_ACTION_SEARCH triggers a search; other editor actions fall through untouched.
        setOnEditorActionListener { view, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    if (view != null) {
                        hideKeyboard(view)
                    }
                    onSearchTextListener?.onSearch(mContent)
                }
            }
            // Returning false leaves the action unconsumed, so the default editor-action handling
            // still runs after the search callback.
            false
        }

        //监听输入框
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Cached before notifying, so a later onSearch reads the same string onTextChange
                // received here.
                mContent = s.toString()
                onSearchTextListener?.onTextChange(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Replaces any earlier listener; until one is set, both callbacks are skipped.
     */
    fun setOnSearchTextListener(onSearchTextListener: OnSearchTextListener) {
        this.onSearchTextListener = onSearchTextListener
    }

    interface OnSearchTextListener {
        /**
         * 搜索
         *
         * @param content
         */
        fun onSearch(content: String)

        /**
         * 文字改变
         *
         * @param text
         */
        fun onTextChange(text: String)
    }
}
