/*
 * Collects the fields of a new course and sends them to CourseAddPresenter as one string map when
 * the right-hand 保存 button is tapped. Two picture grids, share pictures and course detail
 * pictures, each keep a list of entities that includes an empty placeholder slot, while the URLs
 * returned by uploads go into separate string lists. picType is set before each pick or removal,
 * and it decides which grid a later image or upload callback belongs to. Package rows live in
 * setMeals, which the adapter's callbacks may replace, and they are sent as JSON. showAddLoading
 * clears the submitting flag and hideAddLoading closes the screen.
 */
package com.lornenex.module.course.ui

import android.net.Uri
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.module.course.adapter.CourseInfoPicListHolder
import com.lornenex.module.course.adapter.CourseSetMealAddNewAdapter
import com.lornenex.module.course.adapter.CourseShareListHolder
import com.lornenex.module.course.dialog.CourseStatusWeelViewDialog
import com.lornenex.module.course.model.CourseAddReq
import com.lornenex.module.course.model.CoursePicItemEntity
import com.lornenex.module.course.model.CourseProjectItemRsp
import com.lornenex.module.course.model.ItemData
import com.lornenex.module.course.presenter.CourseAddPresenter
import com.lornenex.module.course.view.CourseAddView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_course_add.*
import java.io.File

/**
 * 新增课程
 */
