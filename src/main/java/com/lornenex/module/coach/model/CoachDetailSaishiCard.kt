/*
 * Pairs a title with a single TagData from SaishiDetailRsp.
 */
package com.lornenex.module.coach.model

import com.lornenex.module.saishi.bean.SaishiDetailRsp

class CoachDetailSaishiCard (
    val title: String,
    val list: SaishiDetailRsp.KdxxData.TagData
)
