/*
 * Retrofit endpoint that POSTs with no body to fetch all cities, emitting a wrapped result as a
 * Flowable.
 */
package com.lornenex.sporteducation.jigou_list.choose_city

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import retrofit2.http.POST

interface JiGouChooseCityService {
    @POST("index.php?m=api&c=public&a=get_all_city_1")
    fun getJiGouChooseCityData(): Flowable<BaseResult<JiGouChooseCityBean>>
}
