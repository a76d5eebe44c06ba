/*
 * Edits an existing course: it asks the presenter for the course by id, fills the form, the
 * picture grids and the package list from the reply, and on save sends every field through
 * presenter.addCourse as one string map. Pictures move in two steps: pickShareImage or
 * pickCourseImage records which grid is active, onGetToImage sets the slot's file and starts an
 * upload, and showUpdatedPic stores the uploaded path at that slot. Each grid keeps an item list
 * for display and a path list for saving, and removePicture removes the same index from both.
 * Package rows live in courseAddReqs, and packageIdMap ties row positions to server ids so that
 * removed rows can be reported.
 */
package com.lornenex.module.course.ui

import android.net.Uri
import android.text.TextUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.common.widget.EditTextWithScrollView
import com.lornenex.module.course.adapter.CourseInfoPicListHolder
import com.lornenex.module.course.adapter.CourseSetMealAddNewAdapter
import com.lornenex.module.course.adapter.CourseShareListHolder
import com.lornenex.module.course.dialog.CourseStatusWeelViewDialog
import com.lornenex.module.course.model.CoureseUpdateDataRsp
import com.lornenex.module.course.model.CourseAddReq
import com.lornenex.module.course.model.CoursePicItemEntity
import com.lornenex.module.course.model.CourseProjectItemRsp
import com.lornenex.module.course.model.CourseSetMealEntity
import com.lornenex.module.course.model.ItemData
import com.lornenex.module.course.presenter.CourseUpdatePresenter
import com.lornenex.module.course.view.CourseUpdateView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity
import com.zy.libs.recycler_view.RecyclerViewAdapter
import java.io.File

/**
 * Implements CourseUpdateView so presenter results come back here, and the package adapter's
 * listeners so row removals and edits reach this screen.
 */
