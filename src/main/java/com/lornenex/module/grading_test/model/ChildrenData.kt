package com.lornenex.module.grading_test.model

/**
 * 孩子
 */
data class ChildrenData(
    var realname: String = "",
    var uid: String = ""
) {
}
