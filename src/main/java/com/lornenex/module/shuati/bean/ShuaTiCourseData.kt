/*
 * Holds one course entry's display and action fields, all nullable; is_need_login, is_pay and
 * price are strings, so callers must parse them before using them as flags or numbers.
 */
package com.lornenex.module.shuati.bean

data class ShuaTiCourseData(val action: String?,
                            val action_id: String?,
                            val action_text: String?,
                            val intro: String?,
                            val is_need_login: String?,
                            val is_pay: String?,
                            val key_icon: String?,
                            val key_name: String?,
                            val price: String?,
                            val tag_content: String?)
