/*
 * Empty serializable response type that declares no fields or methods at all.
 */
package com.lornenex.sporteducation.coach_space.entity

class ConsultationContentRsp : java.io.Serializable
