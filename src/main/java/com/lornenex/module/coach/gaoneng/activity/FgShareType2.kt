/*
 * Builds a shareable coach card inside a fragment and sends a snapshot of it to social platforms,
 * the gallery or a system share sheet. bindUserInfo fills the card's views from a
 * UserCoachPersonalRsp, keeps its share_data in shareData and only then wires the system-share
 * button. Every action first asks the host CoachGnShareActivity for storage permission, and the
 * work runs in that callback. Most actions capture the shareContent view as a bitmap at that
 * moment and pass it to ShareUtils with shareData's desc, so shares made before bindUserInfo carry
 * an unfilled card and a single-space caption.
 */
package com.lornenex.module.coach.gaoneng.activity

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.core.content.FileProvider
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.moments.WechatMoments
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.requestStoragePermission
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.load
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.scanner.scan.encode.QrCodeUtil
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.FragmentGnShareType2Binding
import com.lornenex.sporteducation.utils.ShareUtils
import com.alranex.utils.PicUtils
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.wildma.idcardcamera.utils.ImageUtils
import java.io.File

/**
 * Must be hosted by CoachGnShareActivity, because every share action casts activity to it and
 * would throw a ClassCastException otherwise.
 */
class FgShareType2 :
    BaseDataBindFragment<FragmentGnShareType2Binding, CoachGnShareActivityView, CoachGnShareActivityPresenter>() {
    /**
     * Set only by bindUserInfo and stays null until that call, which the caption fallbacks and
     * shareToDefault depend on.
     */
    var shareData: ShareBean? = null
        private set
    private var imageDisplay = ""
    override fun getLayoutResId(): Int = R.layout.fragment_gn_share_type2

    /**
     * Wires five platform buttons and the save button up front; shareSystem is left out and is
     * only wired in bindUserInfo.
     */
    override fun initViews() {
        super.initViews()
        binding?.apply {
            shareWechat.setOnClickListener {
                shareToDefault(this, it)
            }
            shareWechatMoments.setOnClickListener {
                shareToWeChatMoments(this, it)
            }
            shareSinaWeibo.setOnClickListener {
                shareToSinaWeibo(this, it)
            }
            shareQq.setOnClickListener {
                shareToQq(this, it)
            }
            shareQzone.setOnClickListener {
                shareToQZone(this, it)

            }
            shareSave.setOnClickListener {
                saveImage(this, it)
            }
        }

    }



    override fun createPresenter() {
        presenter = CoachGnShareActivityPresenter()
    }

    /**
     * The bitmap is captured from the card shareContent inside the permission callback, so it shows the card as
     * rendered when permission is granted.
     */
    private fun shareToQZone(it: FragmentGnShareType2Binding, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            ShareUtils.shareBitmap(
                context,
                PicUtils.viewSaveToImage(it.shareContent),
                QZone.NAME,
                shareData?.desc ?: " "
            )
        }

    }



    /**
     * The toast is shown right after saveBitmapToGallery returns, with no check of what that call
     * produced.
     */
    private fun saveImage(it: FragmentGnShareType2Binding, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            ShareUtils.saveBitmapToGallery(
                context,
                PicUtils.viewSaveToImage(it.shareContent)
            )
            ToastUtil.toastShortMessage("保存成功")
        }
    }

    /**
     * Unlike the other actions, this one passes the whole ShareBean to ShareUtils.showShareDialog
     * rather than a card bitmap.
     */
    private fun shareToDefault(it: FragmentGnShareType2Binding, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            // Uses a snapshot of the avatar view imgTouxiang as the thumbnail. If shareData is null, nothing
            // is set and ShareUtils.showShareDialog receives null.
            shareData?.thum = PicUtils.viewSaveToImage(it.imgTouxiang)
            ShareUtils.showShareDialog(
                context,
                shareData
            )
        }


    }

    /**
     * Shares a JPEG file through an ACTION_SEND chooser instead of ShareUtils; reachable only
     * after bindUserInfo has set this listener.
     */
    private fun shareBySystem(it: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            // Builds a unique name from the clock, for example cacheDir/CSEA/1700000000000.jpg, so
            // repeated shares do not overwrite each other.
            val filePath: String =
                "${requireActivity().cacheDir}${File.separator}CSEA${File.separator}${System.currentTimeMillis()}.jpg"
            // Renders the card shareContent through the 8888 variant and writes it as JPEG to filePath before the
            // intent references it.
            ImageUtils.save(PicUtils.viewSaveToImage8888(binding.shareContent), filePath, Bitmap.CompressFormat.JPEG)
            val share: Intent = Intent(Intent.ACTION_SEND)
            // The content URI uses the authority packageName + ".fileprovider", so the app's
            // FileProvider must be declared with that authority and be able to serve this cache
            // path.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireActivity(), requireActivity().packageName + ".fileprovider", File(filePath)))
            // Without this flag the receiving app could not open the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.type = "image/*"
            startActivity(Intent.createChooser(share, "发送短信"))
        }
    }

    private fun shareToWeChatMoments(it: FragmentGnShareType2Binding, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            // Same flow as shareToQZone; only the platform name differs.
            ShareUtils.shareBitmap(
                context,
                PicUtils.viewSaveToImage(it.shareContent),
                WechatMoments.NAME,
                shareData?.desc ?: " "
            )
        }


    }

    private fun shareToSinaWeibo(it: FragmentGnShareType2Binding, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            ShareUtils.shareBitmap(
                context,
                PicUtils.viewSaveToImage(it.shareContent),
                SinaWeibo.NAME,
                shareData?.desc ?: " "
            )
        }


    }

    private fun shareToQq(it: FragmentGnShareType2Binding, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            ShareUtils.shareBitmap(
                context,
                PicUtils.viewSaveToImage(it.shareContent),
                QQ.NAME,
                shareData?.desc ?: " "
            )
        }


    }

    /**
     * Must be called after the binding exists and while the fragment is attached, since it reads
     * binding directly and context!! throws when detached.
     */
    fun bindUserInfo(rep: UserCoachPersonalRsp) {

        shareData = rep.share_data
        // If user_data is null, none of the card views or the QR code are filled, but shareData is
        // still stored and the system-share button is still wired.
        rep.user_data?.apply {
            imageDisplay = this.image_display ?: ""
            val topview = binding.imgTouxiang
            topview.load(this.image_display)
            binding.tvName.text = this.realname
            val imglevel = binding.imgLevel
            imglevel.load(this.level_pic)
            binding.tvCertificate.text = certificate_name
            val scan = binding.scan
            // Encodes share_data's link as a QR bitmap sized to 60 dp in pixels, so the code on
            // the card matches the link being shared.
            scan.load(
                QrCodeUtil.createQRCodeNotMag(
                    rep.share_data?.link,
                    context!!.dpToPx(60)
                )
            )
        }
        binding.shareSystem.setOnClickListener {
            shareBySystem(it)
        }
    }
}
