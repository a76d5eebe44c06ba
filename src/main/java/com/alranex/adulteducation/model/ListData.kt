/*
 * Groups a nullable list of Data entries under a name and picture.
 */
package com.alranex.adulteducation.model

data class ListData(
        var list_data:List<Data>?=null,
        var name:String?=null,
        var pic:String?=null
)
