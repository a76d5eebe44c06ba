/*
 * Holds one labelled value for the coach chart; equality compares both title and num, and hashCode
 * mixes the same two fields, so equal items hash alike.
 */
package com.lornenex.module.coach.widget

 class ChartItem {
    constructor(title:String,num:Float){
        this.title =title
        this.num =num
    }



    val title:String
    /**
     * Only num can change; changing it alters hashCode, so change it only while the item is
     * outside hashed collections.
     */
    var num:Float = 0f
    override fun equals(other: Any?): Boolean {
        if(this === other){
            return true
        }
        if (other !is ChartItem) {
            return false
        }
        if(title != other.title){
            return false
        }
        if (num.compareTo(other.num) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()*31+num.hashCode()
    }

    override fun toString(): String {
        return "ChartItem(title=$title, num=$num)"
    }
}
