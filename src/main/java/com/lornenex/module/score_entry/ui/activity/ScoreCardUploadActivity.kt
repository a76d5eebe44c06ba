/*
 * Loads the picture list for one application id, shows it in a three-column grid with exam
 * details, and lets the user add, open, delete and submit pictures. initViews reads the id from
 * the intent and wires the adapter and button, then initData asks the presenter for the list. The
 * showPicList callback stores the response and rebuilds both picPaths and the grid. A picked image
 * goes from onActivityResult through presenter.uploadPic to onUploadPicSuccess, which appends the
 * returned URL. The "Y" flags in the stored response decide whether adding, deleting and
 * submitting do anything, and hideUploadProgress reloads the list.
 */
package com.lornenex.module.score_entry.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.common.FullyGridLayoutManager
import com.lornenex.common.utils.PicUtils
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.score_entry.adapter.ScoreEntryGridImageAdapter
import com.lornenex.module.score_entry.model.ScoreEntryPicListRsp
import com.lornenex.module.score_entry.presenter.ScoreEntryPresenter
import com.lornenex.module.score_entry.view.ScoreEntryView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_score_card_upload.*
import java.io.File

class ScoreCardUploadActivity : RootActivity<ScoreEntryView, ScoreEntryPresenter>(), ScoreEntryView {
    companion object {
        const val maxPicCount = 8
    }

    private lateinit var mScoreEntryGridImageAdapter: ScoreEntryGridImageAdapter
    /**
     * Stays null until the first showPicList call; while it is null, add and delete only show a
     * toast and submit returns without sending anything.
     */
    private var picListRsp: ScoreEntryPicListRsp? = null

    private val requestParams: MutableMap<String, String> = mutableMapOf()
    private val submitParams: MutableMap<String, String> = mutableMapOf()

    private var applyId = ""

    /**
     * Holds picture paths or uploaded URLs in grid order; submitPicList sends this list, and
     * onPicItemClick indexes it by adapter position.
     */
    private val picPaths: MutableList<String> = mutableListOf()

    override fun createPresenter() {
        presenter = ScoreEntryPresenter()
    }

    override fun initViews() {
        defaultImmersionBar()
        initTitleBarListener(findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar))

        // Filled from the "mApplyId" extra that startScoreCardUpload puts on the intent; a missing
        // extra leaves it empty.
        applyId = intent?.getStringExtra("mApplyId") ?: ""

