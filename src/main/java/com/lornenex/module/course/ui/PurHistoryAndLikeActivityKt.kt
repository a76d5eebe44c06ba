package com.lornenex.module.course.ui
