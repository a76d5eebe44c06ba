/*
 * On send, stores the dialog text in the activity's commentContent first and only then calls
 * reloadCourseInfo.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.widget.SendMsgDialog

class SendMsgClickListener(private val activity: NetCourseVideoActivity) : SendMsgDialog.onSendClickListener {
    override fun onSendClick(content: String) {
        activity.commentContent=content
        activity. reloadCourseInfo()

    }
}
