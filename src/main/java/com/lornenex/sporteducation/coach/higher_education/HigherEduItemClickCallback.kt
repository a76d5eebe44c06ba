/*
 * Callback interface reporting a clicked item by its adapter position.
 */
package com.lornenex.sporteducation.coach.higher_education

interface HigherEduItemClickCallback {
    fun onItemClick(position: Int)
}
