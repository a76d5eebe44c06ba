/*
 * Holds the banner image URL and share data for the activity to observe; it sets neither value
 * itself, so both stay empty until other code posts them.
 */
package com.lornenex.sporteducation.grade_publicity.grade_publicity

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.sporteducation.grade_publicity.BaseAndroidViewModel

class GradePublicityModel(application: Application) : BaseAndroidViewModel(application) {
    val topPic = MutableLiveData<String>()
    val shareData = MutableLiveData<ShareBean>()
}
