/*
 * One downloadable item, holding a title and its url.
 */
package com.alranex.event_registration.model

data class DownloadData(
    var title: String? = null,
    var url: String? = null
)
