package com.lornenex.module.coach.adapter.main
