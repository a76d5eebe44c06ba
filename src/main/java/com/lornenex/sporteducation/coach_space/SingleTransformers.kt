package com.lornenex.sporteducation.coach_space

import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs a Retrofit Single on the io scheduler and delivers its result on the main thread
 * (the presenters then touch their views in subscribe).
 */
fun <T> singleTransformer(): SingleTransformer<T, T> = SingleTransformer { upstream ->
    upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
