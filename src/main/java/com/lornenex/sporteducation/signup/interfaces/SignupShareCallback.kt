/*
 * Serializable callback that is given an index when clickShare is called.
 */
package com.lornenex.sporteducation.signup.interfaces

import java.io.Serializable

interface SignupShareCallback: Serializable {

    fun clickShare(index: Int)
}
