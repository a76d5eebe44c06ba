/*
 * Shows a teacher's profile screen. It reads the teacher id from the launch intent and asks the
 * presenter for the teacher's data, then fills the header views when getTeacherDataSuccess is
 * called back. A course list and a comment list are added once to the same container and then
 * switched by hiding one and showing the other, so each keeps its state between tab changes. The
 * fragments report their counts through the two listener callbacks, which write them into the tab
 * labels. teacherBean holds the last response, and both image click handlers do nothing until it
 * arrives.
 */
package com.lornenex.module.higher_education_course.ui.activity

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.module.higher_education_course.ui.fragment.CourseListFragment
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.ixvalor.multi_platform_net_course.net_course_teacher.NetCourseTeacherBean
import com.ixvalor.multi_platform_net_course.net_course_teacher.NetCourseTeacherPresenter
import com.ixvalor.multi_platform_net_course.net_course_teacher.NetCourseTeacherView
import com.ixvalor.multi_platform_net_course.net_course_video.introduce.CommentFragment
import kotlinx.android.synthetic.main.activity_course_teacher_introduce.*

/**
 * 教师介绍
 */
class CourseTeacherIntroduceActivity : RootActivity<NetCourseTeacherView, NetCourseTeacherPresenter>()
    , NetCourseTeacherView , CourseListFragment.OnCourseNumListener, CommentFragment.OnNumListener{

    // Stays empty when the intent has no id, and is still passed to the presenter and both
    // fragments.
    private var courseTeacherId:String = ""
    private lateinit var courseListFragment: CourseListFragment
    private lateinit var commentFragment: CommentFragment
    // Null until getTeacherDataSuccess runs; both image click handlers skip their action while it
    // is null.
    private  var teacherBean:NetCourseTeacherBean ?= null
    private lateinit var fragmentManager:FragmentManager
    // Only used for the first add transaction; every tab switch starts its own transaction from
    // fragmentManager.
    private lateinit var fragmentTransaction:FragmentTransaction


    /**
     * 布局
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_course_teacher_introduce
    }


    /**
     * 初始化视图数据
     */
    override fun initViews() {
        screeningActivity()
        defaultImmersionBar()
        // A missing extra becomes the empty string rather than null.
        courseTeacherId = intent.getStringExtra("mCourseTeacherid") ?:""
        presenter.getTeacherData(SPUtils.getUid(),courseTeacherId,1,10)
        // Must run before any selectTab call, because selectTab reads the lateinit fragmentManager
        // and fragments that are set here.
        initFragments()
        initListener()
    }

    /**
     * 点击事件
     */
    private fun initListener(){
        ivTeacherIcon.setOnClickListener {
            teacherBean?.run {
                this.teacher_data?.run {
                    // An empty action makes the icon tap do nothing, while ivSpace passes its
                    // action on unchecked and relies on being hidden in that case.
                    if (TextUtils.isEmpty(action)){
                        return@setOnClickListener
                    }
                    FocusLink.handleAction(this@CourseTeacherIntroduceActivity,
                        action,action_id, action_text
                    )
                }
            }
        }

        ivSpace.setOnClickListener {
            teacherBean?.run {
                this.teacher_data?.run {
                    FocusLink.handleAction(this@CourseTeacherIntroduceActivity, action,
                        action_id, action_text)
                }
            }

        }

        llTab1.setOnClickListener {
            selectTab(0)
        }

        llTab2.setOnClickListener {
            selectTab(1)
        }
        // Only the left button does anything: it closes the screen.
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {

            }

            override fun onTitleClick(v: View?) {

            }

        })
    }

    /**
     * 初始化fragment
     */
    private fun initFragments(){
        fragmentManager = this.supportFragmentManager
        fragmentTransaction = fragmentManager.beginTransaction()
        courseListFragment = CourseListFragment.newInstance(courseTeacherId,"")
        commentFragment = CommentFragment.newInstance("",courseTeacherId,"",true)
        // Both fragments share the vpPages container, and the tags f1 and f2 identify them in the
        // manager.
        fragmentTransaction.add(R.id.vpPages ,courseListFragment ,"f1")
        fragmentTransaction.add(R.id.vpPages ,commentFragment ,"f2")
        // Both start hidden, and transactions commit in order, so the one that selectTab(0)
        // commits next reveals only the course list.
        fragmentTransaction.hide(commentFragment).hide(courseListFragment).commit()
        selectTab(0)
    }

    /**
     * 选择tab
     */
    private fun selectTab(i: Int) {
        // Any value other than 0 or 1 changes nothing.
        when(i){
            0->{
                tvCourseTabView.setTextColor(resources.getColor(R.color._3783D4))  //相应的Text变色
                tvMsgTab.setTextColor(resources.getColor(R.color._303133))
                setTabIndicator(tvCourseTabView,R.drawable.bg_course_heighter_bottom_line)   // 设置最下边的渐变色
                setTabIndicator(tvMsgTab,0)
                // Hiding and showing in one transaction leaves exactly one fragment visible after
                // the commit.
                fragmentManager.beginTransaction().hide(commentFragment).show(courseListFragment).commit()
            }
            1->{
                tvCourseTabView.setTextColor(resources.getColor(R.color._303133))  //相应的Text变色
                tvMsgTab.setTextColor(resources.getColor(R.color._3783D4))
                setTabIndicator(tvCourseTabView,0)   // 设置最下边的渐变色
                setTabIndicator(tvMsgTab,R.drawable.bg_course_heighter_bottom_line)
                fragmentManager.beginTransaction().hide(courseListFragment).show(commentFragment).commit()

            }
        }
    }

    private fun setTabIndicator(view: TextView, ImgResId:Int){  //设置 点击的tab的指示器
        // Zero means unselected: the tab gets a separate placeholder drawable in the bottom slot
        // rather than an empty slot.
        if (ImgResId == 0)
            view.setCompoundDrawables(null , null  ,null  ,resources.getDrawable(R.drawable.bg_course_heighter_bottom_line_null))
        else {
            // setCompoundDrawables draws with the bounds the drawable already has, so the step
            // below sizes it to its minimum width and height.
            val drawable: Drawable = resources.getDrawable(ImgResId)
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            view.setCompoundDrawables(null, null, null, drawable)
        }
    }

    /**
     * 获取教师数据响应
     */
    override fun getTeacherDataSuccess(bean: NetCourseTeacherBean) {
        titleBar.setTitle(bean.title ?: "")
        teacherBean = bean
        val action=bean.teacher_data?.action?:""
        // For example, a null action becomes "", so ivSpace is hidden and cannot be tapped.
        if (TextUtils.isEmpty(action)){
            ivSpace.visibility=View.GONE
        }else{
            ivSpace.visibility=View.VISIBLE
        }
            // When teacher_data is missing, the header views keep what they showed before; each
            // null field is shown as empty text.
            bean.teacher_data?.run {
                val cover = this.cover ?: ""
                GlideUtils.loadImageFromFragmentActivity(
                    this@CourseTeacherIntroduceActivity,cover, ivTeacherIcon
                )
                tvTeacherName.text=this.realname?:""
                tvTeacherUniv.text=this.jigou_name?:""
                tvTeacherDes.text=this.teacher_title?:""
                TVTeacherIntercept.text=this.intro?:""
            }

    }

    // Failures are ignored, so the header keeps its layout defaults and teacherBean stays null.
    override fun getDataFail(message: String) {

    }

    override fun createPresenter() {
        presenter =NetCourseTeacherPresenter()
    }

    // Called by CourseListFragment; the string is shown exactly as received.
    override fun onCourseCountChanged(courseNum: String)  {
        tvCourseNum.text = courseNum
    }

    override fun onCommentCountChanged(commentNum: String) {
        tvMsgNum.text = commentNum
    }
}
