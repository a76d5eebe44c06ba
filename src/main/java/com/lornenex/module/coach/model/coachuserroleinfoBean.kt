package com.lornenex.module.coach.model

/**
 * Reply of coach_user_role_info (CoachApi.uid_coach_user_role_info). No screen reads its fields.
 */
class coachuserroleinfoBean
