/*
 * Shows a share card built from a coach profile response and wires each share button to its
 * target. bindData reads share_data; when it is null, nothing is shown and no button gets a
 * listener. All buttons receive the same ShareBean instance. Every action except copying the link
 * first goes through the host activity's storage permission request, which is why the host must be
 * a CoachGnShareActivity, and then either ShareUtils or an SMS intent runs.
 */
package com.lornenex.module.coach.gaoneng.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.requestStoragePermission
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.load
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.module.coach.ui.activity.bitmap
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.FragmentGnShareType3Binding
import com.lornenex.sporteducation.utils.ShareUtils

class FgShareType3 : BaseDataBindFragment<FragmentGnShareType3Binding, CoachGnShareActivityView, CoachGnShareActivityPresenter>() {
    override fun createPresenter() {
        presenter = CoachGnShareActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_gn_share_type3
    }

    override fun initViews() {
        super.initViews()
    }

    /**
     * Fills the avatar, title and description, then attaches the click listeners. Calling it again
     * replaces each listener with one that holds the new ShareBean.
     */
    fun bindData(rep: UserCoachPersonalRsp) {
        rep.share_data?.let {
            binding.imgTouxiang.load(it.imgUrl)
            binding.tvTitle.text = it.title
            binding.tvDesc.text = it.desc
            // The image comes from the saved page bitmap, not from a URL in the ShareBean.
            binding.imgBitmap.setImageBitmap(bitmap)
            // Inside these click lambdas, it still refers to the ShareBean from the outer let,
            // because each lambda names its own parameter view.
            binding.shareCopyLink.setOnClickListener({ view -> copyShareLink(this, it, view) })
            binding?.let { shareBinding ->
                shareBinding.shareWechat.setOnClickListener({ view -> shareToWechat(this, it, view) })
                shareBinding.shareWechatMoments.setOnClickListener({ view -> shareToWechatMoments(this, it, view) })
                shareBinding.shareSinaWeibo.setOnClickListener({ view -> shareToSinaWeibo(this, it, view) })
                shareBinding.shareQq.setOnClickListener({ view -> shareToQQ(this, it, view) })
                shareBinding.shareQzone.setOnClickListener({ view -> shareToQZone(this, it, view) })
            }
            binding.shareSms.setOnClickListener({ view -> shareBySms(this, it, view) })
        }
    }

    /**
     * 短信分享
     */
    private fun shareBySms(fgShareType3: FgShareType3, it: ShareBean, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            // The smsto: URI carries no recipient, so the SMS app opens with only the message body
            // filled in with the share link.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
            intent.putExtra("sms_body", it.link)
            startActivity(intent)
        }
    }

    /**
     * 复制分享连接
     */
    private fun copyShareLink(fgShareType3: FgShareType3, it: ShareBean, view: View) {
        // The !! throws if the fragment is no longer attached to a context when the button is
        // tapped.
        val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", it.link)
        clipboard.setPrimaryClip(clip)
        toast("复制成功")
    }

    /**
     * 分享到微信好友
     */
    private fun shareToWechat(fgShareType3: FgShareType3, it: ShareBean, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            // This clears the thumbnail on the shared ShareBean itself. Any later share from this
            // card, such as Moments or QQ, therefore also runs without a thumbnail until bindData
            // is called again.
            it.thum = null
            ShareUtils.shareToPlatform(context, it, Wechat.NAME)
        }
    }

    /**
     * 分享到微信朋友圈
     */
    private fun shareToWechatMoments(fgShareType3: FgShareType3, it: ShareBean, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            // Unlike the friends share, the thumbnail is passed on as it is, unless an earlier
            // WeChat friends share has already cleared it.
            ShareUtils.shareToPlatform(context, it, WechatMoments.NAME)
        }
    }

    /**
     * 分享到新浪微博
     */
    private fun shareToSinaWeibo(fgShareType3: FgShareType3, it: ShareBean, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            ShareUtils.shareToPlatform(context, it, SinaWeibo.NAME)
        }
    }

    /**
     * 分享到QQ好友
     */
    private fun shareToQQ(fgShareType3: FgShareType3, it: ShareBean, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            ShareUtils.shareToPlatform(context, it, QQ.NAME)
        }
    }


    /**
     * 分享到QQ空间
     */
    private fun shareToQZone(fgShareType3: FgShareType3, it: ShareBean, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            ShareUtils.shareToPlatform(context, it, QZone.NAME)
        }
    }
}
