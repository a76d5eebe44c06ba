/*
 * Shows a card for the source and source_id passed in the intent, lets the user put their own
 * photo on it, then saves the rendered card as a JPEG and uploads it. initViews asks the presenter
 * to load the card, and each value it posts to starCardData fills the card views through
 * bindCardData. Choosing a photo sets presenter.userPic and reveals llBts. Saving takes a snapshot
 * of the card, and the upload runs only once a photo has been chosen. onUploadSuccess closes this
 * screen and opens the share screen with the presenter's source, sourceId and starId.
 */
package com.lornenex.module.new_jineng

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.LinearLayout
import com.lornenex.baselib.requestPhotoPermission
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.dpToPx
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.coach.gaoneng.activity.QingShaoShareActivity
import com.lornenex.module.coach.ui.activity.dpToPx as coachDpToPx
import com.lornenex.module.new_jineng.bean.NewShaoNianCardInbean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcShaonianAddcardBinding
import com.lornenex.sporteducation.utils.GlideUtils
import com.alranex.utils.PicUtils
import com.wildma.idcardcamera.utils.ImageUtils
import java.io.File

class NewShaoNianAddCard : BaseDataBindActivity<AcShaonianAddcardBinding, NewShaoNianAddCardView, NewShaoNianAddCardPresenter>(),
    NewShaoNianAddCardView {
    override fun createPresenter() {
        presenter = NewShaoNianAddCardPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_shaonian_addcard
    }

    override fun initViews() {
        // Missing extras become empty strings, so the presenter never receives null ids.
        val source = intent.getStringExtra("source").orEmpty()
        val sourceId = intent.getStringExtra("source_id").orEmpty()
        presenter.loadCardInfo(source, sourceId)
        binding.imgChange.setOnClickListener {
            pickPhoto()
        }
        binding.imgSave.setOnClickListener {
            // Each save writes a new cache file named by the current time in milliseconds, such as
            // <cacheDir>/<millis>.jpg.
            val filePath = StringBuffer()
                .append(this@NewShaoNianAddCard.cacheDir.absolutePath)
                .append(File.separator)
                .append(System.currentTimeMillis())
                .append(".jpg")
                .toString()
            // The snapshot captures lyCard exactly as it is drawn, so the card data and the chosen
            // photo must already be shown. The file is written even when the upload below is
            // skipped.
            val bitmap = PicUtils.viewSaveToImage8888(binding.lyCard.root)
            ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG)
            uploadCardImage(filePath)
        }
        // A null value is ignored, so the card keeps its earlier content.
        presenter.starCardData.observe(this) {
            it?.also {
                bindCardData(it)
            }
        }
        // If a font asset fails to load, the exception stops the fonts that follow, but the ones
        // already applied stay.
        try {
            val face_songti: Typeface =
                Typeface.createFromAsset(assets, "sihang.otf")
            binding.lyCard.tvCseaName.typeface = face_songti
            val typeface = Typeface.createFromAsset(assets, "rouxiajiao.otf")
            binding.lyCard.tvRealname.typeface = typeface
            binding.lyCard.tvAge.typeface = typeface
            binding.lyCard.tvItem.typeface = typeface
            binding.lyCard.tvJgRealname.typeface = typeface
            binding.lyCard.tvStarNumber.typeface = typeface
            binding.lyCard.tvName.typeface = typeface
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }


    private fun bindCardData(cardData: NewShaoNianCardInbean.StarCardData) {
        binding.imgContextBg.load(cardData.one)
        binding.lyCard.imgType.load(cardData.item_pic)
        binding.lyCard.tvName.text = cardData.name
        binding.lyCard.imgTop.load(cardData.five)
        GlideUtils.loadBackground(activity, cardData.four, binding.lyCard.cardBg)
        binding.lyCard.imgPhotobg.load(cardData.six)
        // With no stored user photo, a placeholder is shown and tapping it opens the picker. With
        // a stored photo, the image cannot be tapped.
        if (cardData.user_pic.isNullOrEmpty()) {
            binding.lyCard.imgPic.load(cardData.three)
            binding.lyCard.imgPic.setOnClickListener {
                pickPhoto()
            }
        } else {
            binding.lyCard.imgPic.load(cardData.user_pic)
        }
        binding.lyCard.imgCenter.load(cardData.seven)
        binding.lyCard.imgScanBg.load(cardData.eight)
        binding.lyCard.imgScan.load(cardData.erweima_url)
        binding.lyCard.imgcsea.load(cardData.csea_url)
        binding.lyCard.imgmedo.load(cardData.medo_url)

        binding.lyCard.tvRealname.text = cardData.realname
        binding.lyCard.tvAge.text = cardData.age
        binding.lyCard.tvItem.text = cardData.item
        binding.lyCard.tvJgRealname.text = cardData.jg_realname
        binding.lyCard.tvStarNumber.text = cardData.user_star_number
        binding.lyCard.tvCseaName.text = cardData.csea_name
        // rank is a string. A null rank gives no stars, and "3" gives three 17dp star icons with
        // 5dp between them.
        val startPicNum: Int = cardData.rank?.toInt()?:0
        for (i in 0 until startPicNum) {
            val imageView = ImageView(activity)
            val params = LinearLayout.LayoutParams(dpToPx(17), dpToPx(17))
            params.marginEnd = dpToPx(5)
            imageView.layoutParams = params
            imageView.load(cardData.nine)
            binding.lyCard.llStars.addView(imageView)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick with no data returns here and leaves the card unchanged.
        if (data == null) return
        val resultArrays = TakePhotoUtils.photosFileActiviResult(resultCode, requestCode, data)
            ?: return
        // A compressed result wins. Otherwise the Android Q path or the crop path is used,
        // depending on the platform.
        val path = if (resultArrays[0].isCompressed) {
            resultArrays[0].compressPath
        } else {
            if (TakePhotoUtils.isAndroidQ) {
                resultArrays[0].androidQToPath
            } else {
                resultArrays[0].cutPath
            }
        }
        val userPicFile = File(path)
        presenter.userPic = userPicFile
        binding.lyCard.imgPic.load(presenter.userPic?.absolutePath)
        // Once a photo is chosen, tapping it no longer opens the picker
        binding.lyCard.imgPic.setOnClickListener {
        }
        // The button row appears only after a photo has been chosen.
        binding.llBts.show()


    }

    fun pickPhoto() {
        requestPhotoPermission {
            // This runs only after the permission callback. It picks a single cropped image with a
            // 1:1 aspect ratio (both sides coachDpToPx(200)) and excludes video.
            TakePhotoUtils.setEnableCrop(true)
                .setSinglePickImageOrVideoType(true)
                .setWithAspectRatio(coachDpToPx(200), coachDpToPx(200))
                .notVideo()
                .showDialog(this)
        }
    }


    private fun uploadCardImage(imagePath: String) {
        // Without a chosen photo, tapping save writes the snapshot but uploads nothing and stays
        // on this screen.
        if (presenter.userPic != null) {
            presenter.starPic = File(imagePath)
            presenter.uploadPic()
        }
    }

    override fun onUploadSuccess() {
        // finish() is called first, but the presenter fields read below are still set, so the
        // share screen gets the ids for the uploaded card.
        finish()
        val intent = Intent(this, QingShaoShareActivity::class.java)
        intent.putExtra("source", presenter.source)
        intent.putExtra("source_id", presenter.sourceId)
        intent.putExtra("star_id", presenter.starId)
        startActivityForResult(intent, 1000)
    }
}
