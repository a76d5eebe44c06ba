package com.lornenex.module.live.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.live.bean.LiveInfoRsp
import com.lornenex.module.live.bean.LiveUserSing
import com.lornenex.module.live.bean.LiveZbRsp

/**
 * 我的开播：进入页面先取主播的房间与签名（LiveZbRsp），开播后取直播详情、点赞与在线人数。
 * 所有请求的 live_id 都取自签名信息里的 live_data。
 */
class NewLivekaiboActivityPresenter : BaseLifePresenter<NewLivekaiboActivityView>() {
    private var userSig: LiveZbRsp? = null
    var info: LiveInfoRsp? = null

    fun getUserSig(): LiveZbRsp? = userSig

    fun getUserNickName(): String = info?.live_data?.nickname ?: ""

    fun getSharebean(): ShareBean? = userSig?.share_data ?: info?.share_data

    private fun liveId(): String = userSig?.live_data?.live_id ?: ""

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        "index.php?m=api&c=live&a=my_live".post<LiveZbRsp> {
            userSig = it
        }
    }

    /** 开播后的直播详情，交给页面显示。 */
    fun getData() {
        "index.php?m=api&c=live&a=live_detail".post<LiveInfoRsp>({ it["live_id"] = liveId() }) {
            it ?: return@post
            info = it
            v?.setLiveData(it)
        }
    }

    /** 在线人数与点赞数（live_tb），只把 live_data 交给 suc。 */
    fun getZanData(suc: (LiveInfoRsp.LiveInfoData) -> Unit) {
        "index.php?m=api&c=live&a=live_tb".post<LiveInfoRsp>({ it["live_id"] = liveId() }) {
            it?.live_data?.let(suc)
        }
    }

    /** 上传本轮累计的点赞数，suc 得到服务端返回的点赞总数。 */
    fun uploadZan(num: Int, suc: (String) -> Unit) {
        "index.php?m=api&c=live&a=live_likes_num".post<LiveUserSing>({
            it["live_likes_num_false"] = num.toString()
            it["live_id"] = liveId()
        }) {
            it?.live_likes_num_false?.let(suc)
        }
    }

    /** 上报开播方向：is_hp 1 横屏，0 竖屏。 */
    fun uploadIshp(isHp: Boolean) {
        "index.php?m=api&c=live&a=live_is_hp".post<Any>({
            it["is_hp"] = if (isHp) "1" else "0"
            it["live_id"] = liveId()
        })
    }
}
