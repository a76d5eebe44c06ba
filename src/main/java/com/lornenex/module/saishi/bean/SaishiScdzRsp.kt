/*
 * Models a response as nullable values: a title, one event record, and lists of against types and
 * event groups, each group with a selection flag.
 */
package com.lornenex.module.saishi.bean

data class SaishiScdzRsp(
    val against_type_data: List<AgainstTypeData?>?,
    val event_data: EventData?,
    val event_group_data: List<EventGroupData?>?,
    val title: String?
) {
    data class EventData(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val event_pic: String?
    )

    data class AgainstTypeData(
        val against_type: String?
    )

    /**
     * isSelect is mutable, defaults to false and sits in the constructor, so changing it changes
     * equals and hashCode.
     */
    data class EventGroupData(
        var isSelect: Boolean = false,
        val event_group_id: String?,
        val event_group_name: String?
    )

}
