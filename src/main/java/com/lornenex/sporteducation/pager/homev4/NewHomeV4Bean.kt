/*
 * Nested, fully nullable model of the service list response: a title plus sections, each with a
 * cate_type and entries holding action, index_name, index_pic and is_need_login strings.
 */
package com.lornenex.sporteducation.pager.homev4

data class NewHomeV4Bean(
    val service_list: List<ServiceBean>?,
    val title: String?
) {
    data class ServiceBean(
        val cate_data: List<CateDataBean>?,
        val cate_type: String?
    ) {
        data class CateDataBean(
            val action: String?,
            val action_id: String?,
            val action_text: String?,
            val index_name: String?,
            val index_pic: String?,
            val is_need_login: String?
        )
    }
}