        initView()
        initData()
    }

    private fun initData() {
        requestParams["uid"] = SPUtils.getUid()
        requestParams["apply_id"] = applyId
        presenter.loadPicList(requestParams, true)
    }

    /**
     * 选择/拍照添加图片
     */
    private var addPicClickListener: ScoreEntryGridImageAdapter.onAddPicClickListener =
        ScoreEntryGridImageAdapter.onAddPicClickListener { onAddPicClick() }

    private fun initView() {
        mScoreEntryGridImageAdapter = ScoreEntryGridImageAdapter(
            activity,
            addPicClickListener
        )
        mScoreEntryGridImageAdapter.setSelectMax(maxPicCount + 1)
        rvListAddPic.adapter = mScoreEntryGridImageAdapter
        rvListAddPic.layoutManager = FullyGridLayoutManager(
            activity,
            3,
            GridLayoutManager.VERTICAL, false
        )

        mScoreEntryGridImageAdapter.setOnItemClickListener { position, v ->
            onPicItemClick(position, v)
        }

        mScoreEntryGridImageAdapter.setOnItemDeleteClickListener {
            onPicDeleteClick(it)
        }

        btSubmitPublicTip.setOnClickListener {
            onSubmitClick(it)
        }
    }

    private fun onPicItemClick(position: Int, v: View) {
        FocusLink.handleAction(
            activity,
            "pic",
            picPaths[position],
            ""
        )
    }

    private fun onPicDeleteClick(position: Int) {
        // Deleting is allowed only when the stored response has is_pic_select equal to "Y"; the
        // entry at the same position is then dropped from picPaths.
        if (!TextUtils.equals("Y", picListRsp?.is_pic_select)) {
            toast("不可编辑")
            return
        }

        picPaths.removeAt(position)
    }

    private fun onSubmitClick(it: View) {
        // TextUtils.equals returns false for a null response, so nothing is sent before the list
        // has loaded or when is_button_click is not "Y".
        if (!TextUtils.equals(picListRsp?.is_button_click, "Y")) {
            return
        }

        submitParams["uid"] = SPUtils.getUid()
        submitParams["apply_id"] = applyId
        submitParams["s_a_id"] = picListRsp?.score_pic_list?.s_a_id ?: ""

        presenter.submitPicList(submitParams, picPaths, true)
    }

    /**
     * 添加图片
     */
    private fun onAddPicClick() {
        if (!TextUtils.equals("Y", picListRsp?.is_pic_select)) {
            toast("不可编辑")
            return
        }

        // Opens the photo dialog with cropping off and the gallery limited to images; the chosen
        // file comes back through onActivityResult.
        val builder = TakePhotoUtils.setEnableCrop(false)
        builder.setOpenGallery(PictureMimeType.ofImage())
            .showDialog(this)
    }

    /**
     * 点击帮助
     */
    private fun onHelpClick(it: View?, rsp: ScoreEntryPicListRsp) {
        // Opens help_url through the "wap" action, passing an empty string when the response has
        // no help URL.
        FocusLink.handleAction(activity, "wap", rsp.help_url ?: "", "")
    }

    @SuppressLint("SetTextI18n", "ResourceAsColor")
    override fun showPicList(rsp: ScoreEntryPicListRsp) {
        super.showPicList(rsp)
        //帮助
        tvHelp.setOnClickListener { v -> onHelpClick(v, rsp) }
        this.picListRsp = rsp
        // The adapter's edit mode follows the same is_pic_select flag that gates adding and
        // deleting.
        mScoreEntryGridImageAdapter.setEdit(TextUtils.equals("Y", rsp.is_pic_select))
        rsp.kaodian_data?.let {
            tvName.text = it.kaodian_name ?: ""
            tvLevel.text = it.item + " " + it.rank + "级"
            tvZhuName.text = "主考评员：" + it.examiner_name
            tvZhuName.visibility =
                if (TextUtils.isEmpty(it.examiner_name)) View.GONE else View.VISIBLE
            tvFuName.text = "副考评员：" + it.deputy_examiner_name
            tvFuName.visibility =
                if (TextUtils.isEmpty(it.deputy_examiner_name)) View.GONE else View.VISIBLE
            // The separator is hidden only when both examiner names are null or empty; each name
            // line was already hidden on its own above.
            if (it.examiner_name.isNullOrEmpty()&& it.deputy_examiner_name.isNullOrEmpty()) {
                findViewById<View>(com.alranex.recruit.R.id.viewLine2).visibility = View.GONE
            }
        }
        // Both lists are emptied before refilling, so each reload replaces the shown pictures
        // instead of appending to them.
        picPaths.clear()
        mScoreEntryGridImageAdapter.list.clear()
        rsp.score_pic_list?.let { pic ->
            if (null != pic.pic) {
                for (media: String in pic.pic) {
                    picPaths.add(media)
                    val selectLM = LocalMedia()
                    selectLM.path = media
                    mScoreEntryGridImageAdapter.list = listOf(selectLM)
                }
            }
            mScoreEntryGridImageAdapter.notifyDataSetChanged()
        }
        // Red when is_button_click is "Y" and grey otherwise; the same colour is passed for all
        // three button states.
        val submitBgColor =
            if (TextUtils.equals("Y", rsp.is_button_click)) ContextCompat.getColor(activity, R.color._DA4F49) else ContextCompat.getColor(
                activity, R.color._7A7A7A
            )
        btSubmitPublicTip.setStateBackgroundColor(
            submitBgColor,
            submitBgColor,
            submitBgColor
        )
    }

    override fun hideUploadProgress() {
        super.hideUploadProgress()
        // Reruns initData, so the list is fetched again from the presenter whenever the upload
        // progress is hidden.
        initData()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_score_card_upload
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (null != data) {
            val medias = TakePhotoUtils.photosFileActiviResult(
                resultCode,
                requestCode,
                data
            )
            if (null != medias) {
                // Takes the first media's compressed path when it was compressed, otherwise
                // androidQToPath on Android Q, otherwise cutPath.
                val uri = medias[0].isCompressed.let {
                    if (it) {
                        val compressPath = medias[0].compressPath
                        compressPath
                    } else {
                        val androidQ = TakePhotoUtils.isAndroidQ
                        if (androidQ) {
                            medias[0].androidQToPath
                        } else {
                            medias[0].cutPath
                        }
                    }
                }

                // The chosen file is converted to JPG by PicUtils and uploaded under the
                // "rank_score_pic" type; success arrives in onUploadPicSuccess.
                val decode = PicUtils.singleImgToJpg(File(uri))
                presenter.uploadPic(decode!!, "rank_score_pic")
            }
        }
    }

    override fun onUploadPicSuccess(url: String) {
        super.onUploadPicSuccess(url)
        val selectMedia = LocalMedia()
        selectMedia.path = url
        mScoreEntryGridImageAdapter.list = listOf(selectMedia)
        mScoreEntryGridImageAdapter.notifyDataSetChanged()
        // The returned URL joins picPaths so that the next submit includes it.
        picPaths.add(url)
    }
}
