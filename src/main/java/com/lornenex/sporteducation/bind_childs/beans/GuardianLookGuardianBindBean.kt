/*
 * Models a response holding error, message and a nested Data payload. Data holds title, note,
 * is_add_children and a mutable ChildrenData list whose entries can serve as recycler list items.
 * Every property is nullable with a default, so each class can be built without arguments.
 */
package com.lornenex.sporteducation.bind_childs.beans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class GuardianLookGuardianBindBean(
    var error: Int = 0,
    var message: String? = null,
    var data: Data? = null
) : BaseBean() {

    data class Data(
        var title: String? = null,
        var note: String? = null,
        var is_add_children: String? = null,
        var children_data: MutableList<ChildrenData>? = null
    ) : BaseBean() {

        data class ChildrenData(
            var guardian_id: String? = null,
            var children_uid: String? = null,
            var status: String? = null,
            var touxiang: String? = null,
            var realname: String? = null,
            var age: String? = null

        ) : BaseBean(), AbsEntity {
            /**
             * Returning the constant 0 gives every child entry the same view type.
             */
            override fun getViewType(): Int = 0

        }

    }

}
