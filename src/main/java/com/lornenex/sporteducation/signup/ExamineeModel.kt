/*
 * Holds two lazily created string LiveData holders and hands out the mutable objects themselves,
 * so callers sharing this ViewModel can both set and observe them.
 */
package com.lornenex.sporteducation.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ExamineeModel: ViewModel() {
    private val jigouUidLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    private val projectLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    fun getJigouUid(): MutableLiveData<String> {
        return jigouUidLiveData
    }

    fun getProject(): MutableLiveData<String> {
        return projectLiveData
    }
}
