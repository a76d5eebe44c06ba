/*
 * Binds the header row of an older search screen: a search field, an optional title, and two
 * filter buttons showing the entry's course type and institution name. Hosts set it up through the
 * setters before binding: a callback that receives each bound item view, title visibility, a
 * source string forwarded when the field is tapped, and a listener for search and text-change
 * events. Each bind installs the field's editor-action and click listeners again. It also swaps
 * out its text watcher, using a view tag to find the previous one.
 */
package com.lornenex.module.higher_education_course.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.higher_education_course.model.SearchWhereEntity
import com.lornenex.module.higher_education_course.ui.activity.startHigherEducationCourseSearchActivity
import com.lornenex.sporteducation.R

@Deprecated(message = "老版本")
class HigherEducationCourseSearchAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: MutableList<SearchWhereEntity>
) : BaseDelegeteAdapter<SearchWhereEntity>(context, layoutHelper, layoutId, mList) {

    /**
     * Called with the row's root view at the start of every bind. By default it does nothing.
     */
    private var bindViewSuc: (View) -> Unit = {}
    private var showTitle = true
    /**
     * Passed unchanged to the search activity that opens when the text field is tapped.
     */
    private var source = ""

    /**
     * Closes the keyboard attached to the given view's window through the system input method
     * manager.
     */
    private fun hideSoftInput(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun setBindViewSuc(bindViewSuc: (View) -> Unit) {
        this.bindViewSuc = bindViewSuc
    }

    fun setShowTitle(isShow: Boolean) {
        showTitle = isShow
    }

    fun setSource(source: String) {
        this.source = source
    }

    private var searchTextListener: OnSearchTextListener? = null

    fun setOnSearchTextListener(onSearchTextListener: OnSearchTextListener) {
        this.searchTextListener = onSearchTextListener
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        bindViewSuc(baseViewHolder.itemView)
        baseViewHolder.getView<View>(R.id.tvCourseTitle).visibility =
            if (showTitle) View.VISIBLE else View.GONE
        baseViewHolder.setText(R.id.btSearchWhereType, mList[position].courseType)
        baseViewHolder.setText(R.id.btSearchWhereJigou, mList[position].courseJigouName)
        val etSearchText = baseViewHolder.getView<TextView>(R.id.etSearchText)
        // Both filter buttons report clicks through the base adapter's child-click mechanism
        // rather than through handlers of their own.
        baseViewHolder.addOnClickListener(R.id.btSearchWhereType)
        baseViewHolder.addOnClickListener(R.id.btSearchWhereJigou)
        //搜索编辑框
        etSearchText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is consumed: it hides the keyboard, reports
                // the current text to onSearch and returns true. Any other action returns false,
                // so the widget's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏输入法面板
                    v?.let {
                        hideSoftInput(it)
                    }
                    searchTextListener?.onSearch(etSearchText.text.toString())
                    return true
                }
                return false
            }
        })
        // Tapping the field opens the search activity with the stored source.
        etSearchText.setOnClickListener {
            mContext.startHigherEducationCourseSearchActivity(source)
        }
        (etSearchText.getTag(R.id.etSearchText) as? TextWatcher)?.let {
            etSearchText.removeTextChangedListener(it)
        }
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Reports every edit as it happens, before the search action is pressed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchTextListener?.onTextChange(s.toString())
            }
        }
        etSearchText.setTag(R.id.etSearchText, textWatcher)
        etSearchText.addTextChangedListener(textWatcher)
        super.onBindViewHolder(baseViewHolder, position)
    }

    /**
     * onSearch receives the field's text when the keyboard search action fires. onTextChange
     * receives the full text after each edit.
     */
    interface OnSearchTextListener {
        fun onSearch(content: String)
        fun onTextChange(text: String)
    }
}
