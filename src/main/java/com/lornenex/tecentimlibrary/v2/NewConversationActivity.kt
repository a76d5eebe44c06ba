package com.lornenex.tecentimlibrary.v2

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.tecentimlibrary.MessageReadedEvent
import com.lornenex.tecentimlibrary.R
import com.zy.libs.viewpager.CurPosition
import com.zy.libs.viewpager.CustomTabEntityImpl
import com.zy.libs.viewpager.OnPageChangeListenerImpl
import com.zy.libs.viewpager.OnTabSelectListenerImpl
import com.zy.libs.viewpager.ViewPagerAdapter
import org.greenrobot.eventbus.EventBus

/**
 * The message centre: IM conversations, system notices (message type 1) and activity notices
 * (message type 2), one tab each. The "MessageType" extra opens the notices of that type; without
 * it the conversations show.
 */
class NewConversationActivity : RootActivity<IBaseView, BasePresenter<IBaseView>>() {

    /** The notice types of the tabs after the conversation tab, in tab order. */
    private val noticeTypes = intArrayOf(1, 2)
    private val fragments = arrayListOf<Fragment>()
    private val curPosition = CurPosition()
    private lateinit var tabLayout: CommonTabLayout
    private lateinit var viewPager: ViewPager

    override fun getLayoutResId(): Int = R.layout.activity_new_conversation

    override fun createPresenter() {
    }

    override fun initViews() {
        initGoBack()
        setTitle(getString(R.string.im_message_center))
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)

        val chatListFragment = NewIMChatListFragment()
        chatListFragment.setOnMessageCountListener { count ->
            val title = getString(R.string.im_tab_chat)
            tabLayout.getTitleView(0).text = if (count > 0) getString(R.string.im_tab_count, title, count) else title
        }
        fragments.add(chatListFragment)
        noticeTypes.forEach { fragments.add(NewNoticeListFragment.newInstance(it)) }

        val tabs = ArrayList<CustomTabEntity>()
        resources.getStringArray(R.array.im_message_tabs).forEach { tabs.add(CustomTabEntityImpl(it)) }
        tabLayout.setTabData(tabs)
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = ViewPagerAdapter(supportFragmentManager, fragments)
        tabLayout.setOnTabSelectListener(OnTabSelectListenerImpl(curPosition, viewPager))
        viewPager.addOnPageChangeListener(OnPageChangeListenerImpl(curPosition, tabLayout))

        val messageType = intent.getIntExtra("MessageType", 0)
        val index = noticeTypes.indexOf(messageType)
        if (index >= 0) {
            curPosition.position = index + 1
            viewPager.currentItem = index + 1
            tabLayout.currentTab = index + 1
        }
    }

    /**
     * A notice of the shown tab was read: tells the rest of the app, as the message list does,
     * so unread counts elsewhere are fetched again.
     */
    fun refreshData() {
        val position = viewPager.currentItem
        if (position >= 1) {
            EventBus.getDefault().post(MessageReadedEvent(noticeTypes[position - 1].toString()))
        }
    }
}
