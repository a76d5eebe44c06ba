/*
 * Shows one user's videos in four tabs, with one VideoListFragment per tab, for the user id passed
 * in the "touid" extra. initData builds the fragments once and adds each one to both fragments and
 * listeners in tab order, so a tab position indexes both lists. When "touid" matches the stored
 * uid, the title bar's right button switches batch-delete mode on and off in the current tab's
 * fragment through onDeletePhotoVideoListener. Activity results go to every attached fragment.
 */
package com.lornenex.module.user_space.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.activity_common.model.AddVideoCheckRsp
import com.lornenex.module.user_space.model.VideoListRsp
import com.lornenex.module.user_space.presenter.UserSpaceVideoPresenter
import com.lornenex.module.user_space.ui.fragment.VideoListFragment
import com.lornenex.module.user_space.view.UserSpaceVideoView
import com.lornenex.sporteducation.R
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_video_list_user_space.*

class VideoListActivity : RootActivity<UserSpaceVideoView, UserSpaceVideoPresenter>(),
    UserSpaceVideoView {
    private var currentListener: onDeletePhotoVideoListener? = null
    private val fragments = ArrayList<Fragment>()
    private val tabTitles = arrayOf("全部", "教学", "趣味", "其他")
    // Filled in tabTitles order, so listeners[currentTab] is the fragment shown in the selected
    // tab.
    private val listeners =
        mutableListOf<onDeletePhotoVideoListener>()//定义一个监听List  每个fragment创建的时候创建一个监听  监听的目的是通知fragment来完成任务
    // Starts at 0, the first tab, and changes only in onTabSelect.
    private var currentTab = 0
    override fun finishVideoRefresh() {
        super<UserSpaceVideoView>.finishVideoRefresh()
    }

    override fun createPresenter() {
        presenter = UserSpaceVideoPresenter()
    }

    companion object

    // Keyed by tab title. It holds the right-button text to show when a tab is selected.
    private val titleStates = mutableMapOf<String, String>()//标题状态

    override fun getLayoutResId(): Int = R.layout.activity_video_list_user_space

    override fun initViews() {
        defaultImmersionBar()
        initData()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        for (title in tabTitles) {
            titleStates[title] = "批量删除"
            // For example, "教学" gives type "1" and "全部" gives an empty type.
            val type: String = mapTabToType(title)
            // A missing "touid" extra becomes an empty string before it reaches the fragment.
            val uid = intent.getStringExtra("touid") ?: ""
            val fragment = VideoListFragment.newInstance(type, uid)
            // The assignment compiles only because VideoListFragment implements
            // onDeletePhotoVideoListener. The field is overwritten on each pass, so it ends with
            // the last tab's fragment.
            currentListener = fragment
            listeners.add(fragment)//为每个fragment添加监听
            fragments.add(fragment)
        }
        // The tab order here must match the order of fragments, since the pager relates them by
        // position.
        tab_layout.setViewPager(vp_page, tabTitles, this, fragments)
        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                currentTab = position//改变当前所在标题栏
                val touid = intent.getStringExtra("touid")
                // TextUtils.equals tolerates nulls, and the button text changes only on the user's
                // own page.
                if (TextUtils.equals(
                        touid,
                        SPUtils.getUid()
                    )
                ) {//判断是否为自己主页 再设置右边按钮功能
                    titleBar.setRightTitle(titleStates[tabTitles[currentTab]])
                }

            }

            override fun onTabReselect(position: Int) {
            }
        })
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {//设置监听器
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {
                val touid = intent.getStringExtra("touid")
                if (TextUtils.equals(
                        touid,
                        SPUtils.getUid()
                    )
                ) {//判断是否为自己主页 再设置右边按钮功能
                    // Only the exact delete label turns selection on. Any other text, including
                    // the padded cancel label, turns it off.
                    when (titleBar.rightTitle) {
                        "批量删除" -> {
                            titleBar.setRightTitle("　　取消")
                            listeners[currentTab]?.onSelectionChanged(
                                true,
                                titleBar
                            )//给当前fragment发送回调信息
                        }
                        else -> {
                            titleBar.setRightTitle("批量删除")
                            listeners[currentTab]?.onSelectionChanged(
                                false,
                                titleBar
                            )//给当前fragment发送回调信息
                        }

                    }
                    // Both branches store the delete label for this tab. After a tab switch the
                    // button reads the delete label even if that fragment is still in selection
                    // mode.
                    titleStates[tabTitles[currentTab]] = "批量删除"//恢复标题状态
                }


            }

            override fun onTitleClick(v: View?) {
            }

        })

        // Sets the starting button text. Visitors get an empty right title.
        val touid = intent.getStringExtra("touid")
        if (TextUtils.equals(
                touid,
                SPUtils.getUid()
            )
        ) {//判断是否为自己主页 再设置右边按钮功能
            titleBar.setRightTitle("批量删除")
        } else {
            titleBar.setRightTitle("")
        }
    }

    // Maps a tab title to the type string the fragment receives. Any title not listed falls
    // through to the empty string.
    private fun mapTabToType(title: String): String {
        return when (title) {
            "教学" -> "1"
            "趣味" -> "2"
            "其他" -> "0"
            else -> "" // 全部对应空字符串
        }
    }


    override fun showAddVideoCheck(rsp: AddVideoCheckRsp) {
        super.showAddVideoCheck(rsp)
    }


    override fun showVideoList(rsp: VideoListRsp) {
        super<UserSpaceVideoView>.showVideoList(rsp)
    }



    override fun showEmptyVideo() {
        super<UserSpaceVideoView>.showEmptyVideo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every fragment the manager holds, not only the visible tab. The
        // size check skips an empty list.
        if (supportFragmentManager.fragments != null && supportFragmentManager.fragments.size > 0) {
            supportFragmentManager.fragments.forEach {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun showVideoLoading() {
        super<UserSpaceVideoView>.showVideoLoading()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    // Called with true to enter selection mode and false to leave it. The TitleBar is passed so
    // the fragment can work with the shared bar.
    interface onDeletePhotoVideoListener {
        fun onSelectionChanged(isSelect: Boolean, bar: TitleBar)
    }
}
