/*
 * Top-level mutable address, null until assigned, readable from anywhere in the process.
 */
package com.lornenex.sporteducation.jigou_list.jigou.beans

var mHomeGlobalAddress: JiGouChooseAddressBean? = null
