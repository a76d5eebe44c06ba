/*
 * Lets the user rate a course, write a comment and attach up to seven images and one video, then
 * submits it all through CourseCommentPresenter and closes once submission succeeds.
 * picVideoEntities backs the four-column grid: it starts with an add-image placeholder (type "0")
 * and an add-video placeholder (type "1"). Picked images are inserted before the add-image tile,
 * and a picked video fills the video tile in place. Each pick starts its upload at once, and
 * onUploadPicSuccess or showUploadVideoResult store the returned addresses. Submit reads only
 * those stored values, so an image whose upload has not returned is left out, and a pending video
 * sends empty fields.
 */
package com.lornenex.module.course.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.MyRatingBar
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.startCommentPhotoViewActivity
import com.lornenex.module.course.adapter.CourseCommentPicVideoAdapter
import com.lornenex.module.course.api.UrlUtils
import com.lornenex.module.course.model.CourseCommentPicVideoEntity
import com.lornenex.module.course.model.CourseUploadVideoRsp
import com.lornenex.module.course.presenter.CourseCommentPresenter
import com.lornenex.module.course.view.CourseCommentView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.libs.activity.AbstractReadVideoMvpActivity
import com.lornenex.sporteducation.utils.GlideUtils
import java.io.File

/**
 * 发表课程评论页面
 */
class CourseCommentActivity : AbstractReadVideoMvpActivity<CourseCommentView, CourseCommentPresenter>(), CourseCommentView {
    private var adapter: CourseCommentPicVideoAdapter? = null
    /**
     * Number of grid entries holding a file, shown as "n/8". It is recounted after every add or
     * delete, e.g. three images plus a video give "4/8".
     */
    private var picVideoCount = 0
    private var isVideoFile = false         //选择的文件是否是视频(true:是,false:否)
    private var videoPic: String = ""            //视频封面
    private var baomingId = ""
    /**
     * Sent as the score. It starts at "5.0" and becomes the rating bar's Float as text, e.g. 4.5f
     * gives "4.5".
     */
    private var rateScore = "5.0"
    private var commentContent = ""
    private var videoPath: String = ""           //视频地址
    /**
     * Keyed by File so each upload result can be matched to its grid item. The submit looks up
     * only files still in the grid, so entries for removed files are never sent.
     */
    private val picMagesUrl = mutableMapOf<File, String>()          //上传图片接口返回的图片地址(按图片文件)
    private val picUrls = ArrayList<String>()                       //图片地址集合
    /**
     * The list always ends with the video entry; onGetToImage relies on that by inserting at size
     * - 2.
     */
    private var picVideoEntities: MutableList<CourseCommentPicVideoEntity> = ArrayList()

    private fun initTopBar() {
        initGoBack()
        setTitle("发表评论")
        setRightTvColor(resources.getColor(R.color._C21C3A))
        enableRightTv("发布") { view: View? -> launchSubmitCourseComment(view) }
    }


    private fun launchSubmitCourseComment(view: View?) {
        commentContent = findViewById<EditText>(R.id.et_flag).text.toString().trim()
        val parames = mutableMapOf<String,String>()
        // The uploaded URLs of the images still in the grid are sent as one joined value, in grid
        // order. The video fields are empty when no video is attached.
        val picUrl: String = UrlUtils.join(picVideoEntities.mapNotNull { it.fils?.let(picMagesUrl::get) })
        parames["uid"]=SPUtils.getString2("uid", "")
        parames["baoming_id"]=baomingId
        parames["score"]=rateScore
        parames["comment_content"]=commentContent
        parames["pic"]=picUrl
        parames["video_pic"]=videoPic
        parames["video"]=videoPath
        presenter.submitComment(parames)
    }

