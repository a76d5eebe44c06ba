/*
 * Declares the Retrofit endpoints for listing and deleting an account's mailing addresses; both
 * POST a caller-built form body and return a Flowable of the BaseResult envelope.
 */
package com.jalrinix.medo.ui.setting.mailing_address.address_list

import com.lornenex.netlib.net.bean.BaseResult

import io.reactivex.Flowable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface MaillingAddressListService {

    @POST("index.php?m=api&c=user&a=my_mail_address_list")
    fun getMailAddressList(@Body body: RequestBody): Flowable<BaseResult<MaillingAddressListBean>>

    @POST("index.php?m=api&c=user&a=delete_my_mail_address")
    fun deleteMailAddress(@Body body: RequestBody): Flowable<BaseResult<String?>>
}
