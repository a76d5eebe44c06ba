/*
 * Declares Retrofit endpoints that all take the full request URL at call time through @Url, so one
 * interface serves any path. url and urlObj send a form-encoded field map, the part methods post a
 * prepared RequestBody as is, and upload sends multipart parts; each call returns an RxJava
 * Observable of the parsed response.
 */
package com.lornenex.common

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.http.AccountBaseResponse
import com.http.BaseResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface Api {
    @FormUrlEncoded
    @POST()
    fun  url(@Url url: String,
             @FieldMap map: Map<String, String>): Observable<BaseResponse<JsonElement>>
    @FormUrlEncoded
    @POST()
    fun  urlObj(@Url url: String,
             @FieldMap map: Map<String, String>): Observable<BaseResponse<JsonObject>>

    /**
     * The only endpoint whose reply is parsed as AccountBaseResponse instead of BaseResponse.
     */
    @POST()
    fun urlPartAccount(@Url url: String,
                       @Body body: RequestBody ): Observable<AccountBaseResponse<JsonElement>>
    @POST()
    fun  urlPart(@Url url: String,
              @Body body: RequestBody): Observable<BaseResponse<JsonElement>>

    /**
     * The header map is added to this request alone, alongside the raw body.
     */
    @POST()
    fun  urlPartWithHeader(@Url url: String,@HeaderMap headers:Map<String,String>,
              @Body body: RequestBody): Observable<BaseResponse<JsonElement>>

    @Multipart
    @POST()
    fun upload(@Url url: String,
               @Part  map: List<MultipartBody.Part>): Observable<BaseResponse<JsonElement>>

}
