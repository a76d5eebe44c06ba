/*
 * Single-method hook asking the implementer to reload the given page number.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

interface TimeRefreshDataCallback {

    fun refreshPage(page: Int)

}
