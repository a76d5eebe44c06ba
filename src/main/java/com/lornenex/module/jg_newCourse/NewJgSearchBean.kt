/*
 * Holds the nullable coach list from a top search result.
 */
package com.lornenex.module.jg_newCourse

data class NewJgSearchBean(val coach_data: List<NewJgHomeBean.TopSearchDataBean.CoachDataBean>?)
