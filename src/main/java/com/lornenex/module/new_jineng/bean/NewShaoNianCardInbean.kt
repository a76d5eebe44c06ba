/*
 * Holds a card record as immutable values: an outer class pairs an optional share value and title
 * with an optional nested card record, and every field of that record is a nullable String. Both
 * are data classes, so equals, hashCode, toString and copy come from their constructor properties.
 */
package com.lornenex.module.new_jineng.bean

import com.lornenex.baselib.beans.ShareBean

/**
 * Any of the three properties may be null, so callers must null-check share_data and
 * star_card_data before reading through them.
 */
data class NewShaoNianCardInbean(val  share_data: ShareBean?,
                                 val  star_card_data: StarCardData?,
                                 val  title: String?) {
    /**
     * Number-like fields such as age, rank and user_star_number are String?, so any arithmetic or
     * ordering needs an explicit conversion that handles null and non-numeric text.
     */
    data class StarCardData(val age: String?,
                            val card_status: String?,
                            val csea_name: String?,
                            val csea_url: String?,
                            val eight: String?,

                            val rank: String?,
                            val erweima_url: String?,
                            val five: String?,
                            val four: String?,
                            val item: String?,

                            val item_pic: String?,
                            val jg_realname: String?,
                            val medo_url: String?,
                            val name: String?,
                            val nine: String?,

                            val one: String?,
                            val realname: String?,
                            val seven: String?,
                            val six: String?,
                            val three: String?,

                            val two: String?,
                            val url: String?,
                            val user_pic: String?,
                            val user_star_number: String?,
                            val user_star_pic: String?,
                            val star_id: String?,
                            val to_uid: String?

    )
}
