/*
 * Root of the nested nav, screen and condition response tree.
 */
package com.lornenex.sporteducation.beans

data class NewHomeSearchTopRsp(
    val nav_data: List<NewHomeSearchNavData>?
)
