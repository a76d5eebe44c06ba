/*
 * Models a response with an error code, a message and a Data payload holding a title, a note and a
 * list of guardians, where every field has a default and all but error may be null.
 */
package com.lornenex.sporteducation.bind_childs.beans

import androidx.annotation.Keep
import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class ChildLookGuardianBindBean(
    var error: Int = 0,
    var message: String?=null,
    var data: Data?=null
) : BaseBean() {
    data class Data(
        var title: String? = null,
        var note: String? = null,
        var guardian_data: List<GuardianData>? = null
    ) : BaseBean() {
        @Keep
        data class GuardianData(
            var guardian_id: String? = null,
            var guardian_uid: String? = null,
            var click_status: String? = null,
            var touxiang: String? = null,//监护人头像
            var realname: String? = null,//监护人姓名
            var age: String? = null,
            var sex: String? = null,
            var is_show_renzheng_icon: String? = null //是否显示官方认证icon
        ) : BaseBean(), AbsEntity {
            /**
             * Every guardian row returns view type 0, so a recycler list of them uses a single
             * layout.
             */
            override fun getViewType() = 0
        }

    }


}
