/*
 * Holds a flat record of order, audit, contact and subject values as nullable text, so a missing
 * value stays null instead of failing.
 */
package com.lornenex.module.athlete_walk.model

/**
 * Every property defaults to null, so a no-argument instance can be made and filled later;
 * equality and copy compare all twenty-five fields. Prices and scores are strings, so callers must
 * parse them and handle null.
 */
data class ListDataDetail(
    var baokao_province: String? = null,
    var order_name: String? = null,
    var order_number: String? = null,
    var order_to: String? = null,
    var order_pay_type: String? = null,
    var order_price: String? = null,
    var order_status: String? = null,
    var order_status_name: String? = null,
    var baoming_status_name: String? = null,
    var note: String? = null,
    var college: String? = null,
    var profession: String? = null,
    var audit_status: String? = null,
    var audit_status_name: String? = null,
    var item: String? = null,
    var reason: String? = null,
    var unit: String? = null,
    var tel: String? = null,
    var is_lq_status: String? = null,
    var is_lq_status_name: String? = null,
    var zong_num: String? = null,
    var chinese: String? = null,
    var math: String? = null,
    var english: String? = null,
    var politics: String? = null

)
