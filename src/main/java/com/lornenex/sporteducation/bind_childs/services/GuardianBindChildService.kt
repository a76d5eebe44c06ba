/*
 * Declares a Retrofit endpoint that posts a raw request body to add a bound child and emits the
 * server's BaseResult as a Flowable.
 */
package com.lornenex.sporteducation.bind_childs.services

import com.lornenex.netlib.net.bean.BaseResult

import io.reactivex.Flowable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 监护人添加绑定儿童的服务接口
 */
interface GuardianBindChildService {

    @POST("index.php?m=api&c=user&a=bd_add_children_1_3_0")
    fun addChild(@Body body: RequestBody): Flowable<BaseResult<String>>
}
