/*
 * Holds the consultation screen's state as LiveData: a loading flag, lazily created share content,
 * ads, and promptShown.
 */
package com.lornenex.sporteducation.consultation.consulation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean

class ConsulationViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    private val shareDataLazy = lazy { MutableLiveData<ShareBean>() }
    val shareData by shareDataLazy
    val ads = MutableLiveData<List<AdBean>>()

    /**
     * Starts false, so the equality test in checkPermission can raise it once.
     */
    val promptShown = MutableLiveData<Boolean>().also {
        it.value = false
    }
}
