/*
 * Holds course details as eleven mutable nullable strings, each defaulting to null.
 */
package com.lornenex.module.coach.model

/**
 * Every parameter defaults to null, so the no-argument constructor works and fields can be set
 * afterwards.
 */
data class NewestCourseData(var action:String ?= null,
                            var action_id:String ?= null,
                            var action_text:String ?= null,
                            var belong_realname:String ?= null,
                            var coach_rank:String ?= null,
                            var content_time:String ?= null,
                            var course_title:String ?= null,
                            var image_display:String ?= null,
                            var realname:String ?= null,
                            var skill_item:String ?= null,
                            var title:String ?= null)
