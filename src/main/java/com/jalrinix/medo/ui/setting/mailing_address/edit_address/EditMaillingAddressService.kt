/*
 * Retrofit endpoint that posts the prebuilt address form body and emits the reply as a Flowable of
 * BaseResult with String data.
 */
package com.jalrinix.medo.ui.setting.mailing_address.edit_address

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface EditMaillingAddressService {

    @POST("index.php?m=api&c=user&a=my_mail_address_action")
    fun submitMailAddress(@Body requestBody: RequestBody): Flowable<BaseResult<String>>
}
