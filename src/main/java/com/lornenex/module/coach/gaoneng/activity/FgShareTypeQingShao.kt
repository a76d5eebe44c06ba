/*
 * Loads one saved star card and offers ways to share its picture. initViews watches
 * presenter.starCardData and shows user_star_pic in imgCard, then asks the presenter for the card
 * named by the host's extras. Every button snapshots the shareContent view into a bitmap inside
 * requestStoragePermission's callback. That bitmap then goes to a ShareUtils platform share, to
 * the gallery, or to a cached JPEG sent through the system chooser. The platform share also reads
 * presenter.share for its text, so that text depends on what the presenter has loaded by click
 * time.
 */
package com.lornenex.module.coach.gaoneng.activity

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.lornenex.baselib.requestStoragePermission
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.load
import com.lornenex.module.new_jineng.NewShaoNianAddCardPresenter
import com.lornenex.module.new_jineng.NewShaoNianAddCardView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.FragmentGnShareTypeQingshaoBinding
import com.lornenex.sporteducation.utils.ShareUtils
import com.alranex.utils.PicUtils
import com.wildma.idcardcamera.utils.ImageUtils
import java.io.File

/**
 * Share page of a teenager sport card. The host (QingShaoShareActivity) is started with the
 * card's source, source_id and star_id; the card saved for that star is loaded here and its
 * picture shared as an image.
 */
class FgShareTypeQingShao :
    BaseDataBindFragment<FragmentGnShareTypeQingshaoBinding, NewShaoNianAddCardView, NewShaoNianAddCardPresenter>(),
    NewShaoNianAddCardView {

    override fun getLayoutResId(): Int = R.layout.fragment_gn_share_type_qingshao

    override fun createPresenter() {
        presenter = NewShaoNianAddCardPresenter()
    }

    override fun initViews() {
        super.initViews()
        val intent = requireActivity().intent
        // Null values are skipped, so the picture already shown stays; the observer follows the
        // view's lifecycle, not the fragment's.
        presenter.starCardData.observe(viewLifecycleOwner) {
            it?.also { card -> binding.imgCard.load(card.user_star_pic) }
        }
        // A missing extra becomes an empty string, so the request is still made with blank fields
        // rather than failing on null.
        presenter.loadCardInfo(
            intent.getStringExtra("source").orEmpty(),
            intent.getStringExtra("source_id").orEmpty(),
            intent.getStringExtra("star_id").orEmpty()
        )
        binding.apply {
            shareWechat.setOnClickListener { shareImage(Wechat.NAME) }
            shareWechatMoments.setOnClickListener { shareImage(WechatMoments.NAME) }
            shareSinaWeibo.setOnClickListener { shareImage(SinaWeibo.NAME) }
            shareQq.setOnClickListener { shareImage(QQ.NAME) }
            shareQzone.setOnClickListener { shareImage(QZone.NAME) }
            shareSave.setOnClickListener { saveImage() }
            shareSystem.setOnClickListener { shareBySystem() }
        }
    }

    /**
     * The card is captured from shareContent at click time; the description comes from the
     * loaded share_data, or " " before it has arrived.
     */
    private fun shareImage(platform: String) {
        // The capture runs inside the callback, so the bitmap shows the view as it looks when the
        // callback runs.
        requireActivity().requestStoragePermission {
            ShareUtils.shareBitmap(
                context,
                PicUtils.viewSaveToImage(binding.shareContent),
                platform,
                presenter.share?.desc ?: " "
            )
        }
    }

    private fun saveImage() {
        requireActivity().requestStoragePermission {
            ShareUtils.saveBitmapToGallery(context, PicUtils.viewSaveToImage(binding.shareContent))
            toast("保存成功")
        }
    }

    private fun shareBySystem() {
        requireActivity().requestStoragePermission {
            // The millisecond timestamp gives each share its own file under cacheDir/CSEA, so an
            // earlier file is not overwritten while a receiver may still read it.
            val filePath =
                "${requireActivity().cacheDir}${File.separator}CSEA${File.separator}${System.currentTimeMillis()}.jpg"
            ImageUtils.save(PicUtils.viewSaveToImage8888(binding.shareContent), filePath, Bitmap.CompressFormat.JPEG)
            val share = Intent(Intent.ACTION_SEND)
            // getUriForFile throws IllegalArgumentException unless a provider with this authority
            // is declared with a path covering this cache file.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireActivity(), requireActivity().packageName + ".fileprovider", File(filePath)))
            // Without this flag the receiving app could not open the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.type = "image/*"
            startActivity(Intent.createChooser(share, "分享"))
        }
    }

    // This page uploads nothing.
    override fun onUploadSuccess() {
    }
}
