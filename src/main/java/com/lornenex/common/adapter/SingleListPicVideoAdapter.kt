package com.lornenex.common.adapter

import com.lornenex.baselib.utils.common.PicsVideosData

/**
 * The same pictures-and-videos pager for the screen that opens on one comment's media.
 */
class SingleListPicVideoAdapter(mViewData: List<PicsVideosData>) : ListPicVideoAdapter(mViewData)
