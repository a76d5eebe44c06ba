/*
 * Plays a vertical feed of videos page by page in a ViewPager2, reusing one player view that is
 * moved into whichever page is selected. onCreate reads the intent into the shared params map and
 * requests the first page. The page-change callback then starts playback, preloads the next two
 * items and asks for another page when the user nears the end. Page requests pass through a
 * handler that queues page numbers and runs one loadPage at a time; each load callback reports
 * back with message 2 so the next queued page can start.
 */
package com.lornenex.module.coach.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornenex.baselib.common.activity.BaseViewActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.cache.PreloadManager
import com.lornenex.common.utils.NewCseaVideoView
import com.lornenex.impl.coachApi
import com.lornenex.module.coach.model.DongtaiData
import com.lornenex.module.coach.ui.fragment.VideoItemFragment
import com.lornenex.sporteducation.databinding.ActivitySingviewpageBinding

@Route(path = "/coach/videoActivity")
class VideoPlayActivity : BaseViewActivity() {

    /**
     * Assigned only in getContextView; onCreate uses it after super.onCreate, so it relies on that
     * having run by then.
     */
    lateinit var binding: ActivitySingviewpageBinding

    private var isMain: Boolean = false
    /**
     * Set once a load returns no items or fails, or a search page comes back short; with isSearch
     * set, later loads go to loadSearchList.
     */
    var reachedEnd = false
    /**
     * Page counter for loadSearchList, kept apart from page and incremented before each search
     * request.
     */
    var searchPage = 0
    var isSearch = false
    var isV3 = false
    /**
     * Set when a V3 feed restarts from page 1; after that, loadPage skips the first-page trimming.
     */
    var isRestarted = false
    /**
     * Page number from the intent's "page" extra, or 0; the response for this page is the one
     * trimmed to start at dongtaiId.
     */
    var initialPage = 0
    private var previousExceptionHandler: Thread.UncaughtExceptionHandler? = null

    lateinit var preLoad: PreloadManager

    private fun handleUncaughtException(t: Thread?, ex: Throwable) {
        ex.printStackTrace()
    }

    /**
     * Shared with the adapter by reference, so items are added through appendData, which notifies
     * it.
     */
    val dataList = ArrayList<DongtaiData>()


    val adapter by lazy {
        VideoStateAdapter(supportFragmentManager, lifecycle, dataList)
    }
    /**
     * Starts at -1 so the first onPageSelected, for position 0, is never skipped as a repeat.
     */
    var currentPosition = -1

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Mutes during a drag or settle and unmutes once the pager is idle.
            videoView.setMute(state != ViewPager2.SCROLL_STATE_IDLE)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // ⚡ 不重复处理同一个 position
            if (position == currentPosition) return
            currentPosition = position
            println("viewpage 开始view操作 ${System.currentTimeMillis()}")
            (videoView.parent as? ViewGroup)?.removeView(videoView)
            videoView.release()
            videoView.setUrl(preLoad.getPlayUrl(dataList.getOrNull(position)?.pic_value))
            // FragmentStateAdapter adds its pages to supportFragmentManager, so the page is found
            // by the index createFragment stored. If that fragment has not been created yet, the
            // player stays unattached and does not start.
            val curr = supportFragmentManager.fragments
                .filterIsInstance<VideoItemFragment>()
                .find { it.commentIndex == position }

            curr?.let { fragment ->
                videoView.vodControlView.onShowOrHidTitle = { show ->
                    fragment.binding.titleBar.alpha = if (show) 1f else 0f
                    fragment.binding.subTitleBar.alpha = if (show) 1f else 0f
                }
                fragment.binding.videoContainer.addView(videoView)
                videoView.start()
            }
            println("viewpage      onPageSelected:$position   curr:${curr?.dongtaiData?.dongtai_id}")

            // Preloads the two items after the current one, tagged with their positions; items
            // past the end are skipped.
            dataList.getOrNull(position + 1)?.let {
                preLoad.addPreloadTask(it.pic_value, position + 1)
            }
            dataList.getOrNull(position + 2)?.let {
                preLoad.addPreloadTask(it.pic_value, position + 2)
            }

