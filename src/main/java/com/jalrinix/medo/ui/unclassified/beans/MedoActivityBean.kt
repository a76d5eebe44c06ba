/*
 * Response model whose error code and message wrap an optional Data holding a title, a web page
 * URL and share details.
 */
package com.jalrinix.medo.ui.unclassified.beans

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean

data class MedoActivityBean(var error:Int=0
                        ,var message:String?=null
                        ,var data:Data?=null):BaseBean(){

    data class Data(var title:String?=null
                    ,var detail_wap_url:String?=null  //活动h5网页地址
                    ,var share_data:ShareBean?):BaseBean()

}
