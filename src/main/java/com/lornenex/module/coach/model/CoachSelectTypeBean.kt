/*
 * Pairs a nullable id with a nullable name for one selectable type.
 */
package com.lornenex.module.coach.model

data class CoachSelectTypeBean(val id: String?, val name: String?)