            // With 10 items, selecting position 7 or later asks for another page; the handler's
            // queue keeps repeated requests in order.
            if (position >= dataList.size - 3) {
                lastDongtaiId = dataList[position].dongtai_id
                requestNextPage()
            }
        }
    }

    /**
     * Created on first use with match-parent size and reused for every page.
     */
    val videoView: NewCseaVideoView by lazy {
        NewCseaVideoView(this).apply {
            setLayoutParams(FrameLayout.LayoutParams(-1, -1))
        }
    }
    /**
     * Overwritten in getContextView by the "id" extra, or by an empty string when that extra is
     * absent.
     */
    var dongtaiId = "5"
    private var source = "1"

    private var extraKey = ""
    private var extraValue = ""
    var page = 0
    /**
     * Built when the activity is constructed, with page "0". loadPage overwrites source, uid,
     * dongtai_id and page before every request, while keys added in onCreate stay for all
     * requests.
     */
    private val params: MutableMap<String, String> =
        mutableMapOf("uid" to SPUtils.getUid(), "page" to page.toString())

    var lastDongtaiId = "1"

    /**
     * Bound to the main looper. Messages are built with obtainMessage but passed straight to
     * handleMessage, so they run at once on the calling thread.
     */
    val handler: Handler by lazy {
        object : Handler(mainLooper) {
            /**
             * The head of the list is the page being loaded; later entries wait their turn.
             */
            private val pendingPages = mutableListOf<Int>()
            private var isLoading = false

            // 1: queue a page request, 2: the running request has finished
            @SuppressLint("HandlerLeak")
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    1 -> {
                        // Queues the page and starts it only when nothing is loading, so requests
                        // never overlap.
                        pendingPages.add(msg.obj as Int)
                        if (!isLoading) {
                            isLoading = true
                            loadPage(pendingPages.first())
                        }
                    }

                    2 -> {
                        // Drops the finished page and starts the next queued one, if any.
                        if (pendingPages.isNotEmpty()) pendingPages.removeAt(0)
                        isLoading = false
                        pendingPages.firstOrNull()?.also {
                            isLoading = true
                            loadPage(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call moves page forward by one and queues that number; a V3 restart sets page to 0
     * first, so the next request is page 1.
     */
    fun requestNextPage() {
        page++
        handler.handleMessage(handler.obtainMessage(1, page))
    }

    override fun getContextView(): View {
        binding = ActivitySingviewpageBinding.inflate(layoutInflater)
        dongtaiId = intent.getStringExtra("id") ?: ""
        return binding.root
    }

    override fun getLayoutResId(): Int = 0



    fun getMap(): MutableMap<String, String> = params

    override fun needFastClick(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showProgress()
        noStatusImmersionBar(false, false)
        preLoad = PreloadManager.getInstance(this)
        extraKey = intent.getStringExtra("key") ?: ""
        extraValue = intent.getStringExtra("value") ?: ""
        source = intent.getStringExtra("soure") ?: ""
        isMain = intent.getBooleanExtra("ismain", false)
        if (source.isEmpty()) {
            source = "3"
        }
        // Copies up to five extra pairs, key1/value1 through key5/value5, into params. A pair is
        // taken only when both extras exist, and a null key becomes an empty key.
        for (i in 1..5) {
            val key = "key$i"
            val value = "value$i"
            if (intent.hasExtra(key) && intent.hasExtra(value)) {
                params[intent.getStringExtra(key) ?: ""] = intent.getStringExtra(value) ?: ""
            }
        }
        if (extraKey.isNotEmpty()) {
            params[extraKey] = extraValue
        }
        if (intent.hasExtra("search")) {
            isSearch = true
        }
        if (intent.hasExtra("action_data")) {
            params["action_data"] = intent.getStringExtra("action_data") ?: ""
        }
        if (intent.hasExtra("page")) {
            val t = intent.getStringExtra("page") ?: ""
            // Strips ".0" so a float-formatted number parses: "3.0" becomes 3, and page is set to
            // 2 so the first requestNextPage asks for page 3. Text that still does not parse gives
            // 0.
            initialPage = (if (t.contains(".0")) t.replace(".0", "") else t).toIntOrNull() ?: 0
            page = initialPage - 1
        }
        if (intent.hasExtra("v3")) {
            isV3 = true
        }
        binding.viewPager.adapter = adapter


        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // Keeps two pages built on each side so neighbouring fragments exist for onPageSelected to
        // find.
        binding.viewPager.offscreenPageLimit = 2
        // This replaces the process-wide handler; uncaught exceptions on any thread are printed
        // and passed on to the previous handler, which onDestroy restores.
        previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            handleUncaughtException(t, e)
            previousExceptionHandler?.uncaughtException(t, e)
        }
        // Starts the first load; the progress shown above is hidden in the load callbacks.
        requestNextPage()


    }

    @SuppressLint("NotifyDataSetChanged")
    fun appendData(newData: List<DongtaiData>) {

        dataList.addAll(newData)
        // The start index is the old size: with 5 items and 3 new ones, lastIndex 7 minus 2 gives
        // 5, count 3. An empty list gives a start equal to size and a count of 0.
        adapter.notifyItemRangeInserted(dataList.lastIndex - newData.lastIndex, newData.size)
    }

    override fun onDestroy() {
        super.onDestroy()

        // All steps share one try, so a throw in one skips the ones after it.
        try {
            preLoad.removeAllPreloadTask()
            videoView.release()
            Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler)
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView.resume()
    }

    class VideoStateAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        val list: List<DongtaiData>
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int = list.size

        /**
         * Stores the position as commentIndex so onPageSelected can match the fragment; only
         * position 0 is marked current.
         */
        override fun createFragment(position: Int): VideoItemFragment {

            val frag = VideoItemFragment()
            frag.commentIndex = position
            println("viewpage createFragment ${list[position].dongtai_id}")
            frag.bindVideoItem(list[position])
            frag.isCurrent = position == 0
            return frag
        }
    }

    /**
     * Writes the incremented searchPage into the map it is given, which is the shared params when
     * called from loadPage.
     */
    fun loadSearchList(params: MutableMap<String, String>) {
        searchPage++
        params["page"] = searchPage.toString()
        post(
            this, coachApi.getNoDataVideoList(params), {

                hideProgress()
                if (it == null) {
                    handler.handleMessage(handler.obtainMessage(2))
                    return@post
                }

                if (it.movies_data.isNullOrEmpty().not()) {
                    // A single result on the first search page is not shown. Instead, a copy of
                    // the current list is appended, as it is for an empty result, so the feed
                    // repeats what it already holds.
                    if (it.movies_data.size == 1 && searchPage == 1) {
                        appendData(dataList.toMutableList())
                    } else {
                        appendData(it.movies_data)
                    }
                } else {
                    appendData(dataList.toMutableList())
                }
                // Signals that the load finished, on both the success and error paths.
                handler.handleMessage(handler.obtainMessage(2))
            }, {

            }, { _ ->
                handler.handleMessage(handler.obtainMessage(2))
            })
    }

    fun loadPage(page0: Int) {
        params["source"] = source
        params["uid"] = SPUtils.getUid()
        params["dongtai_id"] = dongtaiId
        params["page"] = page0.toString()



        // Past page 1 outside search, the request is anchored to the last loaded item instead of
        // the starting dongtaiId.
        if (page0 > 1 && !isSearch) {
            params["movie_source"] = "1"
            params["dongtai_id"] = dataList.lastOrNull()?.dongtai_id ?: ""
        }
        if (isSearch && reachedEnd) {
            loadSearchList(params)
        } else {
            post(
                this, if (isV3) {
                    coachApi.getVideoListV3(params)
                } else if (isSearch) {
                    coachApi.searchVideoList(params)
                } else {
                    coachApi.getVideoList(params)
                }, {

                    hideProgress()
                    // The finished signal goes out after the data is handled, so the next queued
                    // page starts from the appended response.
                    if (it == null) {
                        handler.handleMessage(handler.obtainMessage(2))
                        return@post
                    }
                    if (it.movies_data.isNullOrEmpty().not()) {

                        val rawList = ArrayList(it.movies_data)

                        // On the first page, the list is cut to start at the item matching
                        // dongtaiId; if none matches, index -1 is raised to 0 and the whole list
                        // is kept.
                        if (page0 == initialPage && !isRestarted) {
                            val list = it.movies_data
                            val index = list.indexOfFirst { d ->
                                d.dongtai_id == dongtaiId
                            }
                            it.movies_data = list.subList(index.coerceAtLeast(0), list.size)
                        }

                        val data = it.movies_data
                        // A short first search page means search results ran out, so its items are
                        // shown and loading switches to loadSearchList.
                        if (page0 == initialPage && isSearch && data.size < (it.page_size?.toIntOrNull()
                                ?: 0)
                        ) {
                            appendData(data)
                            reachedEnd = true
                            loadSearchList(params)
                        } else if (page0 == initialPage && isV3 && rawList.size < (it.page_size?.toIntOrNull()
                                ?: 0)
                        ) {
                            // A V3 first page shorter than page_size, counted before trimming,
                            // restarts the feed from page 1.
                            appendData(it.movies_data)
                            this.page = 0
                            isRestarted = true
                            requestNextPage()
                        } else {
                            appendData(it.movies_data)
                        }

                    } else {
                        // An empty page ends the feed. Search falls back to loadSearchList, a
                        // later V3 page restarts from page 1 when more than one item is loaded,
                        // and otherwise the current list is appended again.
                        reachedEnd = true
                        if (isSearch) {
                            loadSearchList(params)
                        } else if (isV3 && page0 != initialPage) {
                            if (dataList.size > 1) {
                                this.page = 0
                                isRestarted = true
                                requestNextPage()
                            }
                        } else {
                            appendData(dataList.toMutableList())
                        }

                    }
                    handler.handleMessage(handler.obtainMessage(2))
                }, {

                }, { _ ->
                    reachedEnd = true
                    // A failed request is handled like an empty one, except that V3 gets no
                    // restart.
                    if (isSearch) {
                        loadSearchList(params)
                    } else {
                        appendData(dataList.toMutableList())
                    }
                    handler.handleMessage(handler.obtainMessage(2))
                })
        }
    }

}
