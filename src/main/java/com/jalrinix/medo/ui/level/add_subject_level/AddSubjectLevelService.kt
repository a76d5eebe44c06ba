/*
 * Declares the two POST endpoints the presenter calls; each takes a prebuilt request body and
 * returns a Flowable of BaseResult.
 */
package com.jalrinix.medo.ui.level.add_subject_level

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface AddSubjectLevelService {
    /**
     * Its data may be null, and the presenter treats that as a failure.
     */
    @POST("index.php?m=api&c=space&a=add_rank")
    fun addRank(@Body body: RequestBody): Flowable<BaseResult<AddSubjectLevelBean?>>

    /**
     * The presenter reads only error and message from this reply.
     */
    @POST("index.php?m=api&c=space&a=add_rank_action")
    fun addRankAction(@Body body: RequestBody): Flowable<BaseResult<String?>>
}
