/*
 * Reply model for getOrgDeliverResume: a nullable DeliverResumeData list and a title.
 */
package com.alranex.recruit.model

data class AlreadyResumeListOrgRsp(var deliver_resume_data: MutableList<DeliverResumeData>?,
                                   var title: String?)
