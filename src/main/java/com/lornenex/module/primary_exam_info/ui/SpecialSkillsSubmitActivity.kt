/*
 * Screen where a user attaches up to three images and an intro text as special skills for one
 * registration. initViews sets up the image grid and the next button, then initRequest calls
 * submitSkills. The reply arrives in showSubmitResult, which fills in the title, the tips and a
 * tappable link. Picked images come back through onActivityResult and are turned into JPEG files
 * in selectedFiles. The next button adds the typed intro to the same requestParams and calls
 * uploadSkillFiles. hideLoading posts a SpecialSkillsListRsp event and closes the screen.
 */
package com.lornenex.module.primary_exam_info.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.FullyGridLayoutManager
import com.lornenex.common.adapter.MyGridImageAdapter
import com.lornenex.common.utils.PicUtils
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.gdmap.R.id as GdmapIdRes
import com.lornenex.module.primary_exam_info.model.SpecialSkillsListRsp
import com.lornenex.module.primary_exam_info.model.SpecialSkillsSubmitRsp
import com.lornenex.module.primary_exam_info.presenter.SpecialSkillsPresenter
import com.lornenex.module.primary_exam_info.view.SpecialSkillsView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.luck.picture.lib.config.PictureMimeType
import org.greenrobot.eventbus.EventBus
import java.io.File

class SpecialSkillsSubmitActivity : RootActivity<SpecialSkillsView, SpecialSkillsPresenter>(),
    SpecialSkillsView {

    private lateinit var gridImageAdapter: MyGridImageAdapter
    /**
     * Files sent by uploadSkillFiles. onActivityResult appends to this list, and the adapter's
     * delete callback removes items from it by position.
     */
    private var selectedFiles = mutableListOf<File>()

    /**
     * This map is shared by the first request and the upload. baoming_id and uid set in
     * initRequest are therefore also sent with uploadSkillFiles and coach_zx_intro.
     */
    private val requestParams = mutableMapOf<String, String>()

    companion object {}

    private fun initRequest() {
        intent?.let {
            // The return exits initRequest when the extra is missing, so uid is not set and no
            // request is made.
            it.getStringExtra("baoming_id")?.let { baomingId ->
                requestParams["baoming_id"] = baomingId
            } ?: return
            requestParams["uid"] = SPUtils.getUid()
            presenter.submitSkills(requestParams, true)
        }
    }

    private fun initView() {
        // The adapter is created only when the layout contains this list.
        val rvLevelImage: RecyclerView? = findViewById(R.id.picList)
        rvLevelImage?.let {
            gridImageAdapter = MyGridImageAdapter(this) {
                openPicturePicker()
            }
            // Allows at most 3 images, laid out in a 3-column grid, each cell sized 94 by 94.
            gridImageAdapter.setSelectMax(3)
            gridImageAdapter.setResId(R.drawable.icon_add_pic_zheng)
            gridImageAdapter.setSize(94, 94)
            rvLevelImage.layoutManager =
                FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
            rvLevelImage.adapter = gridImageAdapter

            // The callback's index is used as a position in selectedFiles.
            gridImageAdapter.setOnItemDeleteClickListener {
                removeSelectedFile(it)
            }
        }

        val btNext = findViewById<StateButton>(R.id.btNext)
        btNext.setOnClickListener { onNextClick(it) }
    }

    private fun removeSelectedFile(index: Int) {
        // An index outside the list is caught and logged, so selectedFiles stays unchanged.
        try  {
            selectedFiles.removeAt(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onNextClick(view: View) {
        // The intro is read when the button is clicked, so edits up to that moment are sent.
        requestParams["coach_zx_intro"] = findViewById<EditText>(R.id.etDes).text.toString()
        presenter.uploadSkillFiles(requestParams, selectedFiles, true)
    }

    private fun openPicturePicker() {
        // Opens the picker for images only, with cropping turned off.
        TakePhotoUtils.setEnableCrop(false)
            .setWithAspectRatio(94, 94)
            .setFreeStyleCropEnabled(true)
            .setOpenGallery(PictureMimeType.ofImage())
            .showDialog(this)
    }

    private fun onSkillDataClick(specialSkillsSubmitRsp: SpecialSkillsSubmitRsp, view: View) {
        // When the reply has no skill_data, tapping the link does nothing.
        specialSkillsSubmitRsp.skill_data?.let {
            FocusLink.handleAction(
                this,
                it.action,
                it.action_id,
                it.action_text
            )
        }
    }

    override fun showSpecialSkillsList(rsp: SpecialSkillsListRsp) {
        super.showSpecialSkillsList(rsp)
    }

    /**
     * The event object is empty; only its type matters, because the list screen's refreshData
     * subscribes to SpecialSkillsListRsp.
     */
    override fun hideLoading() {
        super.hideLoading()
        //通知记录页刷新
        EventBus.getDefault().post(SpecialSkillsListRsp())
        finish()
    }

    override fun createPresenter() {
        presenter = SpecialSkillsPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_special_skills_submit

    override fun showSubmitResult(rsp: SpecialSkillsSubmitRsp) {
        super.showSubmitResult(rsp)
        val titleBar = findViewById<TitleBar>(GdmapIdRes.titleBar)
        // Null fields from the reply become empty text rather than leaving the old labels in
        // place.
        titleBar.setTitle(rsp.title ?: "")
        findViewById<TextView>(R.id.tvTopTips).text = rsp.skill_desc ?: ""
        findViewById<TextView>(R.id.tvClickBz).text = rsp.skill_data?.key_name ?: ""
        findViewById<TextView>(R.id.tvClickBz).setOnClickListener {
            onSkillDataClick(rsp, it)
        }
    }

    /**
     * Views are set up before the request, so showSubmitResult can find them when the reply
     * arrives.
     */
    override fun initViews() {
        defaultImmersionBar()
        val titleBar = findViewById<TitleBar>(GdmapIdRes.titleBar)
        initTitleBarListener(titleBar)
        initView()
        initRequest()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            val selectList = TakePhotoUtils.photosFileActiviResult(resultCode, requestCode, data)

            selectList?.let {
                for (item in selectList) {
                    // Picks a path for each item. A compressed item uses compressPath; otherwise
                    // Android Q uses androidQToPath, and older versions use cutPath.
                    val path = if (item.isCompressed) {
                        item.compressPath
                    } else {
                        if (TakePhotoUtils.isAndroidQ) {
                            item.androidQToPath
                        } else {
                            item.cutPath
                        }
                    }
                    // Each picked image is converted to JPEG before it is stored. The !! throws if
                    // the conversion returns null.
                    selectedFiles.add(PicUtils.singleImgToJpg(File(path))!!)
                }
                // The grid shows the selection list just returned by the picker.
                gridImageAdapter.setList(selectList)
            }
            gridImageAdapter.notifyDataSetChanged()
        }
    }

}
