/*
 * Drives the score-entry screen for one match. Each request builds a form map, adds uid unless
 * logged out, and hands a Post object to addDisposable. The list reply stores the teams in
 * saishiinfo, and source records the side shown (0 home, anything else visiting); saveQy,
 * showQiuyuanList and clearQuiyuan read both to pick team_id. Changing actions refresh with
 * changeList(source) from their onEmpty lambda, which fires only on JSON-null data.
 */
package com.lornenex.module.saishi.activity

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.saishi.bean.SaiShiHomeBean
import com.lornenex.module.saishi.bean.SaishiDetailRsp
import com.lornenex.sporteducation.isLoggedOut

class SaishiJIfenbanActivityPresenter :
    BaseLifePresenter<SaishiJIfenbanActivityView>() {

    /**
     * Starts empty and is sent unchanged, so it has to be set before ON_CREATE triggers the first
     * changeList.
     */
    var against_id = ""
    /**
     * Null until a list reply is parsed. While null, team_id is left out of saveQy, getColor,
     * showQiuyuanList and clearQuiyuan, and changScore uses an empty team name.
     */
    var saishiinfo : SaiShiHomeBean.BsdzData.TagData?=null

    var source = 1

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        changeList(0)
    }

    fun changeList(sourse : Int) {
        // Stored before the request so that later actions and refreshes reuse this side.
        source = sourse
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["against_id"] = against_id
        map["source"] = source.toString()
        addDisposable(ChangeListPost(
            "index.php?m=api&c=event&a=btb_event_data_entry", map, this, {}, this))
    }

    fun submit() {
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["against_id"] = against_id
        // Only a reply with JSON-null data finishes the screen; other successful replies leave it
        // open.
        addDisposable(SubmitPost("index.php?m=api&c=event&a=btb_event_score_tj_action", map, this) {
            v?.baseFinish()
        })
    }

    fun saveQy(event_baoming_id: String, event_baoming_id_to: String?, number: String) {
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["against_id"] = against_id
        val info = saishiinfo
        if (info != null) {
            if (source==0){
                map["team_id"] = info.home_team_id
            }else{
                map["team_id"] = info.visiting_team_id
            }
        }
        map["event_baoming_id"] = event_baoming_id
        // A null target player is sent as an empty string rather than omitted.
        map["event_baoming_id_to"] = event_baoming_id_to?:""
        map["number"] = number
        addDisposable(SaveQyPost("index.php?m=api&c=event&a=btb_event_qy_on_action", map, this) {
            changeList(source)
        })
    }

    fun getColor(teamId : String,sourseid : Int) {
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        // The check is on saishiinfo, but the value sent is the teamId argument.
        if (saishiinfo != null) {
            map["team_id"] = teamId
        }
        addDisposable(GetColorPost("index.php?m=api&c=event&a=btb_event_team_color_list",
            map, this, {}, this, sourseid, teamId))
    }

    fun saveColor(
        color: String,
        sourseid: Int,
        teamId : String) {
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["against_id"] = against_id
        map["team_id"] = teamId
        // The side sent is the sourseid argument, while the refresh below uses the field source,
        // the side currently shown.
        map["source"] = sourseid.toString()
        map["color"] = color
        addDisposable(SaveColorPost("index.php?m=api&c=event&a=btb_event_team_color_set", map, this) {
            changeList(source)
        })
    }

    fun showQiuyuanList(data: SaishiDetailRsp.KdxxData.TagData) {
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["against_id"] = against_id
        val info = saishiinfo
        if (info != null) {
            if (source==0){
                map["team_id"] = info.home_team_id
            }else{
                map["team_id"] = info.visiting_team_id
            }
        }
        // data is carried to the observer, so openChangeList receives this same entry.
        addDisposable(ShowQiuyuanListPost("index.php?m=api&c=event&a=btb_event_qy_on",
            map, this, {}, this, data))
    }

    fun clearQuiyuan(event_baoming_id: String) {
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["against_id"] = against_id
        val info = saishiinfo
        if (info != null) {
            if (source==0){
                map["team_id"] = info.home_team_id
            }else{
                map["team_id"] = info.visiting_team_id
            }
        }
        map["event_baoming_id"] = event_baoming_id
        addDisposable(ClearQuiyuanPost("index.php?m=api&c=event&a=btb_event_qy_off_action", map, this) {
            changeList(source)
        })

    }

    fun changScore(score_id: String, source: Int, status: Int,playNum: String,view : View) {
        // An empty score_id sends nothing and shows no dialog.
        if (score_id.isEmpty())
            return

        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["score_id"] = score_id
        map["status"] = status.toString()
        // This is the parameter, which shadows the field; inside the lambda, this.source reads the
        // field.
        map["source"] = source.toString()
        addDisposable(ChangScorePost("index.php?m=api&c=event&a=btb_event_score_action", map, this) {
            // The team name depends on the side currently shown, not on the side that was scored
            val teamName = if (this.source == 0) {
                saishiinfo?.home_team ?: ""
            } else {
                saishiinfo?.visiting_team ?: ""
            }
            val title = "$teamName $playNum"
            // view is read only when the reply arrives. Its tag must be a String, or the cast
            // throws.
            val tag = view.tag as String
            // Green only for a tag other than "犯规" with status other than 1. For example, status 0
            // with tag "犯规" gives "#FF0000" and "+1", and status 2 with another tag gives green
            // and "-1".
            val color = if (tag != "犯规" && status != 1) "#06CC76" else "#FF0000"
            val change = if (status == 0) "+1" else "-1"
            v.showScoreDialog(title, tag, color, change)
            changeList(this.source)
        })
    }
}
