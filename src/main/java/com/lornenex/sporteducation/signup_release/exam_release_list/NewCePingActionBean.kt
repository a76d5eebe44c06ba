/*
 * Holds one action entry's fields as nullable, mutable strings.
 */
package com.lornenex.sporteducation.signup_release.exam_release_list

data class NewCePingActionBean(
    var action:String?,
    var action_id: String?,
    var action_text: String?,
    var name: String?,
    var status: String?
)