    private fun initData() {
        baomingId = intent?.getStringExtra("BaomingId").toString()
        val picUrl: String = intent?.getStringExtra("picurl").toString()
        intent?.getStringExtra("PRODUCTID")
        GlideUtils.loadImageFromFragmentActivity(
            this,
            picUrl,
            findViewById<RoundImageView>(R.id.iv_head_comment)
        )
        // The add-image entry must sit just before the add-video entry, because inserts and the
        // full-grid check count from the end of the list.
        picVideoEntities.add(CourseCommentPicVideoEntity(null, "0"))
        picVideoEntities.add(CourseCommentPicVideoEntity(null, "1"))
        adapter = CourseCommentPicVideoAdapter(R.layout.item_comment_pic_video_select, picVideoEntities)
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        // A filled tile, image or video, opens the viewer with only its local path. picUrls is
        // cleared right after, so it never carries over to the next tap.
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (picVideoEntities[position].fils != null) { //表示点击查看图片
                if (picVideoEntities[position].fils != null)
                    picUrls.add(picVideoEntities[position].fils?.absolutePath?:"")
                startCommentPhotoViewActivity(picUrls, 0)
                picUrls.clear()
            } else {
                // An empty tile is a placeholder, and its type picks the image or the video
                // chooser. The position is passed along, and onVideoResult uses its id as the
                // index of the tile to fill.
                if (picVideoEntities[position].type == "0") { //选择图片
                    setAspectWH_and_outWH(position, 4, 3, 0, 0)
                    this.showFromWhere(position)
                } else {                                       //选择视频
                    showVideoPop(position)
                }
            }
        }

        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_delete -> {         //删除选择的图片
                    // Deleting the video appends a fresh add-video placeholder, which keeps the
                    // video tile last.
                    if (picVideoEntities[position].type == "1") { //将视频放置到数据集最后方
                        picVideoEntities.add(picVideoEntities.size, CourseCommentPicVideoEntity(null, "1"))
                    } else if (picVideoEntities[position].type == "0") {
                        // Size 8 with a file at size - 2 means seven images plus the video and no
                        // add-image tile. For example, [7 images, video] gets the add-image tile
                        // put back just before the video.
                        if (picVideoEntities.size - 1 == 7) { //图片已满时删除，补回添加图片的占位项
                            if (picVideoEntities[picVideoEntities.size - 2].fils != null) {
                                picVideoEntities.add(picVideoEntities.size - 1, CourseCommentPicVideoEntity(null, "0"))
                            }
                        }
                    }
                    // Both insertions above land after position, so position still names the
                    // tapped item. Its URL, if its upload has succeeded, is dropped by its file.
                    if (picVideoEntities[position].type == "0") { //更新图片地址集合记录
                        picVideoEntities[position].fils?.let { picMagesUrl.remove(it) }
                    } else {
                        videoPic = ""
                        videoPath = ""
                    }
                    picVideoEntities.removeAt(position) //更新图片视频数据集

                    this.adapter?.notifyDataSetChanged()
                    picVideoCount = 0
                    for (entity: CourseCommentPicVideoEntity in picVideoEntities) {
                        if (entity.fils != null) {
                            picVideoCount++
                        }
                    }
                    findViewById<TextView>(R.id.tv_pic_video_scle).text = "${picVideoCount}/8"
                }
            }
        }
        findViewById<MyRatingBar>(R.id.rat_bar_comment).setOnRatingChangeListener { rateNum: Float ->
            rateScore = rateNum.toString()
            findViewById<TextView>(R.id.tv_rating_num_comment).text = "${rateScore} 分"
        }
    }

    private fun initView() {
        val rv_pic_video_list = findViewById<RecyclerView>(R.id.rv_pic_video_list)
        rv_pic_video_list.setAdapter(adapter)
        rv_pic_video_list.setLayoutManager(GridLayoutManager(this, 4))
    }

    override fun createPresenter() {
        presenter = CourseCommentPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_course_comment
    }

    override fun onCommentSubmitted() {
        finish()
    }

    /**
     * The order matters: initData creates the adapter, initView attaches it and initListener hooks
     * it. With a null adapter, the ?. calls would skip the listeners.
     */
    override fun initViews() {
        initTopBar()
        initData()
        initView()
        initListener()
    }

    /**
     * A picked image starts its upload first, then goes in before the add-image tile.
     */
    override fun onGetToImage(id: Int, file: File?, uri: Uri?) {
        isVideoFile = false                                                                     //表明所附件不是视频
        file?.let {
            this.presenter.uploadPic(file,"product")
            this.picVideoEntities!!.add(this.picVideoEntities!!.size - 2, CourseCommentPicVideoEntity(file, "0"))
            // After the insert, size 9 means seven images plus both placeholders, so the add-image
            // tile at size - 2 is removed to cap images at seven. For example, [6 images, add,
            // video] becomes [7 images, video].
            if (this.picVideoEntities!!.size - 2 == 7) {
                this.picVideoEntities!!.removeAt(this.picVideoEntities!!.size - 2)
            }
            this.adapter?.notifyDataSetChanged()
            picVideoCount = 0
            for (entity: CourseCommentPicVideoEntity in this.picVideoEntities!!) {
                if (entity.fils != null) {
                    picVideoCount = picVideoCount + 1
                }
            }
            this.findViewById<TextView>(R.id.tv_pic_video_scle)!!.setText("${picVideoCount}/8")
        }
    }

    override fun onUploadPicSuccess(file: File, url: String) {
        // Each successful upload records its URL under its image file, whatever order the uploads
        // finish in.
        picMagesUrl[file] = url
    }

    override fun showUploadVideoResult(data: CourseUploadVideoRsp) {
        // Null fields in the response become "", the same value the submit sends when no video is
        // attached.
        this.videoPath = data.video ?: ""
        this.videoPic = data.pic ?: ""
    }

    override fun onVideoResult(id: Int, video: File?, uri: Uri?) {
        isVideoFile = true                                                                      //表明所附件是视频
        video?.let {
            // The thumbnail is saved under cacheDir with the video's name plus the current millis,
            // so repeated picks of one video get distinct files. It is uploaded together with the
            // video.
            val bitmap = createVideoThumbnail(video)
            val imgFile = saveBitmap(
                bitmap,
                cacheDir.absolutePath,
                "${video.name}${System.currentTimeMillis()}.jpg")
            this.presenter.uploadPicAndVideo(imgFile!!,video,"product_comment_video")
            picVideoCount = 0
            // The video file is stored in the tapped placeholder rather than inserted, so the grid
            // keeps its size.
            picVideoEntities[id].fils = video
            adapter?.notifyDataSetChanged()
            for (entity: CourseCommentPicVideoEntity in this.picVideoEntities!!) {
                if (entity.fils != null) {
                    picVideoCount = picVideoCount + 1
                }
            }
            findViewById<TextView>(R.id.tv_pic_video_scle)!!.setText("${picVideoCount}/8")
        }
    }

    companion object
}
