/*
 * Loads an existing exam release's examiner assignment from the presenter, shows main examiners
 * and deputy examiners in two two-column grids, lets the user change them, and submits the result.
 * initViews reads the uid from SPUtils, copies applyId and cepingType into the parameter maps,
 * builds both adapters and requests the data, which arrives in showEditData. Item clicks arrive as
 * EventBus events: an add click opens the user list screen, which reports its choice back through
 * chooseExaminerSuccess, and any other click removes that user. selectedUsers mirrors the users
 * held in both lists and is handed to the picker. setApplyId and setCepingType must run before
 * initViews, because initViews copies their values once.
 */
package com.lornenex.module.new_ceping

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseAddKaopingUserBean
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseMainKaopingUserBean
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseMainKaopingUserClickBean
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseSecondKaopingUserBean
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseSecondKaopingUserClickBean
import com.lornenex.sporteducation.signup_release.exam_release.holders.ExamReleaseMainKaopingUserHolder
import com.lornenex.sporteducation.signup_release.exam_release.holders.ExamReleaseSecondKaopingUserHolder
import com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_edit.ExamReleaseKaopingUserEditBean
import com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_edit.ExamReleaseKaopingUserEditPresenter
import com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_edit.ExamReleaseKaopingUserEditView
import com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_list.launchKaopingUserList
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.recycler_view.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_exam_release_kaoping_user_edit.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewCePingExamReleaseKaopingUserEditFragment :
    RootFragment<ExamReleaseKaopingUserEditView, ExamReleaseKaopingUserEditPresenter>(),
    ExamReleaseKaopingUserEditView, View.OnClickListener {
    companion object {
        /**
         * Key for cepingType in objectParams, which both adapters receive.
         */
        private const val cepingTypeKey = "ceping_type"
    }

    override fun getLayoutResId(): Int = R.layout.activity_exam_release_kaoping_user_edit

    /**
     * Stays empty when SPUtils has no "uid" entry, and that empty value is then sent both in the
     * load request and on submit.
     */
    private var userId: String = ""
    private val applyIdKey = "apply_id"
    private lateinit var mMainKaopingUserAdapter: RecyclerViewAdapter<ExamReleaseMainKaopingUserBean>
    private lateinit var mSecondKaopingUserAdapter: RecyclerViewAdapter<ExamReleaseSecondKaopingUserBean>
    /**
     * Holds apply_id, project and basic_id. The project and basic_id keys are filled only in
     * showEditData, so an add click before the data arrives fails the emptiness check and shows a
     * toast.
     */
    private val stringParams: MutableMap<String, String> = mutableMapOf()
    /**
     * The same map instance is passed to both adapters, and showEditData later writes
     * "save_status" into it.
     */
    private val objectParams: MutableMap<String, Any> = mutableMapOf()
    private val projectKey = "project"
    private val basicIdKey = "basic_id"


    /**
     * Index order matches the positions carried by the click and add events. Holds one placeholder
     * with a null user before any data loads.
     */
    private val mainKaopingUsers: MutableList<ExamReleaseMainKaopingUserBean> = mutableListOf()
    /**
     * Deputy entries come first, followed by at most one trailing entry with a null user, and
     * chooseExaminerSuccess inserts in front of that trailing entry.
     */
    private val secondKaopingUsers: MutableList<ExamReleaseSecondKaopingUserBean> = mutableListOf()

    //已选择的考评员
    private val selectedUsers: MutableList<KaopingUserListItemBean> = mutableListOf()

    /**
     * Order matters here: the maps must be filled and both adapters created before the presenter
     * can call back into showEditData.
     */
    override fun initViews() {
        registerEventBus(this)
        userId = SPUtils.getString2("uid", "")
        // The value is copied at this point, so calling setApplyId after initViews does not change
        // the request or the submit parameters.
        stringParams[applyIdKey] = applyId
        objectParams[cepingTypeKey] = cepingType
        setupSubmitButton()
        setupRecyclerViews()
        // The result comes back through showEditData on success or getDataFail on failure.
        presenter.getExamReleaseEditData(userId, stringParams[applyIdKey] ?: "")
    }

    override fun showSubmitSuccess(message: String) {
        toast(message)
    }

    private var applyId: String = ""
    /**
     * Must be called before initViews; the value is read only there.
     */
    fun setApplyId(value: String) {
        applyId = value
    }

    private var cepingType: String = ""
    /**
     * Must be called before initViews, which copies the value into objectParams.
     */
    fun setCepingType(value: String) {
        cepingType = value
    }

    private fun setupSubmitButton() {
        tv_submit_edit.setOnClickListener(this)
    }

    /**
     * Seeds the main list with a single entry whose user is null, so the main grid has a slot even
     * when no examiner exists yet.
     */
    private fun setupRecyclerViews() {
        // Initialize main kaoping user list
        mainKaopingUsers.add(
            ExamReleaseMainKaopingUserBean(
                resources.getString(R.string.add_examiner_submit_add_text),
                null
            )
        )

        val mainRecyclerView =
            rv_kaoping_user_main
        mMainKaopingUserAdapter =
            RecyclerViewAdapter(
                this,
                mainRecyclerView,
                mainKaopingUsers,
                objectParams
            )
                .apply {
                    // Both grids use the same adapter class; only the registered holder type and
                    // its id differ from the deputy grid.
                    registerViewHolder(
                        71,
                        ExamReleaseMainKaopingUserHolder::class.java
                    )
                }
        rv_kaoping_user_main.apply {
            // Nested scrolling is turned off so the grid does not scroll on its own inside the
            // page; the deputy grid repeats the same layout and spacing.
            isNestedScrollingEnabled = false
            adapter = mMainKaopingUserAdapter
            layoutManager = GridLayoutManager(
                context,
                2
            )
            addItemDecoration(
                SpaceItemDecoration(
                    context,
                    15,
                    10
                )
            )
        }

        mSecondKaopingUserAdapter = RecyclerViewAdapter(
            this,
            rv_kaoping_user_second,
            secondKaopingUsers,
            objectParams
        )
            .apply {
                registerViewHolder(
                    72,
                    ExamReleaseSecondKaopingUserHolder::class.java
                )
            }
        rv_kaoping_user_second.apply {
            isNestedScrollingEnabled = false
            adapter = mSecondKaopingUserAdapter
            layoutManager = GridLayoutManager(
                context,
                2
            )
            addItemDecoration(
                SpaceItemDecoration(
                    context,
                    15,
                    10
                )
            )
        }
    }

    /**
     * Fills the header, the editable detail text and both examiner lists from one response; later
     * clicks and the submit read the lists and maps set up here.
     */
    override fun showEditData(bean: ExamReleaseKaopingUserEditBean) {
        // Show kaodian data
        bean.kaodian_data?.let { kaodianData ->
            if (kaodianData.shDetail.isNullOrEmpty() && kaodianData.shDetailPic.isNullOrEmpty()) {
                llTop.gone()
            }
            imgTop.load(kaodianData.shDetailPic)
            tvTop.text = kaodianData.shDetail
            tvItemName.text = kaodianData.kaodianName
            tvFbTime.text =
                "\u53d1\u5e03\u65f6\u95f4  ${kaodianData.fbTime}"
            // Save status "N" makes the page read-only by hiding submit and disabling the detail
            // editor; holders can read the same value from objectParams.
            objectParams["save_status"] = kaodianData.save_status ?: ""
            if (kaodianData.save_status == "N") {
                tv_submit_edit.gone()
                et_exam_detail.isEnabled = false
            }
        }

        // Show apply data
        bean.apply_data?.let { applyData ->
            et_exam_detail.setText(
                applyData.kaodian_detail?.replace("\\n", "\n")
            )
            stringParams[projectKey] = applyData.item ?: ""
            stringParams[basicIdKey] = applyData.basic_id ?: ""
        }

        // The selection is rebuilt from the server lists that follow.
        selectedUsers.clear()
        // A null or empty examiner list hides the main grid and its tip, and makes the divider
        // invisible while it keeps its space.
        if (bean.examiner_data.isNullOrEmpty()) {
            rv_kaoping_user_main.gone()
            tv_kaoping_user_main_tips.gone()
            view_line_kaoping_user_main.alpha = 0F
        }

        // Handle examiner data
        bean.examiner_data?.let { examinerList ->
            examinerList.forEachIndexed { index, examinerData ->
                selectedUsers.add(examinerData)
                // Reuses existing slots first, then appends. For example, with the single seeded
                // placeholder and 3 examiners, index 0 fills the placeholder and indexes 1 and 2
                // are appended, giving 3 items.
                if (index < mainKaopingUsers.size) {
                    mainKaopingUsers[index] = mainKaopingUsers[index].apply {
                        userData = examinerData
                    }
                } else {
                    mainKaopingUsers.add(
                        ExamReleaseMainKaopingUserBean(
                            "添加",
                            examinerData
                        )
                    )
                }
            }
            mMainKaopingUserAdapter.notifyDataSetChanged()
        }

        // Handle deputy examiner data
        bean.deputy_examiner_data?.forEach { deputyData ->
            selectedUsers.add(deputyData)
            secondKaopingUsers.add(
                ExamReleaseSecondKaopingUserBean(
                    "添加",
                    deputyData
                )
            )
        }
        // If status is Y and the user role is not "1", add an empty item
        if (bean.kaodian_data?.save_status == "Y" && bean.kaodian_data?.user_role != "1") {
            // This trailing empty entry is the insertion anchor used by chooseExaminerSuccess.
            secondKaopingUsers.add(
                ExamReleaseSecondKaopingUserBean(
                    "添加", null
                )
            )
        }
        // Runs after the earlier save_status write, so for role "1" the holders see "N" whatever
        // the server sent.
        if (bean.kaodian_data?.user_role == "1") {
            tv_kaoping_user_second_tips.text =
                "\u8003\u8bc4\u5458"
            objectParams["save_status"] = "N"
        }
        mSecondKaopingUserAdapter.notifyDataSetChanged()
    }

    override fun getDataFail(message: String) {
        toast(message)
    }

    /**
     * Posted back from the user list screen. For the main list it replaces the user at the given
     * position. For the deputy list it inserts before the last entry, e.g. [A, empty] becomes [A,
     * B, empty].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chooseExaminerSuccess(bean: ExamReleaseAddKaopingUserBean) {
        selectedUsers.add(bean.userData)
        if (bean.isAddMainKaopingUser) {
            mainKaopingUsers[bean.position].userData = bean.userData
            mMainKaopingUserAdapter.notifyDataSetChanged()
        } else {
            secondKaopingUsers.add(
                secondKaopingUsers.lastIndex,
                ExamReleaseSecondKaopingUserBean("添加", bean.userData)
            )
            mSecondKaopingUserAdapter.notifyDataSetChanged()
        }
    }

    override fun createPresenter() {
        presenter = ExamReleaseKaopingUserEditPresenter()
    }

    /**
     * Only the submit button is handled; clicks from any other view fall through the when
     * unmatched.
     */
    override fun onClick(v: View) {
        when (v) {
            tv_submit_edit -> {
                // Only the first main slot's uid is sent, and it is empty when that slot has no
                // user.
                val examinerUid = mainKaopingUsers.firstOrNull()?.userData?.uid ?: ""
                val builder =
                    StringBuilder("")
                // Joins the uids of deputy entries that have a user, each followed by a comma. For
                // uids 5 and 8 the builder holds "5,8,", and cutting the last character gives
                // "5,8".
                secondKaopingUsers.forEach {
                    if (it.userData != null) {
                        builder.append(it.userData?.uid ?: "").append(",")
                    }
                }
                // No deputy entry with a user means an empty builder, so the submit stops with a
                // toast and sends no request.
                if (TextUtils.isEmpty(builder)) {
                    toast(R.string.signup_release_choose_second_kaoping_user_toast)
                    return
                }
                val deputyExaminerUid = builder.substring(0, builder.length - 1)
                val kaodianDetail =
                    et_exam_detail.text?.toString() ?: ""
                val params = mapOf(
                    "uid" to userId,
                    applyIdKey to (stringParams[applyIdKey] ?: ""),
                    "examiner_uid" to examinerUid,
                    "deputy_examiner_uid" to deputyExaminerUid,
                    "kaodian_detail" to kaodianDetail
                )
                // On success the presenter reports back through showSubmitSuccess, which shows the
                // message as a toast.
                presenter.submitExamReleaseEditData(params)
            }
        }
    }

    /**
     * An add click needs project and basic_id from the loaded data and opens the picker with true
     * for the main list. Any other click removes that slot's user from the selection and empties
     * the slot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mainKaopingUserItemClick(bean: ExamReleaseMainKaopingUserClickBean) {
        if (bean.isAdd) {
            if (TextUtils.isEmpty(stringParams[projectKey])
                || TextUtils.isEmpty(stringParams[basicIdKey])
            ) {
                toast(com.lornenex.gdmap.R.string.common_ept_content)
                return
            }
            activity?.launchKaopingUserList(
                stringParams[projectKey] ?: "",
                bean.position,
                stringParams[basicIdKey] ?: "",
                true,
                selectedUsers
            )
        } else {
            //找到当前用户是否已被选中 找到即删除
            val index =
                selectedUsers.indices.firstOrNull { i ->
                    mainKaopingUsers[bean.position].userData?.uid ?: "" == selectedUsers[i].uid
                        ?: ""
                } ?: -1
            // Removes the first selected entry whose uid matches the slot's uid; a null uid on
            // either side compares as an empty string.
            if (index != -1) {
                selectedUsers.removeAt(index)
            }
            // The main slot stays in the list with a null user, so positions of the other main
            // slots do not shift.
            mainKaopingUsers[bean.position].userData = null
            mMainKaopingUserAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Mirrors the main-list handler, but opens the picker with false and removes the whole deputy
     * entry instead of emptying it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun secondKaopingUserItemClick(bean: ExamReleaseSecondKaopingUserClickBean) {
        if (bean.isAdd) {
            if (TextUtils.isEmpty(stringParams[projectKey])
                || TextUtils.isEmpty(stringParams[basicIdKey])
            ) {
                toast(com.lornenex.gdmap.R.string.common_ept_content)
                return
            }
            activity?.launchKaopingUserList(
                stringParams[projectKey] ?: "",
                bean.position,
                stringParams[basicIdKey] ?: "",
                false,
                selectedUsers
            )
        } else {
            //找到当前用户是否已被选中 找到即删除
            val index =
                selectedUsers.indices.firstOrNull { i ->
                    secondKaopingUsers[bean.position].userData?.uid ?: "" == selectedUsers[i].uid
                        ?: ""
                } ?: -1
            if (index != -1) {
                selectedUsers.removeAt(index)
            }
            // Removing the entry shifts every later deputy position down by one, including the
            // trailing empty entry.
            secondKaopingUsers.removeAt(bean.position)
            mSecondKaopingUserAdapter.notifyDataSetChanged()
        }
    }
}
