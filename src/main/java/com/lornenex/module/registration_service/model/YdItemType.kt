/*
 * Holds a single nullable project name, with null as its default.
 */
package com.lornenex.module.registration_service.model

data class YdItemType (
    var project_name:String?=null
) {
}
