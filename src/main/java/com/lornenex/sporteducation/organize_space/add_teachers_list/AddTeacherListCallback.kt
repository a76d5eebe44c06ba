/*
 * Reports a teacher row's add-button click by its list position.
 */
package com.lornenex.sporteducation.organize_space.add_teachers_list

interface AddTeacherListCallback {
    fun onAddClick(position: Int)
}
