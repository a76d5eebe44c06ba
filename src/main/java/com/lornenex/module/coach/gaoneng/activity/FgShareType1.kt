/*
 * Renders a coach's share card and exports it as an image. Each button first asks the hosting
 * CoachGnShareActivity for storage permission, then snapshots the shareContent view into a bitmap.
 * That bitmap is either sent to a platform through ShareUtils, saved to the gallery, or written to
 * a cache file for the system share sheet. setPage must run with the coach response before
 * sharing: it stores share_data, fills the header, background and QR code, and wires the
 * system-share button.
 */
package com.lornenex.module.coach.gaoneng.activity

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.moments.WechatMoments
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.requestStoragePermission
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.module.coach.ui.activity.getTopView
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.scanner.scan.encode.QrCodeUtil
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.FragmentGnShareType1Binding
import com.lornenex.sporteducation.utils.ShareUtils
import com.alranex.utils.PicUtils
import com.wildma.idcardcamera.utils.ImageUtils
import java.io.File

class FgShareType1 : BaseDataBindFragment<FragmentGnShareType1Binding, CoachGnShareActivityView, CoachGnShareActivityPresenter>() {
    /**
     * Set only by setPage, so it stays null until then; the mini-program share also writes its
     * thum bitmap into this same object.
     */
    var shareBean: ShareBean? = null
        private set

    override fun getLayoutResId(): Int {
        return R.layout.fragment_gn_share_type1
    }

    override fun createPresenter() {
        presenter = CoachGnShareActivityPresenter()
    }

    override fun initViews() {
        super.initViews()
        // When binding is null no listeners are attached. Each handler receives the binding from
        // here rather than reading it again.
        binding?.apply {
            shareGeneral.setOnClickListener { onShareGeneral(this, it) }
            shareWechatMoments.setOnClickListener { onShareWechatMoments(this, it) }
            shareWeibo.setOnClickListener { onShareWeibo(this, it) }
            shareQq.setOnClickListener { onShareQq(this, it) }
            shareQzone.setOnClickListener { onShareQzone(this, it) }
            saveImage.setOnClickListener { onSaveImage(this, it) }
        }
    }

    /**
     * 分享QQ空间
     */
    private fun onShareQzone(binding: FragmentGnShareType1Binding, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            // The view is captured again on every tap, so the shared image matches what is shown
            // at that moment; the text is a single space.
            ShareUtils.shareBitmap(context, PicUtils.viewSaveToImage(binding.shareContent), QZone.NAME, " ")
        }
    }

    /**
     * 保存图片
     */
    private fun onSaveImage(binding: FragmentGnShareType1Binding, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            // The toast follows the save call without checking any result from it.
            val bitmap = PicUtils.viewSaveToImage(binding.shareContent)
            ShareUtils.saveBitmapToGallery(context, bitmap)
            toast("保存成功")
        }

    }


    /**
     * 分享小程序
     */
    private fun onShareGeneral(binding: FragmentGnShareType1Binding, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            // With a null shareBean the safe call skips the thumbnail and shareMiniProgram
            // receives null.
            shareBean?.thum = PicUtils.viewSaveToImage(binding.shareContent)
            ShareUtils.shareMiniProgram(context, shareBean)
        }

    }

    /**
     * 系統菜單
     */
    private fun onShareSystem(view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            // Builds cacheDir/CSEA/<millis>.jpg, so each share writes a new file instead of
            // overwriting the previous one.
            val fileName =
                requireActivity().cacheDir.toString() + File.separator + "CSEA" + File.separator + System.currentTimeMillis() + ".jpg"
            ImageUtils.save(
                PicUtils.viewSaveToImage(binding.shareContent), fileName,
                Bitmap.CompressFormat.JPEG
            )
            val textIntent = Intent(Intent.ACTION_SEND)
            // getUriForFile throws IllegalArgumentException unless this file lies under a path
            // configured for the packageName + ".fileprovider" authority.
            textIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireActivity(), requireActivity().packageName + ".fileprovider", File(fileName)))
            // Without this grant the receiving app cannot open the content URI.
            textIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            textIntent.type = "image/*"
            startActivity(Intent.createChooser(textIntent, "发送短信"))
        }

    }

    /**
     * 分享微信朋友圈
     */
    private fun onShareWechatMoments(
        binding: FragmentGnShareType1Binding,
        view: View
    ) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            ShareUtils.shareBitmap(context,
                PicUtils.viewSaveToImage(binding.shareContent),
                WechatMoments.NAME, " ")
        }
    }

    /**
     * 分享微博
     */
    private fun onShareWeibo(binding: FragmentGnShareType1Binding, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            ShareUtils.shareBitmap(
                context,
                PicUtils.viewSaveToImage(binding.shareContent),
                SinaWeibo.NAME,
                shareBean?.getDesc() ?: ""
            )
        }


    }

    /**
     * 分享QQ
     */
    private fun onShareQq(binding: FragmentGnShareType1Binding, view: View) {
        (activity as CoachGnShareActivity).requestStoragePermission {
            ShareUtils.shareBitmap(context, PicUtils.viewSaveToImage(binding.shareContent), QQ.NAME, " ")
        }
    }


    /**
     * Uses requireActivity and context!!, so it throws if called while the fragment is detached.
     */
    fun setPage(rep: UserCoachPersonalRsp, touid: String) {
        shareBean = rep.share_data
        // Fills the coachInfo header from rep, picking level_pic through the lambda; the initview
        // callback replaces the coach_vip_bg image with the professional-coach top background.
        getTopView(
            rep,
            requireActivity(),
            binding.coachInfo,
            touid,
            { it.level_pic },
            false,
            initview = {
                it.findViewById<ImageView>(R.id.coach_vip_bg).setImageResource(R.drawable.ic_coach_zhuanyejiaolian_topbg)
            },
            false)
        // Runs after getTopView, so this visibility is the one that ends up applied to
        // coach_vip_bg.
        binding.coachInfo.findViewById<View>(R.id.coach_vip_bg)?.show()

        // Only status "2" swaps the background; any other value, or null user_data, keeps the
        // layout default.
        if (rep.user_data?.in_yx_status == "2") {
            binding.shareBackground.setBackgroundResource(R.drawable.ic_coach_zhuanyejiaolian_bg)
        }
        rep.user_data?.let {

            // The QR encodes share_data.link at 60dp converted to pixels, yet it is drawn only
            // when user_data is non-null.
            binding.scan.load(
                QrCodeUtil.createQRCodeNotMag(
                    rep.share_data?.link,
                    context!!.dpToPx(60)
                )
            )

        }

        // Wired here instead of in initViews, so system share does nothing until page data has
        // been loaded.
        binding.shareSystem.setOnClickListener {
            onShareSystem(it)
        }
    }

}
