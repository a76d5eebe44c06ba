/*
 * Lets the user appeal one pull_id: it loads the explanation text for it, lets them pick a cropped
 * image and uploads that image with the typed reason. The pull_id arrives in the "IDS" extra and,
 * with the uid, stays in the params map that the upload reuses. TakePhotoUtils handles the
 * picking; its result in onActivityResult sets selectedFile and shows a preview.
 * showProgressDialog posts an empty AppEalListRsp to EventBus and closes the screen.
 */
package com.lornenex.module.post_train.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.post_train.model.AppEalListRsp
import com.lornenex.module.post_train.model.PostTainRsp
import com.lornenex.module.post_train.presenter.PostTrainPresenter
import com.lornenex.module.post_train.view.PostTrainView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.luck.picture.lib.config.PictureMimeType

import org.greenrobot.eventbus.EventBus

import java.io.File

class AppealSubmitActivity : RootActivity<PostTrainView, PostTrainPresenter>(), PostTrainView {
    /**
     * Null until an image is picked; submission is refused while it is null.
     */
    private var selectedFile: File? = null
    private val params = mutableMapOf<String, String>()
    private var pullId=""

    companion object {}

    private fun initViewListener() {
        findViewById<StateButton>(R.id.btView).run {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if (selectedFile == null) {
                        toast("请上传申诉证明")
                        return
                    }
                    // The trimmed reason may be empty; only the image is required.
                    params["ss_reason"] =
                        this@AppealSubmitActivity.findViewById<EditText>(R.id.etReasonInfo).text.toString().trim()
                    selectedFile?.let {
                        // params still holds uid and pull_id from initViews, so the upload carries
                        // them along with ss_reason.
                        presenter.uploadPicture(params, it, true)
                    }
                }
            })

        }

        findViewById<ImageView>(R.id.ivPicSelect).run {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Gallery images only, cropped to an initial square frame that the user may
                    // resize.
                    TakePhotoUtils.setEnableCrop(true)
                        .setWithAspectRatio(1, 1)
                        .setFreeStyleCropEnabled(true)
                        .setOpenGallery(PictureMimeType.ofImage())
                        .showDialog(this@AppealSubmitActivity)
                }
            })

        }
    }

    override fun getLayoutResId() = R.layout.activity_appeal_submit

    override fun initViews() {
        defaultImmersionBar()
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).run {
            initTitleBarListener(this)
        }
        initViewListener()
         // A missing extra gives an empty pull_id.
         pullId=intent?.getStringExtra("IDS")?:""

        //请求数据
        val uid = SPUtils.getUid()
        params["uid"]=uid
        params["pull_id"]=pullId
        presenter.loadAppEalList(params,true)
    }



    override fun createPresenter() {
        presenter= PostTrainPresenter()
    }


    override fun dismissProgressDialog() {
        super.dismissProgressDialog()
    }


    override fun showMessage(string: String) {
        super.showMessage(string)
    }

    //选择图片回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick with null data keeps the previous selection and preview.
        if (data!=null) {
            TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, data).let {
                selectedFile = it
                GlideUtils.loadFile(
                    this@AppealSubmitActivity,
                    it,
                    findViewById<ImageView>(R.id.ivPicSelect)
                )
            }
        }
    }

    //提交申诉，关闭页面并且刷新数据
    override fun showProgressDialog() {
        super.showProgressDialog()
        // AppealActivity.onRefreshData receives this event and reloads its list from page 1.
        EventBus.getDefault().post(AppEalListRsp())
        finish()
    }

    override fun showPostTrainData(item: PostTainRsp) {
        super.showPostTrainData(item)
    }

    override fun showAppEalList(item: AppEalListRsp) {
        super.showAppEalList(item)
        // Turns literal backslash-n sequences in the server text into line breaks; a null
        // explain_info shows empty text.
        findViewById<TextView>(R.id.tvTipDes).text=item.explain_info?.replace("\\n","\n")?:""
    }
}
