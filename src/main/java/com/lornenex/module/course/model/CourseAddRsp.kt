package com.lornenex.module.course.model

import com.lornenex.baselib.beans.BaseBean

/**
 * 添加课程 回复
 * */
class CourseAddRsp : BaseBean()
