/*
 * The payload of getDownloadList: a title, intro text and a nullable DownloadData list.
 */
package com.alranex.event_registration.model

data class EveentDownloadRsp(
    var download_data: List<DownloadData>? = null,
    var intro: String? = null,
    var title: String? = null
)
