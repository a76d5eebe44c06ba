package com.lornenex.module.post_train.ui
