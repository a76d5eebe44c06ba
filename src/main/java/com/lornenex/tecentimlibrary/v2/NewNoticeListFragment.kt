/*
 * Loads a paged notice list for the type passed in through newInstance and shows it with
 * pull-to-refresh and load-more. type and page are shared state that both go into the request URL:
 * a refresh resets page to 1 and replaces the data, while load-more increments page and appends.
 * Each response is parsed, then applied on the UI thread. Tapping an item marks it read and hands
 * its action fields to a service looked up through ARouter. All requests go through one
 * downloader, and onDestroyView calls its cacleOk.
 */
package com.lornenex.tecentimlibrary.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lornenex.baselib.arouter.FocusLinkInterface
import com.lornenex.baselib.beans.XtOrActiveMessageInfo
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.tecentimlibrary.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class NewNoticeListFragment : Fragment() {

    /**
     * Both values are sent as strings in the URL, and page counts from 1.
     */
    private var type = 1
    private var page = 1

    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var emptyView: View? = null
    private val adapter = NewNoticeListAdapter()
    private val downloader = OkDownLoadData("NewNoticeListFragment")

    companion object {
        fun newInstance(type: Int): NewNoticeListFragment {
            val fragment = NewNoticeListFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fallback of 1 covers only missing arguments; if the bundle exists but lacks the key,
        // getInt returns 0.
        type = arguments?.getInt("type") ?: 1
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_new_notice_list, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        emptyView = view.findViewById(R.id.layoutEmpty)
        // The first load starts here, so it runs again each time the view is recreated.
        initView(view)
        return view
    }

    private fun initView(view: View) {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter

        refreshLayout?.setOnRefreshListener { refreshLayout ->
            page = 1
            loadMessages(false)
        }
        refreshLayout?.setOnLoadmoreListener { refreshLayout ->
            page++
            loadMessages(true)
        }

        // markAsRead and the navigation are independent of each other, so the link is handled even
        // if the mark request fails. Null action fields are passed as empty strings.
        adapter.itemClickListener = { item ->
            markAsRead(item)

            ARouter.getInstance()
                .build("/service/focus_link")
                .navigation()?.let { service ->
                    if (service is FocusLinkInterface) {
                        service.handleFocusLink(
                            requireContext(),
                            item.message_action ?: "",
                            item.message_action_id ?: "",
                            item.message_action_text ?: ""
                        )
                    }
                }
        }

        loadMessages(false)
    }

    private fun loadMessages(loadMore: Boolean) {
        val uid = SPUtils.getString2("uid", "")
        // Without a uid, both spinners are stopped, the placeholder is shown and no request is
        // sent.
        if (uid.isEmpty()) {
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadmore()
            emptyView?.visibility = View.VISIBLE
            return
        }
        val url = OkNetUrl.buildMessageListUrl(uid, "$type", "$page")
        downloader.get(url, object : OkDownLoadData.ObjectCallBack {
            override fun onResponse(response: String) {
                val mXtOrActiveMessageInfo = GsonUtils.fromJsonString(response, XtOrActiveMessageInfo::class.java)
                activity?.runOnUiThread {
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadmore()
                    val list = mXtOrActiveMessageInfo?.data?.list_data
                    // An empty or unparsable result on a refresh clears the list and shows the
                    // placeholder; on load-more the current items stay and only the spinners stop.
                    if (list.isNullOrEmpty()) {
                        if (!loadMore) {
                            adapter.setNewData(null)
                            emptyView?.visibility = View.VISIBLE
                        }
                    } else {
                        emptyView?.visibility = View.GONE
                        if (loadMore) {
                            adapter.addData(list)
                        } else {
                            adapter.setNewData(list)
                        }
                    }
                }
            }
        })
    }

    private fun markAsRead(item: XtOrActiveMessageInfo.DataBean.ListDataBean) {
        val uid = SPUtils.getString2("uid", "")
        // Nothing is sent when there is no uid or the item is already read.
        if (uid.isEmpty() || "Y" == item.is_read) {
            return
        }

        val url = OkNetUrl.buildMessageUpdateUrl(uid, "$type", item.message_id)
        downloader.get(url, object : OkDownLoadData.ObjectCallBack {
            override fun onResponse(response: String) {
                // Sets the flag locally on any response, whatever its body, so the card is dimmed
                // on the next bind; if the host is NewConversationActivity, it is also asked to
                // refresh.
                item.is_read = "Y"
                activity?.runOnUiThread {
                    adapter.notifyDataSetChanged()
                    (activity as? NewConversationActivity)?.refreshData()
                }
            }
        })
    }

    /**
     * Same path as pull-to-refresh: back to page 1 with the data replaced.
     */
    fun refresh() {
        page = 1
        loadMessages(false)
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        // Called when the view goes away, since the callbacks above touch views and the adapter.
        downloader.cacleOk()
    }
}
