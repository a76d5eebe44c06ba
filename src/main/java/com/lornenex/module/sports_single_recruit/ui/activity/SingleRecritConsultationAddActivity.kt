/*
 * Lets the user write a question to the uid passed as TOUID, attach pictures and submit it.
 * initViews reads that extra, sets up the picture grid and title bar, then asks the presenter for
 * tips and banner ads, which onAddInfoLoaded shows. Pictures picked through the TakePhotoUtils
 * dialog come back in onActivityResult. There each is converted to JPG and uploaded, while
 * pickedMedia keeps the grid order and picUrls collects finished URLs. The right title button
 * builds params from those URLs and the text for consultAddAction. onRefreshDone then posts a
 * QuestionData event and closes the screen, and hideProgress3 also closes it.
 */
package com.lornenex.module.sports_single_recruit.ui.activity

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.FullyGridLayoutManager
import com.lornenex.common.adapter.GridImageAdapter
import com.lornenex.baselib.utils.pic_select.custom.PicUtils
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.module.sports_single_recruit.model.QuestionData
import com.lornenex.module.sports_single_recruit.model.SportsSingleAddInfoRsp
import com.lornenex.module.sports_single_recruit.presenter.SportsSingleRecritNetPresenter
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritNetView
import com.lornenex.module.user_space.presenter.OrgSpacePresenter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.android.synthetic.main.activity_single_recrit_consultation_add.*
import org.greenrobot.eventbus.EventBus

/**
 * description 单招提问添加
 *
 */
