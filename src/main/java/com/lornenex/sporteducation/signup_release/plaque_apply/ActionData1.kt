/*
 * Serializable holder for three optional action strings: action, id and text.
 */
package com.lornenex.sporteducation.signup_release.plaque_apply

import java.io.Serializable

data class ActionData1(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
) : Serializable
