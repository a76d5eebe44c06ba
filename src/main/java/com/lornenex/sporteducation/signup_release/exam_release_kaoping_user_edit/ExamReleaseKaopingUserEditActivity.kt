/*
 * Edits who examines one exam release. It loads current data through the presenter by uid and
 * apply id, shows main examiner slots and deputy examiner slots in two grids, and submits the
 * chosen uids. Slot clicks and picker results arrive as EventBus events on the main thread. A
 * click on a filled slot clears it, and a click on an empty slot opens the picker.
 * selectedExaminers collects the people placed in either grid and is handed to the picker. A slot
 * can open the picker only after showEditData has stored project and basic_id.
 */
package com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_edit

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseAddKaopingUserBean
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseMainKaopingUserBean
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseMainKaopingUserClickBean
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseSecondKaopingUserBean
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseSecondKaopingUserClickBean
import com.lornenex.sporteducation.signup_release.exam_release.holders.ExamReleaseMainKaopingUserHolder
import com.lornenex.sporteducation.signup_release.exam_release.holders.ExamReleaseSecondKaopingUserHolder
import com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_list.launchKaopingUserList
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListEditSuccess
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.recycler_view.SpaceItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExamReleaseKaopingUserEditActivity : RootActivity<ExamReleaseKaopingUserEditView,
        ExamReleaseKaopingUserEditPresenter>(), ExamReleaseKaopingUserEditView, View.OnClickListener {
    /**
     * Used both as the intent extra name and as the request parameter name for loading and
     * submitting.
     */
    private val applyIdKey = "apply_id"
    private var uid = ""
    /**
     * Holds apply_id from the intent and project and basic_id from the loaded data. Both of the
     * last two must be non-empty before any slot can open the picker.
     */
    private val requestParams: MutableMap<String, String> = LinkedHashMap()
    private val projectKey = "project"

    private val basicIdKey = "basic_id"

    /**
     * Handed only to the main grid adapter. It carries the ceping type from the intent and
     * save_status "Y".
     */
    private val extraParams: MutableMap<String, Any> = LinkedHashMap()

    /**
     * A slot whose userData is null is an empty add slot. Only index 0 is read on submit.
     */
    private val mainExaminers= mutableListOf<ExamReleaseMainKaopingUserBean>()
    /**
     * Starts with three empty slots. One more empty slot is appended whenever every slot is
     * filled.
     */
    private val secondExaminers = mutableListOf<ExamReleaseSecondKaopingUserBean>()


    /**
     * 选中的考评人
     */
    private val selectedExaminers = mutableListOf<KaopingUserListItemBean>()

    override fun getDataFail(message: String) {
        toast(message)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_exam_release_kaoping_user_edit
    }

    /**
     * Registration comes first so slot events are caught. The intent values are read before the
     * load request uses the apply id. The adapters are built before the load, because showEditData
     * notifies them. Missing extras become empty strings.
     */
    override fun initViews() {
        registerEventBus(this)
        // The same uid is sent with both the load request and the submit request.
        uid = SPUtils.getString2("uid","")
        requestParams[applyIdKey] = intent.getStringExtra(applyIdKey)?:""
        extraParams[ExamReleaseKaopingUserEditActivity.cepingTypeKey] =  intent.getStringExtra(ExamReleaseKaopingUserEditActivity.cepingTypeKey)?:""
        extraParams["save_status"] = "Y"
        initTitle()
        bindSubmitButton()
        initRecyclerView()
        presenter.getExamReleaseEditData(uid,requestParams[applyIdKey]?:"")
    }

    override fun createPresenter() {
        presenter = ExamReleaseKaopingUserEditPresenter()
    }

    private fun initTitle(){
        initGoBack()
        setTitleBackgroundColor(R.color.white)
        setTitleBottomLineVisiable(0)
    }

    private lateinit var mainAdapter: RecyclerViewAdapter<ExamReleaseMainKaopingUserBean>
    private lateinit var secondAdapter: RecyclerViewAdapter<ExamReleaseSecondKaopingUserBean>
    private fun initRecyclerView(){
        // The main grid starts with one empty slot, which showEditData fills or extends.
        mainExaminers.add(ExamReleaseMainKaopingUserBean(resources.getString(R.string.add_examiner_submit_add_text),null))
        findViewById<RecyclerView>(R.id.rv_kaoping_user_main).let {
            mainAdapter = RecyclerViewAdapter<ExamReleaseMainKaopingUserBean>(this,it,mainExaminers,extraParams)
            mainAdapter.registerViewHolder(71, ExamReleaseMainKaopingUserHolder::class.java)
            it.isNestedScrollingEnabled = false
            it.adapter = mainAdapter
            it.layoutManager = GridLayoutManager(it.context,2)
            it.addItemDecoration(SpaceItemDecoration(it.context,15,10))
        }


        // Three empty deputy slots exist up front, all with the plain add label.
        secondExaminers.add(ExamReleaseSecondKaopingUserBean(resources.getString(R.string.add_examiner_submit_add_text),null))
        secondExaminers.add(ExamReleaseSecondKaopingUserBean(resources.getString(R.string.add_examiner_submit_add_text),null))
        secondExaminers.add(ExamReleaseSecondKaopingUserBean(resources.getString(R.string.add_examiner_submit_add_text),null))
        findViewById<RecyclerView>(R.id.rv_kaoping_user_second).let {
            // This adapter gets its own map with only save_status, not the ceping type.
            secondAdapter = RecyclerViewAdapter<ExamReleaseSecondKaopingUserBean>(this,it,secondExaminers,mapOf("save_status" to "Y"))
            secondAdapter.registerViewHolder(72, ExamReleaseSecondKaopingUserHolder::class.java)
            it.isNestedScrollingEnabled = false
            it.adapter = secondAdapter
            it.layoutManager = GridLayoutManager(it.context,2)
            it.addItemDecoration(SpaceItemDecoration(it.context,15,10))
        }
    }

    /**
     * 二考人员是否全部已选择
     */
    private fun areAllSecondExaminersSelected():Boolean{
        // Stops at the first empty slot. An empty list counts as all selected.
        for(i in 0 until secondExaminers.size ){
            // 如果有未选择的
            if(secondExaminers[i].userData == null){
                return false
            }
        }
        return true
    }

    private fun bindSubmitButton(){
        findViewById<TextView>(R.id.tv_submit_edit).setOnClickListener(this)
    }

    /**
     * Rebuilds selectedExaminers from scratch out of both loaded lists. Loaded people fill slots
     * by index and are appended past the end. For example, two loaded deputies fill slots 0 and 1
     * and leave slot 2 empty, so no extra slot is added. Three loaded deputies fill every slot, so
     * a fourth empty slot with the again-add label follows.
     */
    override fun showEditData(bean: ExamReleaseKaopingUserEditBean) {
        setTitle(bean.title?:"")

        val applyDataBean = bean.apply_data
        if(applyDataBean != null){
            findViewById<EditText>(R.id.et_exam_detail).let {
                // Literal backslash-n sequences from the data become real line breaks in the
                // editor.
                it.setText(applyDataBean.kaodian_detail?.replace("\\n","\n"))
            }
            // A null item or basic_id is stored as an empty string, which keeps the picker
            // blocked.
            requestParams[projectKey] = applyDataBean.item?:""
            requestParams[basicIdKey] = applyDataBean.basic_id?:""
        }

        selectedExaminers.clear()

        val examinerDataBean = bean.examiner_data
        if(examinerDataBean != null){
            for((index, item) in examinerDataBean.withIndex()){
                selectedExaminers.add(item)

                // For example, with two loaded examiners, index 0 fills the one initial slot and
                // index 1 is appended as an already filled slot.
                if(index < mainExaminers.size){
                    mainExaminers[index].userData = item
                }else{
                    mainExaminers.add(ExamReleaseMainKaopingUserBean(resources.getString(R.string.add_examiner_submit_add_text),item))
                }
            }
            mainAdapter.notifyDataSetChanged()
        }


        val deputyExaminerDataBean = bean.deputy_examiner_data
        if(deputyExaminerDataBean != null){
            for((index, item) in deputyExaminerDataBean.withIndex()){
                selectedExaminers.add(item)
                if(index < secondExaminers.size){
                    secondExaminers[index].userData = item
                }else{
                    var text = ""
                    if(secondExaminers.size < 3){
                        text = resources.getString(R.string.add_examiner_submit_add_text)
                    }else{
                        text = resources.getString(R.string.add_examiner_submit_again_add_text)
                    }
                    secondExaminers.add(ExamReleaseSecondKaopingUserBean(text,item))
                }
            }

            // A fully filled deputy list always gains one trailing empty slot so more people can
            // be added.
            if(areAllSecondExaminersSelected()){
                secondExaminers.add(ExamReleaseSecondKaopingUserBean(resources.getString(R.string.add_examiner_submit_again_add_text),null))
            }
            secondAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Picker result. position selects the slot in the list chosen by isAddMainKaopingUser and must
     * be in range. The person is also added to selectedExaminers. Filling the last empty deputy
     * slot appends a fresh empty slot, as in showEditData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    fun chooseExaminerSuccess(bean: ExamReleaseAddKaopingUserBean){
        selectedExaminers.add(bean.userData)
        if(bean.isAddMainKaopingUser){
            // 添加主考人
            mainExaminers[bean.position].userData = bean.userData
            mainAdapter.notifyDataSetChanged()
        }else{
            // 添加二考人
            secondExaminers[bean.position].userData = bean.userData

            if(areAllSecondExaminersSelected()){
                secondExaminers.add(ExamReleaseSecondKaopingUserBean(resources.getString(R.string.add_examiner_submit_again_add_text),null))
            }

            secondAdapter.notifyDataSetChanged()
        }
    }

    override fun showSubmitSuccess(message: String) {
        toast(message)
        // Tells subscribers of ExamReleaseListEditSuccess that the edit was submitted, before this
        // screen closes.
        postEvent(ExamReleaseListEditSuccess(true))
        finish()
    }

    /**
     * When isAdd is false, the slot is filled. The handler removes the first selectedExaminers
     * entry with the same uid, treating a null uid as an empty string, then empties the slot. The
     * slot itself stays in the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mainKaopingUserItemClick(bean: ExamReleaseMainKaopingUserClickBean){
        if(!bean.isAdd){
            // 已经添加了，取消选择，把数据删除
            var deleteIndex = -1
            for(index in selectedExaminers.indices){
                if(mainExaminers[bean.position].userData?.uid?:"" == selectedExaminers[index].uid?:""){
                    deleteIndex = index
                    break
                }
            }
            if(deleteIndex != -1){
                selectedExaminers.removeAt(deleteIndex)
            }
            // 把数据改成null
            mainExaminers[bean.position].let {
                it.userData = null
            }
            mainAdapter.notifyDataSetChanged()
            return
        }

        // 判断是否能跳转过去
        if(TextUtils.isEmpty(requestParams[projectKey]) || TextUtils.isEmpty(requestParams[basicIdKey])){
            toast(R.string.common_ept_content)
            return
        }

        // Passes true so the picker's result goes back to the main list at this position. The
        // current selection goes with it.
        launchKaopingUserList(requestParams[projectKey]?:"",bean.position,requestParams[basicIdKey]?:"",true,selectedExaminers)
    }

    /**
     * Mirrors the main handler for deputy slots. Clearing a slot never removes slots, so the
     * deputy grid only grows while the screen is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun secondKaopingUserItemClick(bean: ExamReleaseSecondKaopingUserClickBean){
        if(!bean.isAdd){
            // 已经添加了，取消选择，把数据删除
            var deleteIndex = -1
            for(index in selectedExaminers.indices){
                if(secondExaminers[bean.position].userData?.uid?:"" == selectedExaminers[index].uid?:""){
                    deleteIndex = index
                    break
                }
            }
            if(deleteIndex != -1){
                selectedExaminers.removeAt(deleteIndex)
            }
            // 把数据改成null
            secondExaminers[bean.position].let {
                it.userData = null
            }
            secondAdapter.notifyDataSetChanged()
            return
        }

        // 判断是否能跳转过去
        if(TextUtils.isEmpty(requestParams[projectKey]) || TextUtils.isEmpty(requestParams[basicIdKey])){
            toast(R.string.common_ept_content)
            return
        }

        // Passes false so the picker's result fills this deputy slot.
        launchKaopingUserList(requestParams[projectKey]?:"",bean.position,requestParams[basicIdKey]?:"",false,selectedExaminers)
    }

    /**
     * Matches the clicked view against a fresh lookup of the submit button. The checks run in
     * order: a main examiner in slot 0, at least one deputy, then non-empty detail. Each failure
     * shows a toast and stops before any request.
     */
    override fun onClick(v: View) {
        when(v){
            findViewById<TextView>(R.id.tv_submit_edit) ->{
                // Only the first main slot is checked and submitted.
                if(mainExaminers[0].userData == null){
                    toast(R.string.signup_release_choose_main_kaoping_user_toast)
                    return
                }

                val mainKaopingUserUid = mainExaminers[0].userData?.uid?:""

                // 处理二考人数据
                val builder = StringBuilder("")

                // Empty deputy slots are skipped. For example, uids a and b build "a,b,".
                for(item in secondExaminers){
                    if(item.userData != null){
                        val secondItemUid = item.userData?.uid?:""
                        builder.append(secondItemUid).append(",")
                    }
                }
                // An empty builder means no deputy was chosen. It also guarantees the trim below
                // has a comma to drop.
                if(TextUtils.isEmpty(builder)){
                    toast(R.string.signup_release_choose_second_kaoping_user_toast)
                    return
                }

                // Drops the trailing comma, so "a,b," becomes "a,b".
                val secondKaopingUserUid = builder.substring(0,builder.length - 1)

                // Only zero-length text is rejected, so text made of spaces still passes.
                val examDetail = findViewById<EditText>(R.id.et_exam_detail).text?.toString()?:""
                if(TextUtils.isEmpty(examDetail)){
                    toast(R.string.signup_release_choose_input_exam_detail_toast)
                    return
                }

                val submitRequestParams: Map<String, String> = mapOf("uid" to uid,
                    applyIdKey to (requestParams[applyIdKey]?:""),"examiner_uid" to mainKaopingUserUid, "deputy_examiner_uid" to secondKaopingUserUid,
                    "kaodian_detail" to examDetail)

                // The outcome comes back through showSubmitSuccess or getDataFail.
                presenter.submitExamReleaseEditData(submitRequestParams)
            }
        }

    }

    companion object{
        private val cepingTypeKey = "ceping_type"
        /**
         * Exposes the private extra name so other code can build the intent with the same key this
         * screen reads.
         */
        fun getCepingTypeKey(): String {
            return cepingTypeKey
        }
    }
}
