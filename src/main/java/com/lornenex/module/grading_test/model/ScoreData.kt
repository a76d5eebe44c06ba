/*
 * Holds one subject's score, examiner and media fields; every property, score included, defaults
 * to an empty string.
 */
package com.lornenex.module.grading_test.model

data class ScoreData (var color: String="",
                 var cover: String="",
                 var examiner_realname: String="",
                 var pic: String="",
                 var score: String="",
                 var subject: String="",
                 var subject_id: String="",
                 var video: String="")
