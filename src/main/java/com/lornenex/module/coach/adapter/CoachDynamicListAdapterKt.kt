/*
 * Builds a SpannableStringBuilder by passing the receiver, the marker string and the color to
 * StringFormatUtil.getResult().
 */
@file:JvmName("CoachDynamicListAdapterKt")

package com.lornenex.module.coach.adapter

import android.content.Context
import android.text.SpannableStringBuilder

import com.lornenex.common.utils.StringFormatUtil

fun String.formatColoredText(
    mContext: Context,
    colorStr: String,
    color: Int,
): SpannableStringBuilder? = StringFormatUtil( mContext,this,colorStr,color).getResult()
