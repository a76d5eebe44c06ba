/*
 * A BaseBean subclass with one isSuccess flag, which defaults to true.
 */
package com.lornenex.sporteducation.jigou_list.jigou

import com.lornenex.baselib.beans.BaseBean

data class JiGouTouSuBean(val isSuccess:Boolean = true): BaseBean()
