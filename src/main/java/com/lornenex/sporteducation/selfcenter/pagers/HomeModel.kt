/*
 * ViewModel holding one string in MutableLiveData; getHeadImageFile returns that instance itself,
 * so callers can both observe and set it.
 */
package com.lornenex.sporteducation.selfcenter.pagers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 首页 Model
 */
class HomeModel : ViewModel() {

  //region 头像
  private val headImageFile = MutableLiveData<String>()
  fun getHeadImageFile() = headImageFile
  //endregion

}
