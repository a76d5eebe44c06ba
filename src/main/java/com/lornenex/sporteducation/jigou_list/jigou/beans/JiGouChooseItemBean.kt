/*
 * Common base for the choice list entries, holding a mutable isChoosed flag that each subclass
 * here starts as false.
 */
package com.lornenex.sporteducation.jigou_list.jigou.beans

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt
import com.zy.libs.recycler_view.AbsEntity

abstract class JiGouChooseItemBean(var isChoosed: Boolean = false) : BaseBean(), BaseSiftTxt, AbsEntity
