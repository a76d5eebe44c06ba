/*
 * ViewModel holding a single Boolean LiveData that observers can share.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SignUpMainModel : ViewModel() {
    val statusLiveData: MutableLiveData<Boolean> = MutableLiveData()
}
