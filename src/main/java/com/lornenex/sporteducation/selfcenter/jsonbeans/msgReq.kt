/*
 * Carries a required message plus an optional action, action id and action text.
 */
package com.lornenex.sporteducation.selfcenter.jsonbeans

data class msgReq(val message: String, val action : String?, val action_id : String?, val action_text: String?)
