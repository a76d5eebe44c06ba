package com.lornenex.module.coach.ui.activity
