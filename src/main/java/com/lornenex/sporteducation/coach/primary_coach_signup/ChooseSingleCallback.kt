/*
 * Declares the callback that receives the confirmed item index.
 */
package com.lornenex.sporteducation.coach.primary_coach_signup

interface ChooseSingleCallback {
    /**
     * 确认选择的项
     */
    fun onItemSelected(index: Int)
}
