/*
 * Single-method listener that receives a loaded GetSignupRankProjectBean.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_activity

interface GetSignupRankProjectCallback {
    fun onRankProjectLoaded(bean: GetSignupRankProjectBean)
}
