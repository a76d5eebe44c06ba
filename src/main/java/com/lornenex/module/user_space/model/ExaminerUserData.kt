/*
 * Holds a realname, an action and an action_id as nullable strings.
 */
package com.lornenex.module.user_space.model

data class ExaminerUserData(var realname: String? = null, var action: String? = null, var action_id: String? = null)
