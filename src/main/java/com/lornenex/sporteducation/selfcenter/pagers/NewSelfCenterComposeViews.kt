package com.lornenex.sporteducation.selfcenter.pagers

/*这个是我的个人中心用到的控件*/
object NewSelfCenterComposeViews
