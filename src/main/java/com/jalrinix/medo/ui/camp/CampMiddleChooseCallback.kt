package com.jalrinix.medo.ui.camp

/**
 * What the camp list's search and filter bar reports to its screen: typed text, a submitted
 * search, and the filter tab that was tapped.
 */
interface CampMiddleChooseCallback {
    fun onTextChange(content: String)

    fun onSearchSubmit(content: String)

    fun onTabSelected(position: Int)
}
