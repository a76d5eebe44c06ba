/*
 * Declares the video-activity HTTP calls as a Retrofit interface. Each method posts the caller's
 * map as form fields to an index.php route and returns an RxJava Observable of the server's
 * BaseResponse envelope. The m, c and a query parameters in each path pick the action, so every
 * call resolves against the same base URL. Callers build the field map and subscribe to get a
 * result.
 */
package com.lornenex.module.activity_common.api

import com.lornenex.module.activity_common.model.ActivityNoteListRsp
import com.lornenex.module.activity_common.model.AddVideoCheckRsp
import com.lornenex.module.activity_common.model.VideoCommentsRsp
import com.lornenex.module.activity_common.model.VideoDetailRsp
import com.lornenex.module.activity_common.model.VideoSignRsp
import com.http.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ActivityService {
    /**
     * Methods typed BaseResponse<Any> have no payload model; callers get only the envelope.
     */
    @POST("index.php?m=api&c=video&a=video_view_num")
    @FormUrlEncoded
    fun recordVideoView(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    @POST("index.php?m=api&c=video&a=video_detail")
    @FormUrlEncoded
    fun getVideoDetail(@FieldMap map: Map<String, String>): Observable<BaseResponse<VideoDetailRsp>>

    /**
     * This route uses controller public rather than video, yet it supplies the video signature.
     */
    @POST("index.php?m=api&c=public&a=autograph_cloud")
    @FormUrlEncoded
    fun getVideoSign(@FieldMap map: Map<String, String>): Observable<BaseResponse<VideoSignRsp>>

    @POST("index.php?m=api&c=video&a=video_comment_list")
    @FormUrlEncoded
    fun getVideoComments(@FieldMap map: Map<String, String>): Observable<BaseResponse<VideoCommentsRsp>>

    /**
     * Adding a comment returns the same VideoCommentsRsp type as the comment list.
     */
    @POST("index.php?m=api&c=video&a=video_comment_add")
    @FormUrlEncoded
    fun addVideoComment(@FieldMap map: Map<String, String>): Observable<BaseResponse<VideoCommentsRsp>>

    @POST("index.php?m=api&c=video&a=video_list")
    @FormUrlEncoded
    fun getActivityNoteList(@FieldMap map: Map<String, String>): Observable<BaseResponse<ActivityNoteListRsp>>

    @POST("index.php?m=api&c=video&a=video_vote_action")
    @FormUrlEncoded
    fun voteVideo(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    @POST("index.php?m=api&c=video&a=video_add_get_info")
    @FormUrlEncoded
    fun getAddVideoCheck(@FieldMap map: Map<String, String>): Observable<BaseResponse<AddVideoCheckRsp>>

    @POST("index.php?m=api&c=video&a=video_add")
    @FormUrlEncoded
    fun addVideo(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>
}
