/*
 * Lets a page report a title for its index to its host.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_activity

interface SignupMainGetTitleCallback {
    fun onTitleChanged(index: Int, title: String)
}
