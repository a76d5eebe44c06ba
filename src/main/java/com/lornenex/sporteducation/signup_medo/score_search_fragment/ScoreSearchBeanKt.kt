@file:JvmName("ScoreSearchBeanKt")

package com.lornenex.sporteducation.signup_medo.score_search_fragment
