/*
 * Renders an achievement share card from JSON intent extras and lets the user export it as an
 * image to social platforms, the gallery or an SMS chooser. initViews parses the extras, draws a
 * QR code from the share link, fills the profile fields, starts an asynchronous background load
 * and calls refreshAllCards, which shows only the card layouts whose ids match the card data.
 * Every share button captures binding.lyContent as a bitmap at the moment of the click. The
 * snapshot contains whatever the card shows at that moment, including the background only if it
 * has already arrived.
 */
package com.lornenex.module.coach.spaceUpdate

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.FileProvider
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.requestStoragePermission
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.module.coach.model.AchievementCardData
import com.lornenex.module.coach.model.CoachRongYuRsp
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.scanner.scan.encode.QrCodeUtil
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.FragmentRongyuShareTypeBinding
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.ShareUtils
import com.alranex.utils.PicUtils
import com.google.gson.Gson
import com.wildma.idcardcamera.utils.ImageUtils
import java.io.File

class CoachRongyuShareActivity :
    BaseDataBindActivity<FragmentRongyuShareTypeBinding, CoachRongyuShareActivityView, CoachRongyuShareActivityPresenter>(),
    CoachRongyuShareActivityView {


    /**
     * Decides which of the five card layouts become visible; it is set once in initViews and read
     * by every refreshTypeNCard.
     */
    private var achievementCard: AchievementCardData? = null
    private var rongYuRsp: CoachRongYuRsp? = null

    private var shareBean: ShareBean? = null

  

    override fun getLayoutResId(): Int {
        return R.layout.fragment_rongyu_share_type
    }

    override fun createPresenter() {
        presenter = CoachRongyuShareActivityPresenter()
    }

    override fun initViews() {
        // Gson returns null for a null JSON string, so a missing "data" or "share" extra leaves
        // the field null and the matching let block below is skipped.
        achievementCard = Gson().fromJson(intent.getStringExtra("data"), AchievementCardData::class.java)
        shareBean = Gson().fromJson(intent.getStringExtra("share"), ShareBean::class.java)
        // "info" is optional; without it the name, intro and avatar views keep what the layout
        // declares.
        if (intent.hasExtra("info")){
            rongYuRsp = Gson().fromJson(intent.getStringExtra("info"), CoachRongYuRsp::class.java)
        }
        shareBean?.let {
            // A null link is encoded as an empty string, and the QR bitmap is 80dp converted to
            // pixels for this screen's density.
            binding.scan.load(QrCodeUtil.createQRCodeNotMag(it.link ?: "", dpToPx(this, 80)))
        }
        rongYuRsp?.let {
            binding.tvName.setText(it.realname)
            binding.tvIntro1.setText(it.intro_1)
            binding.tvIntro2.setText(it.intro_2)
            binding.bPic.load(it.touxiang)
        }
        // 刷新 AchievementCard 显示
        achievementCard?.let {
            it.pic_bg?.let{ url ->
                GlideUtils.preloadBitmap(this,url, object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning true marks the failure as handled, so Glide does not pass it
                        // to the target and lyContent keeps its existing background.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // 在主线程中更新UI
                        runOnUiThread{
                            // Setting the background on lyContent makes the image part of any
                            // later snapshot, because the share buttons capture that same view.
                            binding.lyContent.background = BitmapDrawable(resource)
                        }
                        // Returning true consumes the resource here; the preload target is not
                        // given it.
                        return true
                    }
                })
            }
            // This runs only when the card extra parsed, so with no card all five layouts keep
            // their layout-file visibility.
            refreshAllCards()
        }
        requestStoragePermission {

        }
        binding?.run {
            // Each platform gets a fresh snapshot with the share title as caption, or a single
            // space when the title is missing.
            shareWechat.setOnClickListener {
                ShareUtils.shareBitmap(activity, PicUtils.viewSaveToImage(binding.lyContent), Wechat.NAME,shareBean?.title?:" ")
            }
            shareMoments.setOnClickListener {
                ShareUtils.shareBitmap(activity, PicUtils.viewSaveToImage(binding.lyContent), WechatMoments.NAME,shareBean?.title?:" ")
            }
            shareWeibo.setOnClickListener {
                // Weibo uses the share description, not the title, as its caption.
                ShareUtils.shareBitmap(activity, PicUtils.viewSaveToImage(binding.lyContent), SinaWeibo.NAME,shareBean?.desc?:" ")
            }
            shareQq.setOnClickListener {
                ShareUtils.shareBitmap(activity, PicUtils.viewSaveToImage(binding.lyContent),QQ.NAME,shareBean?.title?:" ")
            }
            shareQzone.setOnClickListener {
                ShareUtils.shareBitmap(activity, PicUtils.viewSaveToImage(binding.lyContent),QZone.NAME,shareBean?.title?:" ")
            }
            shareSave.setOnClickListener {
                // Saving uses the same lyContent snapshot as the share buttons.
                ShareUtils.saveBitmapToGallery(activity, PicUtils.viewSaveToImage(binding.lyContent))
                toast("保存成功")
            }
        }

        binding.shareSms.setOnClickListener {
            // The timestamp file name gives each send its own file under cacheDir/CSEA instead of
            // overwriting an earlier image.
            val path = "$cacheDir${File.separator}CSEA${File.separator}${System.currentTimeMillis()}.jpg"
            ImageUtils.save(PicUtils.viewSaveToImage8888(binding.lyContent), path, Bitmap.CompressFormat.JPEG)
            val intent = Intent(Intent.ACTION_SEND)
            // The app's FileProvider serves the cache file, and the receiver is granted read access.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.fileprovider", File(path)))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setType("image/*")
            // An empty sms_body lets SMS apps that read this extra open with blank message text.
            intent.putExtra("sms_body", "")
            startActivity(Intent.createChooser(intent, "发送短信"))
        }

    }

    override fun getIsDarkFone(): Boolean {
       return false
    }


    /**
     * 刷新第1种卡片类型（one_id="1" 且 two_id="1"）
     */
    fun refreshType1Card() {
        // Each refresh hides its layout first and shows it only on a match, so calling it again
        // clears a stale card.
        binding.lyType1.gone()
        achievementCard?.let {
            // This type tests one_id and two_id rather than show_type, so it can appear together
            // with another type. For example, one_id="1", two_id="1" and show_type="2" show both
            // lyType1 and lyType2.
            if (it.one_id == "1" && it.two_id == "1") {
                binding.lyType1.show()
                binding.imgBg.load(it.pic_center)
            }
        }
    }
    /**
     * 刷新第2种卡片类型（show_type == "2"）
     */
    fun refreshType2Card() {
        binding.lyType2.gone()
        achievementCard?.let {
            if (it.show_type == "2") {
                binding.lyType2.show()
                binding.imgTop.load(it.pic_center)
                binding.imgB1.load(it.pic_bottom)
                binding.imgB2.load(it.pic_bottom_right)
                binding.t2Year.text = it.user_year
                binding.t2Month.text = it.user_month
            }
        }
    }

    /**
     * 刷新第3种卡片类型（show_type == "3"）
     */
    fun refreshType3Card() {
        binding.lyType3.gone()
        achievementCard?.let {
            if (it.show_type == "3") {
                binding.lyType3.show()
                binding.t3Bg.load(it.pic_center)
                binding.t3Logo.load(it.pic_bottom)
                binding.t3Name.text = it.name
                binding.t3Year.text = it.user_year
            }
        }
    }

    /**
     * 刷新第4种卡片类型（show_type == "4"）
     */
    fun refreshType4Card() {
        binding.lyType4.gone()
        achievementCard?.let {
            if (it.show_type == "4") {
                binding.lyType4.show()
                binding.t4Bg.load(it.pic_center)
                // The name carries literal backslash-n pairs, which are turned into real line
                // breaks. For example, the text A\nB becomes two lines, A and B.
                binding.t4Name.text = it.name.replace("\\n","\n")
                // Year and month are joined with no separator, so any separator must come from the
                // data itself.
                binding.t4Date.text = it.user_year + it.user_month
            }
        }
    }

    /**
     * 刷新第5种卡片类型（show_type == "5"）
     */
    fun refreshType5Card() {
        binding.lyType5.gone()
        achievementCard?.let {
            if (it.show_type == "5") {
                binding.lyType5.show()
                binding.t5Bg.load(it.pic_center)
                binding.t5Name.text = it.name.replace("\\n","\n")
                binding.t5Date.text = it.user_year + it.user_month
            }
        }
    }

    /**
     * 刷新所有卡片类型
     */
    fun refreshAllCards() {
        // Order does not matter, because each refresh touches only its own layout.
        refreshType1Card()
        refreshType2Card()
        refreshType3Card()
        refreshType4Card()
        refreshType5Card()
    }
}
