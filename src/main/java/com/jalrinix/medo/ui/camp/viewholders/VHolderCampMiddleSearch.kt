/*
 * Binds the search bar row: three filter buttons that fall back to default resource strings when
 * their value is empty, and a search EditText. Button taps, the keyboard search action and every
 * text change go to a CampMiddleChooseCallback. The callback is looked up in the other map under
 * "KEY_SEARCH_CALLBACK_NAME". If that entry is missing or has another type, the events are
 * silently dropped. onRootViewCreate must run first to set the lateinit views.
 */
package com.jalrinix.medo.ui.camp.viewholders

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.sporteducation.R
import com.jalrinix.medo.ui.camp.CampMiddleChooseCallback
import com.jalrinix.medo.ui.camp.beans.CampApplyMiddleSearchBean
import com.zy.libs.recycler_view.AbsViewHolder

class VHolderCampMiddleSearch : AbsViewHolder<View, CampApplyMiddleSearchBean>() {

    /**
     * Declared but never read or written here.
     */
    private var searchText: String = ""
    private lateinit var addressButton: StateButton
    private lateinit var jigouButton: StateButton
    private lateinit var ageButton: StateButton
    private lateinit var searchEdit: EditText
    /**
     * Holds the watcher added by the last bind so the next bind can remove it.
     */
    private var textWatcher: TextWatcher? = null

    override fun onBindViewHolder(
        rootView: View,
        entity: CampApplyMiddleSearchBean,
        position: Int,
        other: Map<String, Any>?
    ) {

        entity.strAddress.let {
            addressButton.text =
                if (TextUtils.isEmpty(it)) {
                    rootView.resources.getString(R.string.text_camp_provence_default)
                } else {
                    it
                }
        }

        entity.strJiGou.let {
            jigouButton.text =
                if (TextUtils.isEmpty(it)) {
                    rootView.resources.getString(R.string.text_camp_jigou_default)
                } else {
                    it
                }
        }

        entity.strAge.let {
            ageButton.text =
                if (TextUtils.isEmpty(it)) {
                    rootView.resources.getString(R.string.text_camp_age_default)
                } else {
                    it
                }
        }
        // setOnEditorActionListener replaces any earlier listener, so rebinding does not stack
        // these. It returns true only for the search action, which consumes it. Other actions
        // return false and get the default handling.
        searchEdit.setOnEditorActionListener{ v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val callback = other?.get("KEY_SEARCH_CALLBACK_NAME") as? CampMiddleChooseCallback
                v?.let {
                    hideKeyboard(it)
                }
                // Submits trimmed text, while onTextChange below gets the raw text.
                callback?.onSearchSubmit(searchEdit.text.toString().trim())
                true
            } else {
                false
            }
        }
        // addTextChangedListener adds to a list instead of replacing. Without this removal, each
        // rebind would add another watcher, and onTextChange would fire once per bind for a single
        // edit.
        textWatcher?.let { searchEdit.removeTextChangedListener(it) }
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // The callback is looked up again on each change, from the map captured at this bind.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                (other?.get("KEY_SEARCH_CALLBACK_NAME") as? CampMiddleChooseCallback)?.let {
                    it.onTextChange(s.toString())
                }
            }
        }.also { searchEdit.addTextChangedListener(it) }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: CampApplyMiddleSearchBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        val callback = other?.get("KEY_SEARCH_CALLBACK_NAME") as? CampMiddleChooseCallback
        // Address sends 0, jigou sends 3 and age sends 2. No button here sends 1.
        when (clickView) {
            addressButton -> {
                callback?.onTabSelected(0)
            }
            jigouButton -> {
                callback?.onTabSelected(3)
            }
            ageButton -> {
                callback?.onTabSelected(2)
            }
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_camp_middle_search_camp
    }

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        addressButton = findViewAndBindClick(R.id.tv_address_search)
        jigouButton = findViewAndBindClick(R.id.tv_jigou_search)
        ageButton = findViewAndBindClick(R.id.tv_jigou_nianling)
        // The EditText also gets a click binding, but the when above has no branch for it, so its
        // clicks reach no callback.
        searchEdit = findViewAndBindClick(R.id.etSearchContent)
    }

    private fun hideKeyboard(clickView: View) {
        val inputMethodManager =
            clickView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 means the keyboard is hidden whether it was opened explicitly or implicitly.
        inputMethodManager.hideSoftInputFromWindow(clickView.windowToken, 0)
    }


}
