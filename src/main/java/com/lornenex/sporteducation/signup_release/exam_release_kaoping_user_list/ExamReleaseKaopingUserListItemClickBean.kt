/*
 * Event whose position addExaminer uses to index examinerList.
 */
package com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_list

import com.lornenex.baselib.beans.BaseBean

data class ExamReleaseKaopingUserListItemClickBean(val position: Int) : BaseBean()
