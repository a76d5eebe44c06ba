/*
 * Holds one live room's details; every field is nullable, and all except the entry tips text have
 * private setters.
 */
package com.lornenex.module.live.bean

import androidx.annotation.Keep

@Keep
class LiveUserSing {

    /**
     * 进入直播间时的提示文本
     */
    var into_room_tips_text: String? = null
    var live_id: String? = null
        /**
         * With a private setter, outside code can read this value but cannot assign it.
         */
        private set
    /**
     * 假喜欢人数
     */
    var live_likes_num_false: String? = null
        private set
    /**
     * 封面
     */
    var live_logo: String? = null
        private set
    /**
     * 讲师本人名字
     */
    var live_teacher: String? = null
        private set
    /**
     * 直播标题
     */
    var live_title: String? = null
        private set
    /**
     * 假浏览量
     */
    var live_viewnum_false: String? = null
        private set
    var room_id: String? = null
        private set
    /**
     * 加密的用户id
     */
    var uid_secret: String? = null
        private set
}