class CourseUpdateActivity : AbstractReadImageActivity<CourseUpdateView, CourseUpdatePresenter>(),
    CourseUpdateView, CourseSetMealAddNewAdapter.onItemStatusClickListenter,
    CourseSetMealAddNewAdapter.SaveEditListener {
    /**
     * 0 means the share image grid and 1 the course picture grid; pickShareImage, pickCourseImage
     * and removePicture set it, and onGetToImage and showUpdatedPic read it.
     */
    private var picType = 0
    /**
     * Slot index of the latest picked image, set in onGetToImage before the upload starts, so
     * showUpdatedPic writes the returned path to the same slot.
     */
    private var picIndex = 0
    private lateinit var shareAdapter: RecyclerViewAdapter<CoursePicItemEntity>
    private lateinit var courseInfoAdapter: RecyclerViewAdapter<CoursePicItemEntity>
    private lateinit var setMealAdapter: CourseSetMealAddNewAdapter

    /**
     * 删除套餐的id
     */
    private var deletePackageIds = ""

    /**
     * 课程id
     */
    private var productId: String = ""

    /**
     * 课程状态: the course's status as the list passed it ("Y" when none); a save keeps it unless the
     * picker changes it.
     */
    private var productStatus: String = "Y"

    /**
     * 每条套餐的数据
     */
    private var packageDataJson = ""

    /**
     * 课程图片
     */
    private var productPicPaths = ""

    /**
     * 分享界面图片
     */
    private var productPic1 = ""
    /**
     * Kept across saves; each save overwrites every key before sending, so no value from an
     * earlier save is left behind.
     */
    private val params = mutableMapOf<String,String>()

    /**
     * Package rows in display order; this list object is handed to setMealAdapter, and a save
     * serializes whatever list this field holds at that moment.
     */
    private var courseAddReqs = mutableListOf<CourseAddReq>()

    //分享界面图片
    private val shareImagePaths: MutableList<String> = ArrayList()
    private val coursePicPaths: MutableList<String> = ArrayList()

    /**
     * Maps a row position to the server package_id of a package loaded from the reply; rows added
     * on this screen get no entry.
     */
    private val packageIdMap = mutableMapOf<Int, String>()
    /**
     * Ids of removed rows, joined with commas on each save.
     */
    private val deletedPackageIds = mutableListOf<String>()

    override fun getLayoutResId(): Int = R.layout.activity_course_add

    /**
     * initRecyclerViews sets the lateinit adapters that the listeners, the image callbacks and
     * showUpdateData later notify.
     */
    override fun initViews() {
        defaultImmersionBar()
        initData()
        initRecyclerViews()
        initListener()
        initView()
    }

    private fun initData() {
        val intent = this.intent
        productId = intent?.getStringExtra("Product_id").toString()
        productStatus = intent?.getStringExtra("product_status") ?: productStatus
        // A local map that shadows the params field, used only for this load request.
        val params = mutableMapOf<String, String>()
        params["uid"] = SPUtils.getString2("uid", "")
        params["product_id"] = productId
        presenter.loadUpdateData(params)
    }

    private val mViewDialog by lazy { CourseStatusWeelViewDialog(this) }
    private fun initListener() {
        // Tapping the project row requests the project list; the reply arrives in showUpdateItem,
        // which opens the picker.
        findViewById<LinearLayout>(R.id.llCourseProject).setOnClickListener {
            val params = mutableMapOf<String, String>() // 创建新的 Map

            params["uid"] = SPUtils.getString2("uid", "")

            presenter.loadProjectItem(params)
        }
        findViewById<LinearLayout>(R.id.ll_course_status).setOnClickListener {
            mViewDialog.setCallBack(object : CourseStatusWeelViewDialog.CallBack {
                override fun onStatusSelected(status: String) {
                    findViewById<TextView>(R.id.tv_course_status_str).text = status
                    // Only these two labels change productStatus; any other text only updates the
                    // label.
                    if (TextUtils.equals(status, "上架")) {
                        productStatus = "Y"
                    } else if (TextUtils.equals(status, "下架")) {
                        productStatus = "N"
                    }
                }

            })
            mViewDialog.safeShow()
        }
        findViewById<TextView>(R.id.tv_add_set_meal).setOnClickListener {
            // Caps the package list at five rows.
            if (this.courseAddReqs.size >=5) {
                ToastUtils.showToast("最多只能添加五条")
                return@setOnClickListener
            }
            // A blank row with empty name and price, shown as "Y", and no package id, so it has no
            // packageIdMap entry.
            this.courseAddReqs.add(CourseAddReq("", "", "Y",""))
            setMealAdapter.notifyDataSetChanged()
        }
    }

    private fun initView(){
        initGoBack()
        setTitle("编辑课程")
        setRightTvColor(resources.getColor(R.color._C21C3A))
        enableRightTv("保存") {
            // Leaves the last share path in productPic1, or keeps "" when there is none.
            for (m in shareImagePaths) {
                this.productPic1 = m
            }
            // Paths are joined with "*": ["a","b"] builds "a*b*", which is trimmed to "a*b" when
            // sent; a single path is used as it is.
            if (coursePicPaths.size == 1){
                this.productPicPaths = coursePicPaths[0]
            } else{
                for (m in coursePicPaths) {
                    this.productPicPaths += m + "*"
                }
            }
            // ["3","7"] builds "3,7,", and the trailing comma is trimmed when sent.
            for (m in deletedPackageIds) {
                deletePackageIds += "$m,"
            }
            this.packageDataJson = GsonUtils.toJson(courseAddReqs)

            this.params["uid"] = SPUtils.getString2("uid", "")
            this.params["product_title"] = findViewById<EditText>(R.id.et_course_name).textOf()
            this.params["product_content"] =
                findViewById<EditTextWithScrollView>(R.id.et_course_description).textOf()
            this.params["product_pic_1"] = productPic1
            this.params["product_pic"] = productPicPaths.trimEnd('*')
            this.params["package_data"] = packageDataJson
            this.params["product_id"] = productId
            this.params["delete_package_ids"] = deletePackageIds.trimEnd(',')
            this.params["product_status"] = productStatus
            this.params["item"] = findViewById<TextView>(R.id.tvCourseProjectValue).textOf()
            this.params["places"] = findViewById<EditText>(R.id.etCoursePersonCount).textOf()
            this.params["status_tag"] = findViewById<EditText>(R.id.tvCourseFlagStatusValue).textOf()
            this.params["note_tag"] =
                findViewById<EditText>(R.id.tvCourseFlagStatusValueContent).textOf()
            this.params["age_start"] = findViewById<EditText>(R.id.etCourseAgeStart).textOf()
            this.params["age_end"] = findViewById<EditText>(R.id.etCourseAgeEnd).textOf()

            presenter.addCourse(this.params)

            // These strings are built by appending, so they are reset after sending; without this
            // a second save would repeat the earlier paths and ids.
            productPicPaths =""
            productPic1 = ""
            deletePackageIds = ""
        }
    }

    private fun initRecyclerViews() {
        //课程封面
        shareAdapter = RecyclerViewAdapter(
            this, findViewById<RecyclerView>(R.id.rv_share_pic), sharePicItems
        )
        // Rows come from sharePicItems, the same list object that the image callbacks and
        // removePicture change before notifying.
        shareAdapter.registerViewHolder(
            16, CourseShareListHolder::class.java
        )
        findViewById<RecyclerView>(R.id.rv_share_pic).apply {
            isNestedScrollingEnabled = false
            adapter = shareAdapter
            // The share grid shows three columns.
            layoutManager = GridLayoutManager(this@CourseUpdateActivity, 3)
        }

        //课程介绍图片

        courseInfoAdapter = RecyclerViewAdapter(
            this, findViewById<RecyclerView>(R.id.rv_course_pic), coursePicItems
        )
        courseInfoAdapter.registerViewHolder(
            16, CourseInfoPicListHolder::class.java
        )
        findViewById<RecyclerView>(R.id.rv_course_pic).apply {
            isNestedScrollingEnabled = false
            adapter = courseInfoAdapter
            // The course picture grid shows two columns.
            layoutManager = GridLayoutManager(this@CourseUpdateActivity, 2)
        }

        // setMealAdapter gets the courseAddReqs list object as it is now, so later adds and
        // removals on that object show after notifyDataSetChanged.
        setMealAdapter = CourseSetMealAddNewAdapter(
            this, courseAddReqs
        )
        // Row delete taps arrive in onStatusClick.
        setMealAdapter.setStatusClickListener(this)
        findViewById<RecyclerView>(R.id.rv_set_meals).apply {
            isNestedScrollingEnabled = false
            adapter = setMealAdapter
            layoutManager = GridLayoutManager(this@CourseUpdateActivity, 1)
        }
    }

    /**
     * When the presenter calls this, the screen closes.
     */
    override fun showUpdateLoading() {
        finish()
    }

    override fun hideUpdateLoading() {
    }

    override fun onUpdateSuccess() {
    }

    override fun onUpdateError() {
    }

    override fun onStatusClick(postion: Int) {
        // At least one package row must remain, so the last row can't be removed.
        if (courseAddReqs.size <= 1) {
            toast("最少需要添加一条")
            return
        }
        // Records the removed row's server id; a row without a map entry records "".
        deletedPackageIds.add(packageIdMap[postion] ?: "")
        this.courseAddReqs.removeAt(postion)
        // Keys above the removed position move down one: {0:"a",1:"b",2:"c"} with position 1
        // removed becomes {0:"a",1:"c"}, matching the shortened list.
        val shiftedIds = packageIdMap.filterKeys { it != postion }
            .mapKeys { if (it.key > postion) it.key - 1 else it.key }
        packageIdMap.clear()
        packageIdMap.putAll(shiftedIds)
        setMealAdapter.notifyDataSetChanged()
    }

    override fun onShowChanged(datareq: MutableList<CourseAddReq>, position: Int) {
        // Points the field at the adapter's list, which the next save serializes.
        this.courseAddReqs = datareq
    }

    override fun refreshUpdateData() {
    }

    private fun select(list: List<ItemData>) {
        // On confirm, the item name chosen in the first column is written to the project field,
        // which save sends as "item".
        val pvOptions = OptionsPickerBuilder(activity) { options1, option2, options3, v ->
                findViewById<TextView>(R.id.tvCourseProjectValue).text = list[options1].item
        }.setSubmitText("确定").setCancelText("取消").build<ItemData>()
        pvOptions.setPicker(list)
        pvOptions.show()

    }

    private fun TextView.textOf(): String {
        return this.text.toString()
    }

    override fun onEditSaved(listdata: MutableList<CourseAddReq>, string: String) {
        // This replaces the list held here, not the one given to setMealAdapter.
        this.courseAddReqs = listdata
    }

    companion object {}

    fun pickShareImage(index: Int, type: Int) {
    // The crop box is 686 by 300 per the call's own comment; index selects the share slot to fill.
    picType = type
    setAspectWH_and_outWH(index, 686, 300, 0, 0) //选择框的宽高，图片的宽高
    //select image
    showFromWhere(index)
    }

    fun pickCourseImage(index: Int, type: Int) {
        // Same flow as pickShareImage, with a 200 by 201 crop box and the course grid as target.
        picType = type
        setAspectWH_and_outWH(index, 200, 201, 0, 0) //选择框的宽高，图片的宽高
        //select image
        showFromWhere(index)
    }

    override fun onGetToImage(id: Int, imageFile: File?, fileUri: Uri?) {
        picIndex = id
        // A null file still reaches the grid update below, but no upload starts.
        if (imageFile != null) {
            presenter.uploadPicture(imageFile, "product")
        }
        if (picType == 0) {
            sharePicItems[id].mPicFile = imageFile
            if (sharePicItems.size < 1) {
                val mPicItemEntity = CoursePicItemEntity(null as File?)
                sharePicItems.add(mPicItemEntity)
            }
            shareAdapter.notifyDataSetChanged()
        } else if (picType == 1) {
            // The picked file replaces the slot's file; any item whose mPicFile is null counts as
            // an open slot.
            coursePicItems[id].mPicFile = imageFile
            var ifhasNull = false
            for (mPicItemEntity in coursePicItems) {
                if (mPicItemEntity.mPicFile == null) {
                     ifhasNull = true
                }
            }
            // A new empty slot is added only when none is open and fewer than six exist: three
            // filled items gain a fourth empty slot, six gain none.
            if (coursePicItems.size < 6 && !ifhasNull) {
                val mPicItemEntity = CoursePicItemEntity(null as File?)
                coursePicItems.add(mPicItemEntity)
            }
            courseInfoAdapter.notifyDataSetChanged()
        }


    }
    override fun showUpdateItem(rsp: CourseProjectItemRsp) {
        // Called with the reply to loadProjectItem; with no item_data the picker does not open.
        super.showUpdateItem(rsp)
        val itemData = rsp.item_data

        if (itemData != null) {
            select(itemData)
        }
    }

    override fun createPresenter() {
        presenter = CourseUpdatePresenter()
    }

    /**
     * A path replaces the one at the picked index, or is appended for a new slot. removePicture removes the same index from
     * these lists and from the item lists, so the two are expected to stay aligned.
     */
    override fun showUpdatedPic(pic: String) {
        if (picType == 0) {
            // With two stored paths, picIndex 2 appends a path and picIndex 0 replaces the first
            // one.
            if (picIndex < shareImagePaths.size) shareImagePaths[picIndex] = pic else shareImagePaths.add(pic)
        } else if (picType == 1){
            if (picIndex < coursePicPaths.size) coursePicPaths[picIndex] = pic else coursePicPaths.add(pic)

        }
    }

    private val sharePicItems: MutableList<CoursePicItemEntity> = ArrayList()
    private val coursePicItems: MutableList<CoursePicItemEntity> = ArrayList()
    private val setMealEntities: MutableList<CourseSetMealEntity> = ArrayList()
    /**
     * Removes slot index from the grid's item list and its path list together, then refills empty
     * slots.
     */
    fun removePicture(index: Int, type: Int) {
            picType = type
            if (picType == 0) {
                //移除某一条数据
                sharePicItems.removeAt(index)
                shareImagePaths.removeAt(index)
                // The share grid keeps at least one slot so that a new image can be picked.
                if (sharePicItems.isEmpty()) {
                    val mPicItemEntity = CoursePicItemEntity(null as File?)
                    sharePicItems.add(mPicItemEntity)
                }
                shareAdapter.notifyDataSetChanged()
            } else if (picType == 1) {
                coursePicItems.removeAt(index)
                coursePicPaths.removeAt(index)
                // Equal sizes mean no empty slot is left: six items and six paths, with one
                // removed, leave five and five, so an empty slot brings the items back to six.
                // With four items and three paths, a removal leaves three and two, and nothing is
                // added.
                if (coursePicItems.size == coursePicPaths.size) {
                    val mPicItemEntity = CoursePicItemEntity(null as File?)
                    coursePicItems.add(mPicItemEntity)
                }
                courseInfoAdapter.notifyDataSetChanged()
            }
        }

        override fun showUpdateData(rsp: CoureseUpdateDataRsp) {
            val coursePic = rsp.product_data?.product_pic
            if (coursePic != null){
                // "a*b" yields two items and two paths, plus an empty slot because there are fewer
                // than six.
                val s = coursePic.split("*")
                for (m in s){
                    val mPicItemEntity = CoursePicItemEntity(m)
                    coursePicItems.add(mPicItemEntity)
                    coursePicPaths.add(m)
                }
                if (s.size < 6){
                    val mPicItemEntity = CoursePicItemEntity(null as File?)
                    coursePicItems.add(mPicItemEntity)
                }
            }
            val productPic1 = rsp.product_data?.product_pic_1
            // The share image is added only while the grid is empty; with no image in the reply an
            // empty slot is added instead.
            if (productPic1 != null && sharePicItems.size < 1) {
                val mPicItemEntity = CoursePicItemEntity(productPic1 )
                sharePicItems.add(mPicItemEntity)
                shareImagePaths.add(productPic1)
            } else if (productPic1 == null && sharePicItems.isEmpty()) {
                sharePicItems.add(CoursePicItemEntity(null as File?))
            }

            findViewById<EditText>(R.id.et_course_name).setText(rsp.product_data?.product_title ?: "")
            findViewById<EditTextWithScrollView>(R.id.et_course_description).setText(rsp.product_data?.product_content ?: "")
            val packageData = rsp.product_data?.package_data
            if (packageData != null) {
                for (i in packageData.indices) {
                    // Null fields become "", and the row's index is recorded in packageIdMap with
                    // its id.
                    this.courseAddReqs.add(CourseAddReq(packageData[i].package_name ?: "", packageData[i].package_price ?:"", packageData[i].is_show ?: "",packageData[i].package_id ?: ""))
                    packageIdMap[i] = packageData[i].package_id ?: ""
                }
            }

            findViewById<TextView>(R.id.tvCourseProjectValue).setText(rsp.product_data?.item ?: "")
            findViewById<EditText>(R.id.etCoursePersonCount).setText(rsp.product_data?.places ?: "")
            findViewById<EditText>(R.id.tvCourseFlagStatusValue).setText(rsp.product_data?.status_tag ?: "")
            findViewById<EditText>(R.id.tvCourseFlagStatusValueContent).setText(rsp.product_data?.note_tag ?: "")
            findViewById<EditText>(R.id.etCourseAgeStart).setText(rsp.product_data?.age_start ?: "")
            findViewById<EditText>(R.id.etCourseAgeEnd).setText(rsp.product_data?.age_end ?: "")
            // The adapters hold the lists filled above, so notifying them shows the loaded data.
            setMealAdapter.notifyDataSetChanged()
            shareAdapter.notifyDataSetChanged()
            courseInfoAdapter.notifyDataSetChanged()
        }

    override fun onDestroy() {
        // Clears both picture lists before the base class runs its own teardown.
        sharePicItems.clear()
        coursePicItems.clear()
        super.onDestroy()
    }
}
