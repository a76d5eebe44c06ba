/*
 * Keeps five composable lambdas as single shared instances; each body is empty, so calling one
 * draws nothing.
 */
package com.lornenex.module.jg_newCourse

import androidx.compose.runtime.Composable

object NewAddCourseViewsSingletons {
    val lambda1: @Composable () -> Unit = {

    }
    val lambda2: @Composable () -> Unit = {
    }
    val lambda3: @Composable () -> Unit = {
    }

    val lambda4 : @Composable () -> Unit ={

    }

    val lambda5: (@Composable () -> Unit) = {

    }


}
