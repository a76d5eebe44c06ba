/*
 * Holds nullable collected-resume entries and a title, and every field must be passed.
 */
package com.alranex.recruit.model

data class CollectionListOrgRsp(
        var collection_resume_data: List<CollectionResumeData>?,
        var title: String?
)
