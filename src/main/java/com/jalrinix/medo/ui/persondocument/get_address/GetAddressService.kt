/*
 * Declares the Retrofit POST endpoints for province, city and county lists, with paths resolved
 * against the base URL of whichever Retrofit instance creates the service. Each one returns a
 * Flowable of BaseResult wrapping the matching data bean. The presenter calls only the three
 * non-Alt methods; the Alt variants target the "_1" actions.
 */
package com.jalrinix.medo.ui.persondocument.get_address

import com.lornenex.netlib.net.bean.BaseResult
import com.jalrinix.medo.ui.persondocument.CityDataBean
import com.jalrinix.medo.ui.persondocument.CountryDataBean
import com.jalrinix.medo.ui.persondocument.ProvinceDataBean
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface GetAddressService {
    @POST("index.php?m=api&c=public&a=get_provence")
    fun getProvinces(): Flowable<BaseResult<ProvinceDataBean>>

    @POST("index.php?m=api&c=public&a=get_provence_1")
    fun getProvincesAlt(): Flowable<BaseResult<ProvinceDataBean>>

    /**
     * The body is sent exactly as given; the presenter builds a form body whose "id" field is the
     * parent's id.
     */
    @POST("index.php?m=api&c=public&a=get_county_1")
    fun getCountiesAlt(@Body body: RequestBody): Flowable<BaseResult<CountryDataBean>>

    @POST("index.php?m=api&c=public&a=get_county")
    fun getCounties(@Body body: RequestBody): Flowable<BaseResult<CountryDataBean>>

    @POST("index.php?m=api&c=public&a=get_city")
    fun getCities(@Body body: RequestBody): Flowable<BaseResult<CityDataBean>>

    @POST("index.php?m=api&c=public&a=get_city_1")
    fun getCitiesAlt(@Body body: RequestBody): Flowable<BaseResult<CityDataBean>>
}
