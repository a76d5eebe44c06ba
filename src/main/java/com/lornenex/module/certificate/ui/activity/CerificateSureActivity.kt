/*
 * Shows a certificate confirmation screen. On start it reads "special_id" from the launching
 * intent and asks the presenter to generate certificate data. It then fills a list whose header
 * shows the user's name and photo. The remote photo is downloaded on an IO thread and copied into
 * the cache directory, so a local file exists for upload. Picking a new photo replaces that file.
 * The params map built at load time is reused by the confirm button's upload, so
 * loadCertificateData must run before onSureClick.
 */
package com.lornenex.module.certificate.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.Target
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.utils.PicUtils
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.certificate.adapter.CerificateSureListAdapter
import com.lornenex.module.certificate.model.CourseDataSure
import com.lornenex.module.certificate.model.GenerateCertiicateRsp
import com.lornenex.module.certificate.presenter.CertificatePresenter
import com.lornenex.module.certificate.view.CertificateView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.luck.picture.lib.config.PictureMimeType
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_cerificate_sure.*
import kotlinx.android.synthetic.main.header_cerficate_sure.view.*
import java.io.File
import java.util.concurrent.ExecutionException

class CerificateSureActivity : RootActivity<CertificateView, CertificatePresenter>(), CertificateView, View.OnClickListener {


    private lateinit var headerView: View
    private lateinit var adapter: CerificateSureListAdapter

    // 头像照片文件
    private var photoFile: File? = null
    //请求参数
    private val params = mutableMapOf<String, String>()
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private val courseData = mutableListOf<CourseDataSure>()

    private var specialId = ""

    companion object {}


    override fun createPresenter() {
        presenter = CertificatePresenter()
    }

    override fun getLayoutResId() = R.layout.activity_cerificate_sure

    override fun initViews() {
        defaultImmersionBar();
        initTitleBarListener(titleBar);
        initView()
        loadCertificateData()
    }


    private fun initView() {
        // The header is inflated without a parent and attached as the adapter's header, so its
        // views are reached through headerView.
        headerView = View.inflate(this, R.layout.header_cerficate_sure, null)
        adapter = CerificateSureListAdapter(R.layout.item_cerficate_sure, courseData).apply {
            addHeaderView(headerView)
        }

        rvList.adapter = adapter
        rvList.layoutManager = LinearLayoutManager(this)


        headerView.tvUpdatePic.setOnClickListener(this)
        headerView.ivPic.setOnClickListener(this)
        btSure.setOnClickListener { onSureClick(it) }

    }

    private fun loadAvatar(imageUrl: String) {

        // future.get() blocks, which is why the emitter runs on Schedulers.io(). On failure it
        // completes without emitting, so the subscriber never runs and photoFile keeps its
        // previous value.
        Flowable.create<File>(
            {
                try {
                    val future: FutureTarget<File> =
                        Glide.with(this@CerificateSureActivity)//
                            .asFile()//
                            .load(imageUrl)//
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) //以原图尺寸加载
                    val file = future.get()
                    it.onNext(file)
                } catch (ex: ExecutionException) {
                    ex.printStackTrace()
                    it.onComplete()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    it.onComplete()
                }
            }, BackpressureStrategy.BUFFER
        )
            .subscribeOn(Schedulers.io())//子线程加载图片
            .observeOn(AndroidSchedulers.mainThread())//主线程
            .subscribe {
                it?.let { file ->
                    val saveDir = File(cacheDir, "your_picture_save_path")//本地地址
                    if (!saveDir.exists()) saveDir.mkdirs()
                    //重命名照片
                    val fileName = "${System.currentTimeMillis()}.jpg"
                    val targetFile = File(saveDir, fileName)
                    // This cache copy becomes the file uploaded on confirm, unless the user later
                    // picks another photo.
                    photoFile = targetFile
                    LogUtils.error("----------------", "${photoFile?.absolutePath ?: ""}")
                    //copy到缓存目录
                    PicUtils.copy(file, targetFile)
                }
            }
    }

    private fun loadCertificateData() {
        // A missing extra yields an empty string, and the request is still sent with it.
        specialId = intent?.getStringExtra("special_id") ?: ""




        params["special_id"] = specialId
        params["uid"] = SPUtils.getUid()


        // The params map is kept, so uploadPhoto later sends the same special_id and uid.
        presenter.generateCertificate(params, true)
    }


    override fun showGenerateCertificate(rsp: GenerateCertiicateRsp) {
        super.showGenerateCertificate(rsp)
        titleBar.setTitle(rsp.title ?: "")

        courseData.clear()


        // The photo is shown and downloaded only when the URL is non-empty. Otherwise photoFile
        // stays null and confirming shows a toast until a photo is picked.
        rsp.user_data?.let { user_data ->
            if (!TextUtils.isEmpty(user_data.an_inch_photo)) {
                GlideUtils.loadImageFromFragmentActivity(
                    this, user_data.an_inch_photo ?: "", headerView.ivPic
                )
                loadAvatar(user_data.an_inch_photo ?: "")
            }

            headerView.tvName.text = user_data.realname ?: ""

        }


        rsp.course_data?.let {
            courseData.addAll(it)
            adapter.notifyDataSetChanged()
        }


    }

    /**
     * An empty response closes the screen instead of showing an empty list.
     */
    override fun showEmpty() {
        super.showEmpty()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result, or a null file from photoFileActiviResult, leaves the current photo
        // unchanged.
        if (data != null) {
            //照片选择返回
            TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, data)?.let {
                photoFile = it
                //加载头像
                GlideUtils.loadFile(this, it, headerView.ivPic)
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // The crop is fixed at a 71:99 width-to-height ratio and only images are offered.
            R.id.ivPic, R.id.tvUpdatePic -> TakePhotoUtils.setEnableCrop(true).setWithAspectRatio(71, 99)
                .setOpenGallery(PictureMimeType.ofImage()).showDialog(this)
        }
    }

    private fun onSureClick(btn: View?) {
        // Without a local file there is nothing to upload, so the user is prompted instead.
        if (photoFile == null) {
            toast("请选择照片")
            return
        }
        photoFile?.let {
            presenter.uploadPhoto(params, it, true)
        }
    }
}
