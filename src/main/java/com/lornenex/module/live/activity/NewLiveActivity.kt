/*
 * Hosts a live player that renders into the txPlay view, with buttons that work on a Tencent IM
 * group: create a chat-room group, join one and send text to it. The code field carries the group
 * ID between these steps. Group creation or the etCode field fills it, and joining and sending
 * read it, so a group must be created or typed in before the other buttons can reach it. Two other
 * buttons open further live screens for a result. A new-message listener is registered at the end
 * of initViews and removed in onDestroy.
 */
package com.lornenex.module.live.activity

import android.annotation.SuppressLint
import android.content.Intent
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.sporteducation.MessageNotificationUtil
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcLiveTestactivityBinding
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.trtc.TRTCCloud

class NewLiveActivity :
    BaseDataBindActivity<AcLiveTestactivityBinding, NewLiveActivityView, NewLiveActivityPresenter>(),
    NewLiveActivityView {

    /**
     * Assigned in initViews; because it is lateinit, reading it before then throws.
     */
    lateinit var mLivePlayer: V2TXLivePlayer
    lateinit var trtcCloud: TRTCCloud

    override fun createPresenter() {
        presenter = NewLiveActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_live_testactivity
    }

    @SuppressLint("MissingPermission")
    override fun initViews() {
        // The local name shadows the property; both point at the same player once the next line
        // assigns it.
        val mLivePlayer = V2TXLivePlayerImpl(this)

        this.mLivePlayer = mLivePlayer
        mLivePlayer.setRenderView(binding.txPlay)

        trtcCloud = TRTCCloud.sharedInstance(this)
        val activity = this
        binding.btGk.setOnClickListener {
            val intent = Intent(activity, NewLiveGkType1Activity::class.java)
            activity.startActivityForResult(intent, 1000)
        }
        binding.btJs.setOnClickListener {
            activity.mLivePlayer.stopPlay()
        }
        binding.btCreate.setOnClickListener {
            var groupInfo = V2TIMGroupInfo()
            groupInfo.groupName = "直播群"
            groupInfo.groupType = "AVChatRoom"
            groupInfo.introduction="测试直播群"
            // An empty member list is passed, so the group is created without adding any members.
            V2TIMManager.getGroupManager().createGroup(groupInfo,ArrayList<V2TIMCreateGroupMemberInfo>(),object :
                V2TIMValueCallback<String?> {
                override fun onError(code: Int, desc: String) {
                }

                override fun onSuccess(groupID: String?) {
                    // Storing the new ID lets the join and send buttons reach the group without
                    // typing it; a null ID becomes an empty string.
                    this@NewLiveActivity.code=groupID?:""
                    binding.tvNum.text="群号:"+groupID?:""
                }
            })
        }
        binding.btKaibo.setOnClickListener {
            val intent = Intent(activity, NewLivekaiboActivity::class.java)
            activity.startActivityForResult(intent, 1000)
        }
        binding.btIn.setOnClickListener {
            // A typed code takes priority and the stored one is the fallback. For example, after
            // creating a group with the field left empty, the new group's ID is joined.
            code=if (binding.etCode.text.isNullOrEmpty()) code else binding.etCode.text.toString()
            V2TIMManager.getInstance().joinGroup(code,"message",object :V2TIMCallback{
                override fun onSuccess() {
                    binding.tvGroupStatus.text="已加入"
                }

                override fun onError(code: Int, desc: String?) {
                }

            })
        }
        binding.btSend.setOnClickListener {
            V2TIMManager.getInstance().sendGroupTextMessage(binding.edMsg.text.toString(),code,V2TIMMessage.V2TIM_PRIORITY_NORMAL,object :V2TIMValueCallback<V2TIMMessage?>{
                override fun onError(code: Int, desc: String?) {
                }

                override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                    toast("发送成功")
                }
            })
        }
        MessageNotificationUtil.addNewMsgListener(msgLin)
    }
    var code="";
    var msg=""
    override fun onDestroy() {
        super.onDestroy()
        MessageNotificationUtil.removeNewMsgListener(msgLin)
    }
    /**
     * The same instance goes to add and remove, so the removal in onDestroy matches the
     * registration.
     */
    val msgLin= MessageNotificationUtil.NewMsgLis {


    }
}
