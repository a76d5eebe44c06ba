/*
 * Carries no fields; instances are stateless Serializable values.
 */
package com.lornenex.sporteducation.signup_release.apply_info

import java.io.Serializable

class RefreshApplyInfo() : Serializable
