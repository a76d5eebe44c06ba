/*
 * Loads a career type list through the presenter and, from the response, builds tabs of fragments
 * in a view pager. Calling initViews sets up the title bar and picker and then starts the load.
 * onCareerTypeListLoaded then fills careerData and picks the layout. With an "edittype" extra, the
 * activity shows one matching fragment, stores the key on the presenter and hides the picker.
 * Otherwise it adds one tab per kept career entry, and the picker switches between those tabs.
 * Activity results are passed on to the attached fragments.
 */
package com.lornenex.module.coach.ui.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.module.authentication.ui.activity.startRealNameAuthenticationFrom
import com.lornenex.module.coach.model.CareerData
import com.lornenex.module.coach.model.CareerTyoeListRsp
import com.lornenex.module.coach.ui.fragment.CertificateAuthenticationFragment
import com.lornenex.module.coach.ui.fragment.EducationFragment
import com.lornenex.module.coach.ui.fragment.OccupationFragment
import com.lornenex.module.coach.ui.fragment.TrainFragment
import com.lornenex.module.coach.ui.fragment.WorkExperienceFragment
import com.lornenex.module.viprenew.ui.fragment.showXieyiNeedTime
import com.lornenex.sporteducation.R
import kotlinx.android.synthetic.main.activity_add_experience.*

class AddExperienceActivity : RootActivity<AddExperienceView, AddExperiencePresenter>(),
    AddExperienceView {
    private val tabTitles: MutableList<String> = ArrayList()
    private val fragments: ArrayList<Fragment> = ArrayList()
    // Stays null until onCareerTypeListLoaded runs, so a tap on tvSelect before then does nothing.
    private var careerData: List<CareerData>? = null

    override fun getLayoutResId() = R.layout.activity_add_experience

    override fun initViews() {
        initView()
        presenter.loadCareerTypeList(true)
    }

    private fun initView() {
        initTitleBarListener(titleBar)
        noStatusImmersionBar(false, true)
        titleBar.setTitle("工作/实习经历")

        tvSelect.setOnClickListener {
            careerData?.let { carrerList ->
                OptionsPickerBuilder(activity) { options1, option2, options3, v ->
                    tvSelect.text = carrerList[options1].dict_name ?: ""
                    // The picker row index is used as the tab index, so rows and tabs must share
                    // the same order; for example, picking the third row (options1 = 2) selects
                    // tab 2.
                    tabLayout.currentTab = options1
                    titleBar.setTitle(carrerList[options1].dict_name ?: "")
                }.setSubmitText("确定").setCancelText("取消").build<CareerData>().apply {
                    setPicker(careerData)
                    show()
                }
            }
        }
    }

    override fun onCareerTypeListLoaded(rsp: CareerTyoeListRsp) {
        super.onCareerTypeListLoaded(rsp)
        // The filter keeps the order of the response. If career_data is null, careerData stays
        // null and the else branch builds the pager with no titles or fragments.
        careerData = rsp.career_data?.filter { it.dict_value in setOf("1", "2", "3", "4", "5") }
        // The first kept entry is shown as the default selection, to match tab 0.
        tvSelect.text = careerData?.firstOrNull()?.dict_name ?: ""
        if (rsp.is_show == "Y") {
            showXieyiNeedTime(
                this,
                rsp.xy_name ?: "",
                rsp.xy_url ?: "",
                rsp.xy_jump_ms?.toInt() ?: 5
            )
        }
        // Edit mode shows exactly one fragment under a single empty title. A key that matches no
        // branch adds no fragment and leaves the pager unset.
        if (activity.intent.hasExtra("edittype")) {
            presenter.key = intent.getStringExtra("edittype") ?: ""
            when (presenter.key) {
                "work_experience_id" -> {
                    fragments.add(WorkExperienceFragment())
                    titleBar.setTitle("工作经历")
                    hideSelectViews()
                    tabLayout.setViewPager(viewPager, arrayOf(""), this@AddExperienceActivity, fragments)
                }
                "train_experience_id" -> {
                    fragments.add(TrainFragment())
                    titleBar.setTitle("培训经历")
                    hideSelectViews()
                    tabLayout.setViewPager(viewPager, arrayOf(""), this@AddExperienceActivity, fragments)
                }
                "education_experience_id" -> {
                    fragments.add(EducationFragment())
                    titleBar.setTitle("教育经历")
                    hideSelectViews()
                    tabLayout.setViewPager(viewPager, arrayOf(""), this@AddExperienceActivity, fragments)
                }
                "CertificateAuthentication" -> {
                    fragments.add(CertificateAuthenticationFragment())
                    tabLayout.setViewPager(viewPager, arrayOf(""), this@AddExperienceActivity, fragments)
                    titleBar.setTitle("证书认证")
                    hideSelectViews()
                }
            }
        } else {
            // Only entries with dict_value "1" to "5" are kept, and each adds a title and a fragment.
            careerData?.forEach {
                tabTitles.add(it.dict_name ?: "")


                when (it.dict_value) {
                    "1" -> fragments.add(WorkExperienceFragment())
                    "3" -> fragments.add(OccupationFragment())
                    "4" -> fragments.add(TrainFragment())
                    "5" -> fragments.add(EducationFragment())
                    "2" -> fragments.add(CertificateAuthenticationFragment())
                }
            }
            // The titles and fragments arrays have the same length here, so tab i shows the
            // fragment for careerData entry i.
            tabLayout.setViewPager(viewPager, tabTitles.toTypedArray(), this, fragments)
        }
    }

    /**
     * 去认证
     */
    override fun toRenzheng() {
        super.toRenzheng()
        startRealNameAuthenticationFrom("G", "activity")
    }

    /**
     * 添加成功
     */
    override fun onAddSuccess() {
        super.onAddSuccess()
        // Closes the screen once the presenter reports that the add succeeded.
        finish()
    }

    // Called by every edit-mode branch, because the type picker only applies to tab mode.
    fun hideSelectViews() {
        tvSelect.visibility = View.GONE
        tvKey.visibility = View.GONE
    }


    override fun createPresenter() {
        presenter = AddExperiencePresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each attached fragment gets every result, whatever the requestCode, so each fragment has
        // to check the requestCode itself.
        if (supportFragmentManager.fragments != null && supportFragmentManager.fragments.size > 0) {
            val fragments: List<Fragment> = supportFragmentManager.fragments
            for (fragment in fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
