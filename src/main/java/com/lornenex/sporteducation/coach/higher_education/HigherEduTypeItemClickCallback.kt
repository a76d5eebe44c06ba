/*
 * Callback interface reporting a clicked education type by its list position.
 */
package com.lornenex.sporteducation.coach.higher_education

interface HigherEduTypeItemClickCallback {
    fun onTypeItemClick(position: Int)
}
