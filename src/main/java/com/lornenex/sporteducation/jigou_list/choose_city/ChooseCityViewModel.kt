/*
 * Holds the LiveData that JiGouChooseCityActivity uses to pass search text, the chosen address, a
 * GPS prompt flag and an onStart signal between its listeners. Each field is created lazily on
 * first access.
 */
package com.lornenex.sporteducation.jigou_list.choose_city

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean

class ChooseCityViewModel : ViewModel() {
    // 用户输入的搜索的城市名称
    val inputContent by lazy { MutableLiveData<String>() }

    // 获取到的地址数据
    val getAddressData by lazy { MutableLiveData<JiGouChooseAddressBean>() }

    // 是否需要显示打开Gps的提示弹窗
    val isNeedShowOpenGpsPop by lazy { MutableLiveData<Boolean>() }

    // 是否应获取地址
    val isShouldGetAddress by lazy { MutableLiveData<Boolean>() }
}
