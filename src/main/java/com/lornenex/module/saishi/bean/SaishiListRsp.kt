/*
 * Holds a list of nested detail tag items with an optional title.
 */
package com.lornenex.module.saishi.bean

data class SaishiListRsp(val btb_event_data: List<SaishiDetailRsp.KdxxData.TagData>,val title:String?)
