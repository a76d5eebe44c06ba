/*
 * Holds an action fixed at an empty string and a nullable list whose setter is private.
 */
package com.lornenex.module.coach.model

class skilldataBean {
        val action: String =""
    var list: List<SkillDataInfo>? = null
        private set
}
