@file:JvmName("LearningTimeDetailActivityKt")

package com.lornenex.module.post_train.ui