class CourseAddNewActivity : AbstractReadImageActivity<CourseAddView, CourseAddPresenter>(), CourseAddView,
    CourseSetMealAddNewAdapter.onItemStatusClickListenter, CourseSetMealAddNewAdapter.SaveEditListener {

    companion object {}

    private val statusDialog by lazy { CourseStatusWeelViewDialog(this) }


    /**
     * Sent as product_status. "Y" matches the 上架 choice and "N" matches 下架, and any other dialog
     * text leaves it unchanged.
     */
    private var productStatus: String = "Y"
    // 课程套餐
    private var packageData: String = ""
    /**
     * Built fresh on each save from courseInfoPics, then cleared after the request so the next
     * save does not append to the old string.
     */
    private var picsJoined: String = ""
    private var productPic1: String = ""

    // 0: 分享图, 1: 课程详情图
    private var picType:Int = 0
    /**
     * Uploaded URLs in the order showUploadedPic receives them; removePic deletes by grid
     * position, so positions are expected to line up with the grid entries.
     */
    private val sharePics = mutableListOf<String>()
    private val courseInfoPics = mutableListOf<String>()

    /**
     * Reused across saves; every key is written on each tap, so no value from an earlier attempt
     * is left behind.
     */
    private val params = mutableMapOf<String, String>()

    // 是否正在提交
    private var submitting = false
    /**
     * Starts with one default row from initAdapters; onStatusClick refuses to go below one row and
     * the add button stops at five.
     */
    private var setMeals = mutableListOf<CourseAddReq>()

    override fun getLayoutResId(): Int {
        return R.layout.activity_course_add
    }

    override fun createPresenter() {
        presenter = CourseAddPresenter()
    }

    override fun initViews() {
        defaultImmersionBar()
        initAdapters()
        initListener()
        initView()
    }

    private fun initView() {
        initGoBack()
        title = "添加课程"
        setRightTvColor(resources.getColor(R.color._C21C3A))
        enableRightTv("保存") {
            // submitting stays true until showAddLoading clears it, so taps while a request is
            // pending are ignored.
            if (submitting) {
                return@enableRightTv
            }
            submitting = true

            // Leaves productPic1 as the last uploaded share URL, or empty when none has been
            // uploaded.
            for (item in sharePics) {
                productPic1 = item
            }

            // With several URLs each gets a trailing '*', so ["a","b"] gives "a*b*" and trimEnd
            // below turns it into "a*b"; an empty list gives "".
            if (courseInfoPics.size == 1) {
                picsJoined = courseInfoPics[0]
            } else {
                for (item in courseInfoPics) {
                    picsJoined = "$picsJoined$item*"
                }
            }

            // All package rows are sent together as one JSON string.
            packageData = GsonUtils.toJson(setMeals)
            // uid falls back to an empty string when it was never stored.
            params["uid"] = SPUtils.getString2("uid", "")
            params["product_title"] = et_course_name.textOf()
            params["product_content"] = et_course_description.textOf()
            params["product_pic_1"] = productPic1
            params["product_pic"] = picsJoined.trimEnd('*')
            params["package_data"] = packageData
            params["product_status"] = productStatus

            params["item"] = tvCourseProjectValue.textOf()
            params["places"] = etCoursePersonCount.textOf()
            params["status_tag"] = tvCourseFlagStatusValue.textOf()
            params["note_tag"] = tvCourseFlagStatusValueContent.textOf()
            params["age_start"] = etCourseAgeStart.textOf()
            params["age_end"] = etCourseAgeEnd.textOf()

            presenter.addCourse(params)

            // 重置
            picsJoined = ""
            productPic1 = ""

        }
    }

    /**
     * Reads a view's current text as a plain String.
     */
    private fun TextView.textOf() = this.text.toString()

    private fun initListener() {
        llCourseProject.setOnClickListener {
            // 获取课程班项数据
            val map = mutableMapOf<String, String>()
            map["uid"] = SPUtils.getString2("uid", "")
            // The picker opens only later, from showProjectItem, once the items arrive.
            presenter.loadProjectItems(map)
        }

        ll_course_status.setOnClickListener {
            // The lazily created dialog is reused, so its callback is set again on every tap.
            statusDialog.setCallBack(object : CourseStatusWeelViewDialog.CallBack {
                override fun onStatusSelected(status: String) {
                    tv_course_status_str.text = status
                    if (TextUtils.equals(status, "上架")) {
                        productStatus = "Y"
                    } else if (TextUtils.equals(status, "下架")) {
                        productStatus = "N"
                    }
                }
            })
            statusDialog.safeShow()
        }

        tv_add_set_meal.setOnClickListener {
            if (setMeals.size >= 5) {
                ToastUtils.showToast("最多只能添加五条")
                return@setOnClickListener
            }
            setMeals.add(CourseAddReq("", "", "Y", ""))
            courseSetMealAddAdapter.notifyDataSetChanged()
        }
    }

    private fun select(list: List<ItemData>) {
        // options1 is the index of the chosen entry in list; only its item text is shown, and
        // nothing else is stored.
        val v: OptionsPickerView<ItemData> = OptionsPickerBuilder(activity,
            OnOptionsSelectListener { options1, options2, options3, v ->
                tvCourseProjectValue.text = list[options1].item
            }).setSubmitText("确定")
            .setCancelText("取消")
            .build()

        v.setPicker(list)
        v.show()
    }

    private lateinit var courseSetMealAddAdapter: CourseSetMealAddNewAdapter
    private lateinit var mShareAdapter: RecyclerViewAdapter<CoursePicItemEntity>
    private lateinit var mCourseInfoAdapter: RecyclerViewAdapter<CoursePicItemEntity>

    private fun initAdapters() {

        // An entity with a null file is the empty slot the user taps to add a picture.
        sharePicItems.add(CoursePicItemEntity(null))
        mShareAdapter = RecyclerViewAdapter(this, rv_share_pic, sharePicItems).apply {
            registerViewHolder(16, CourseShareListHolder::class.java)
        }
        rv_share_pic.apply {
            isNestedScrollingEnabled = false
            adapter = mShareAdapter
            layoutManager = GridLayoutManager(this@CourseAddNewActivity, 3)
        }

        courseInfoPicItems.add(CoursePicItemEntity(null))
        mCourseInfoAdapter = RecyclerViewAdapter(this, rv_course_pic, courseInfoPicItems).apply {
            registerViewHolder(16, CourseInfoPicListHolder::class.java)
        }
        rv_course_pic.apply {
            isNestedScrollingEnabled = false
            adapter = mCourseInfoAdapter
            layoutManager = GridLayoutManager(this@CourseAddNewActivity, 2)
        }

        setMeals.add(CourseAddReq("", "", "Y", ""))
        courseSetMealAddAdapter = CourseSetMealAddNewAdapter(this, setMeals).apply {
            setStatusClickListener(this@CourseAddNewActivity)
        }

        rv_set_meals.apply {
            isNestedScrollingEnabled = false
            adapter = courseSetMealAddAdapter
            layoutManager = GridLayoutManager(this@CourseAddNewActivity, 1)
        }

    }

    /**
     * Initialized when the object is constructed, so both lists exist before initAdapters fills
     * them from initViews.
     */
    private val sharePicItems = mutableListOf<CoursePicItemEntity>()
    private val courseInfoPicItems = mutableListOf<CoursePicItemEntity>()

    /**
     * Records the target grid before picking, because onGetToImage and showUploadedPic branch on
     * picType; the cover pick passes 686 by 300 to the base class.
     */
    fun pickCoverPic(pos: Int, type: Int) {
        this.picType = type
        setAspectWH_and_outWH(pos, 686, 300, 0, 0)
        showFromWhere(pos)
    }

    /**
     * Same flow as pickCoverPic, with 200 by 201 instead.
     */
    fun pickThumbPic(pos: Int, type: Int) {
        this.picType = type
        setAspectWH_and_outWH(pos, 200, 201, 0, 0)
        showFromWhere(pos)
    }

    /**
     * id is the grid position that started the pick; the upload starts before the grid is updated,
     * and its URL arrives later through showUploadedPic.
     */
    override fun onGetToImage(id: Int, imgFile: File?, fileUri: Uri?) {
        if (null != imgFile) {
            presenter.uploadPic(imgFile, "product")
        }
        when(picType){
            0 -> {
                sharePicItems[id].mPicFile = imgFile
                if(sharePicItems.size < 1) {
                    sharePicItems.add(CoursePicItemEntity(null))
                }
                mShareAdapter.notifyDataSetChanged()
            }
            1 -> {
                courseInfoPicItems[id].mPicFile = imgFile
                // A new empty slot is added only when every slot holds a picture and there are
                // fewer than six, so two filled slots become two filled plus one empty.
                var hasEmpty = false
                for (i in courseInfoPicItems) {
                    if(i.mPicFile == null) {
                        hasEmpty = true
                    }
                }
                if(courseInfoPicItems.size < 6) {
                    if(!hasEmpty) {
                        val item = CoursePicItemEntity(null)
                        courseInfoPicItems.add(item)
                    }
                }
                mCourseInfoAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * picType is read when the URL arrives, so the URL goes to whichever grid was last picked or
     * edited.
     */
    override fun showUploadedPic(pic: String) {
        when (picType) {
            0 -> {
                sharePics.add(pic)
            }
            1 -> {
                courseInfoPics.add(pic)
            }
        }
    }

    /**
     * Clears the submitting flag so a later save tap is accepted again.
     */
    override fun showAddLoading() {
        submitting = false
    }

    override fun hideAddLoading() {
        this.finish()
    }

    override fun showProjectItem(rsp: CourseProjectItemRsp) {
        super.showProjectItem(rsp)
        rsp.item_data?.let {
            // 显示出项目对话框
            select(it)
        }
    }

    /**
     * Adopts the adapter's list so the next save serializes the edited rows.
     */
    override fun onShowChanged(datareq: MutableList<CourseAddReq>, position: Int) {
        setMeals = datareq
    }

    override fun onAddSuccess() {
    }

    /**
     * postion is the row to delete; at least one row must remain.
     */
    override fun onStatusClick(postion: Int) {
        if (setMeals.size <= 1) {
            toast("最少需要添加一条")
            return
        }
        setMeals.removeAt(postion)
        courseSetMealAddAdapter.notifyDataSetChanged()
    }

    /**
     * Removes the grid entry and the uploaded URL at the same position, and removes the URL only
     * when that index exists.
     */
    fun removePic(pos: Int, type: Int) {
        picType = type
        when (picType) {
            0 -> {
                sharePicItems.removeAt(pos)
                if (pos < sharePics.size) {
                    sharePics.removeAt(pos)
                }
                // The share grid keeps at least its placeholder slot.
                if(sharePicItems.size == 0){
                    sharePicItems.add(CoursePicItemEntity(null))
                }
                mShareAdapter.notifyDataSetChanged()
            }
            1 -> {
                // When six slots are all filled there is no empty slot, so one is appended before
                // removal; removing one of six filled pictures leaves five filled plus one empty
                // slot.
                if(courseInfoPicItems.size == 6) {
                    val last = courseInfoPicItems.get(courseInfoPicItems.size - 1)
                    if(last.mPicFile != null) {
                        courseInfoPicItems.add(courseInfoPicItems.size,CoursePicItemEntity(null))
                    }
                }
                courseInfoPicItems.removeAt(pos)
                if (pos < courseInfoPics.size) {
                    courseInfoPics.removeAt(pos)
                }
                mCourseInfoAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        sharePicItems.clear()
        courseInfoPicItems.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.debug("-------", "onPause()")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.debug("------", "onResume()")
    }

    /**
     * Like onShowChanged, this replaces setMeals with the adapter's edited list.
     */
    override fun onEditSaved(listdata: MutableList<CourseAddReq>, string: String) {
        setMeals = listdata;
    }


}