class SingleRecritConsultationAddActivity :
    RootActivity<SportsSingleRecritNetView, SportsSingleRecritNetPresenter>(),
    SportsSingleRecritNetView {

    /**
     * Stays null when picList is null, so every later picAdapter?. call does nothing.
     */
    private var picAdapter: GridImageAdapter? = null;
    /**
     * Picks androidQToPath over cutPath for uncompressed picks in onActivityResult.
     */
    private val isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    /**
     * Holds the server URL of each picked picture, set when its own upload succeeds.
     */
    private val picUrls: MutableMap<LocalMedia, String> = HashMap()
    /**
     * The pictures shown in the grid, in its order; each pick is added to them.
     */
    private val pickedMedia: MutableList<LocalMedia> = ArrayList()
    /**
     * Reused on every submit; each tap overwrites the same four keys, so no stale entries pile up.
     */
    private val params: MutableMap<String, String> = LinkedHashMap()
    private var picsText = ""
    /**
     * Empty when the TOUID extra is missing, and then sent as an empty to_uid.
     */
    private var toUid=""
    private val mOrgSpacePresenter by lazy { OrgSpacePresenter() }

    /**
     * Opens the picker dialog for images only, with cropping turned off.
     */
    private val addPicListener: GridImageAdapter.onAddPicClickListener =
        GridImageAdapter.onAddPicClickListener {
            TakePhotoUtils.setEnableCrop(false).setWithAspectRatio(107, 80)
                .setOpenGallery(PictureMimeType.ofImage()).showDialog(this)
        }

    override fun createPresenter() {
        presenter = SportsSingleRecritNetPresenter()
    }

    override fun onUpdatePicSuccess(pic: String) {
        super.onUpdatePicSuccess(pic)
    }

    override fun getLayoutResId(): Int = R.layout.activity_single_recrit_consultation_add
    /**
     * toUid must be read before any submit can happen, and requestConsultInfo runs last because
     * its reply writes into views that must exist by then.
     */
    override fun initViews() {
        toUid =intent.getStringExtra("TOUID")?:""
        defaultImmersionBar()
        initView()
        initListener()
        requestConsultInfo()
    }

    private fun initListener() {
        addTitle.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {
                if (TextUtils.isEmpty(etContent.text.toString().trim())) {
                    toast("请输入提问内容")
                    return
                }
                // Reset before building, or repeated taps would append the URLs again. Only the
                // uploaded pictures still in the grid count, in grid order. For ["a","b"] the loop
                // gives "a,b," and the trim leaves "a,b"; no URLs gives "".
                picsText = ""
                for (media in pickedMedia) {
                    picUrls[media]?.let { picsText += "$it," }
                }
                params["pic"] = if (!TextUtils.isEmpty(picsText)) picsText.trimEnd(',') else ""
                params["uid"] = SPUtils.getUid()
                params["to_uid"] = toUid
                params["question_content"] = etContent.text.toString().trim()
                // Pictures whose upload has not finished yet are left out of pic, since they have
                // no entry in picUrls.
                presenter.consultAddAction(true, params)
            }

            override fun onTitleClick(v: View?) {
            }
        })
    }

    /**
     * 初始化图片添加列表
     */
    private fun initView() {
        // The grid is laid out three items per row by the manager below.
        picList?.let {
            picAdapter = GridImageAdapter(this, addPicListener).apply {
                setSelectMax(3)
            }
            it.layoutManager = FullyGridLayoutManager(
                this@SingleRecritConsultationAddActivity,
                3,
                GridLayoutManager.VERTICAL,
                false
            )
            it.adapter = picAdapter
            // An out-of-range position makes removeAt throw before picUrls.remove runs, so both
            // collections stay unchanged and only the stack trace is printed.
            picAdapter?.setOnItemDeleteClickListener { position ->
                try {
                    // The position comes from the grid, whose pictures pickedMedia mirrors; the
                    // picture's URL goes with it.
                    picUrls.remove(pickedMedia.removeAt(position))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 请求添加信息
     */
    private fun requestConsultInfo() {
        // This local map hides the field, so the submit params are not touched by this request.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["uid"] = SPUtils.getUid()
        presenter.consultAddInfo(true, params)
    }

    override fun onAddInfoLoaded(rsp: SportsSingleAddInfoRsp) {
        super.onAddInfoLoaded(rsp)
        // Null tip fields show as empty text. Literal backslash-n pairs in the content become real
        // line breaks.
        tvTips.text = rsp.tips_title ?: ""
        tvTipsContent.text = (rsp.tips_content ?: "").replace("\\n", "\n")
        if (!rsp.bottom_ad_data.isNullOrEmpty()) {
            val banner = bottomBanner
            banner.visibility = View.VISIBLE
            rsp.bottom_ad_data?.let {
                try {
                    val layoutParams = bottomBanner.layoutParams as ConstraintLayout.LayoutParams
                    // The ratio comes from the first ad only. Width 750 and height 200 give
                    // "750:200". If the cast fails, the error is logged and the banner keeps its
                    // current layout.
                    layoutParams.dimensionRatio = "${it[0].ad_pic_width}:${it[0].ad_pic_height}"
                    bottomBanner.layoutParams = layoutParams
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("SingleRecritConsultationAddActivity", "图片宽高比例异常:" + e.message)
                }
                banner.setBannerData(it)
                // Images and clicks index the same ad list by the banner position.
                banner.loadImage { _, _, view, position ->
                    GlideUtils.loadImage(banner.context, it[position].ad_pic, view as ImageView)
                }
                banner.setOnItemClickListener { _, _, _, position ->
                    FocusLink.handleAction(
                        banner.context,
                        it[position].ad_go_action,
                        it[position].ad_go_action_id,
                        it[position].ad_go_action_text
                    )
                }
            }
        } else {
            bottomBanner.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent skips both the list update and the refresh.
        if (data != null) {
            val list: List<LocalMedia>? =
                TakePhotoUtils.photosFileActiviResult(resultCode, requestCode, data)
            if (list != null) {
                // Each picked item is converted and uploaded. The compressed path is
                // preferred, then androidQToPath on Android Q and above, otherwise cutPath.
                for (media in list) {
                    val compressPath = if (media.isCompressed) {
                        media.compressPath
                    } else {
                        if (isAndroidQ) media.androidQToPath else media.cutPath
                    }
                    val file = PicUtils.singleImgToJpg(File(compressPath))
                    // Skipped if singleImgToJpg returns null.
                    file?.let { presenter.uploadPic(it, "consult") { pic -> picUrls[media] = pic } }
                }
                // The grid shows the pictures picked so far, while picUrls gets a picture's URL
                // only when its upload succeeds.
                pickedMedia.addAll(list)
                picAdapter?.setList(pickedMedia)
            }
            // Runs even when the picker returned no list.
            picAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Closes the screen whenever the base class calls this.
     */
    override fun hideProgress3() {
        super.hideProgress3()
        finish()
    }

    override fun onRefreshDone() {
        super.onRefreshDone()
        // Posted before finish so listeners for QuestionData can reload the question list.
        EventBus.getDefault().post(QuestionData())
        finish()
    }

}
