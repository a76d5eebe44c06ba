/*
 * Shows a web home page inside a Tencent SDK WebView wrapped in a pull-to-refresh layout. The page
 * address comes from the fragment arguments. loadData appends the saved province, city and
 * district to it as query parameters, and the page loads once the view exists and again on every
 * pull or reloadIfAdded call. After each finished page load, injected scripts do three things:
 * they use the "android" bridge to tell parent containers whether to leave horizontal swipes to
 * the page, they hide the page's own uni-app refresher, and they feed the page scroll offset to
 * the refresh layout. All view access goes through binding, which exists only between onCreateView
 * and onDestroyView.
 */
package com.lornenex.sporteducation.pager.homev5

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.databinding.FragmentNewHomeWebBinding
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class NewHomeWebFragment : Fragment() {

    /**
     * Non-null only while the view exists; code that may run after onDestroyView, such as page
     * callbacks and JS bridge calls, reads this field with ?. so that it does nothing instead of
     * crashing.
     */
    private var binding: FragmentNewHomeWebBinding? = null
    /**
     * Shorthand that throws when read outside the view lifetime, so use it only from code that
     * runs while the view is known to be alive.
     */
    private val bd: FragmentNewHomeWebBinding get() = binding!!

    /**
     * The base page address, before any location parameters are added; when it is null, loadData
     * loads nothing.
     */
    private var url: String? = null

    /** 页面是否已加载完成 */
    private var pageLoaded = false

    companion object {
        /**
         * Stores actionId under the "url" key, which onCreate reads back into url, so the caller's
         * action id is used directly as the page address.
         */
        fun newInstance(actionId: String?): NewHomeWebFragment {
            val fragment = NewHomeWebFragment()
            val bundle = Bundle()
            bundle.putString("url", actionId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("url")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewHomeWebBinding.inflate(inflater, container, false)
        bd.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setAllowFileAccess(true)
            // 缩放支持
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            // 混合内容只放行图片等被动资源，不加载 HTTP 脚本
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // 启用数据库存储
            databaseEnabled = true
            // 启用 Geolocation（定位）
            setGeolocationEnabled(true)
            // 允许 JavaScript 自动打开窗口
            javaScriptCanOpenWindowsAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        }
        bd.webView.webViewClient = object : WebViewClient() {
            // Runs after every page finish, including reloads. The spinner stops here rather than
            // in loadData because loading is asynchronous. The first script finds the nearest
            // horizontally scrollable or swiper ancestor of each touch. Swipers with at most one
            // child are ignored. While a swipe can still move content, the parent is told not to
            // intercept, with a 2px edge tolerance; for example, a 3-slide swiper 300px wide has
            // maxTx -600, so at tx -600 a leftward drag (dx < 0) hands the gesture back to the
            // parent.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pageLoaded = true
                binding?.swipeRefreshWeb?.isRefreshing = false
                // 注入横向滚动手势冲突处理脚本
                view?.evaluateJavascript("""
                    (function() {
                        function canScrollX(el) {
                            if (!el) return false;
                            var ox = window.getComputedStyle(el).overflowX;
                            if ((ox === 'scroll' || ox === 'auto') && el.scrollWidth > el.clientWidth + 2) return true;
                            // uni-swiper 没有 overflowX 但内部有多个 slide 也应拦截
                            var tag = (el.tagName || '').toLowerCase();
                            var cls = (el.className || '').toString();
                            if (tag === 'uni-swiper' || tag === 'swiper-container' || cls.indexOf('swiper') > -1) return true;
                            return false;
                        }
                        function findScrollableX(el) {
                            while (el && el.nodeType === 1 && el !== document.body) {
                                if (canScrollX(el)) return el;
                                el = el.parentElement;
                            }
                            return null;
                        }
                        function isUniSwiper(el) {
                            var tag = (el.tagName || '').toLowerCase();
                            var cls = (el.className || '').toString();
                            return tag === 'uni-swiper' || tag === 'swiper-container' || cls.indexOf('swiper') > -1;
                        }
                        function getTranslateX(el) {
                            var s = window.getComputedStyle(el);
                            var matrix = s.transform || s.webkitTransform;
                            if (!matrix || matrix === 'none') return 0;
                            var m = matrix.match(/matrix\(([^)]+)\)/);
                            if (m) { var v = m[1].split(',').map(parseFloat); return v[4] || 0; }
                            return 0;
                        }
                        var scrollEl = null, startX = 0;
                        document.addEventListener('touchstart', function(e) {
                            scrollEl = findScrollableX(e.target);
                            startX = e.touches[0].clientX;
                            if (scrollEl && isUniSwiper(scrollEl) && scrollEl.children.length <= 1) {
                                if (window.android) window.android.setDisallowParentIntercept(false);
                                scrollEl = null;
                            } else if (window.android) {
                                window.android.setDisallowParentIntercept(!!scrollEl);
                            }
                        }, {passive:true});
                        document.addEventListener('touchmove', function(e) {
                            if (!scrollEl) return;
                            var dx = e.touches[0].clientX - startX;
                            var el = scrollEl;
                            if (isUniSwiper(el)) {
                                var tx = getTranslateX(el);
                                var kids = el.children.length;
                                var maxTx = -(kids - 1) * el.clientWidth;
                                var atStart = tx >= -2;
                                var atEnd = tx <= (maxTx + 2);
                                if (window.android) {
                                    if ((atStart && dx > 0) || (atEnd && dx < 0)) {
                                        window.android.setDisallowParentIntercept(false);
                                    } else {
                                        window.android.setDisallowParentIntercept(true);
                                    }
                                }
                            } else {
                                var sl = el.scrollLeft;
                                var atLeft = Math.abs(sl) <= 2;
                                var atRight = Math.abs(sl + el.clientWidth - el.scrollWidth) <= 2;
                                if (window.android) {
                                    if ((atLeft && dx > 0) || (atRight && dx < 0)) {
                                        window.android.setDisallowParentIntercept(false);
                                    } else {
                                        window.android.setDisallowParentIntercept(true);
                                    }
                                }
                            }
                        }, {passive:true});
                        document.addEventListener('touchend', function() {
                            scrollEl = null;
                            if (window.android) window.android.setDisallowParentIntercept(false);
                        });
                    }).call();
                """.trimIndent(), null)
                // 隐藏 uni-app 原生 refresher，由 SwipeRefreshLayout 处理下拉刷新
                setNativeRefresherVisible(false)
                // 注入滚动位置监听脚本
                view?.evaluateJavascript("""
                    (function() {
                        // 监听所有 scroll 事件（捕获阶段）
                        function report(y) {
                            if (window._nativeScrollTracker) {
                                window._nativeScrollTracker.updateScrollY(y | 0);
                            }
                        }

                        // 方法1：直接监听 scroll（touch 滚动后触发）
                        document.addEventListener('scroll', function(e) {
                            var el = e.target;
                            report(el === document ? (window.pageYOffset || document.documentElement.scrollTop) : el.scrollTop);
                        }, true);

                        // 方法2：定时轮询 uni-scroll-view 的 scrollTop
                        setInterval(function() {
                            var sv = document.querySelector('uni-scroll-view');
                            if (sv) report(sv.scrollTop);
                        }, 100);
                    })();
                """.trimIndent(), null)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The window.isApp flag is set on every navigation start, before the page's own
                // scripts read it.
                pageLoaded = false
                // 在页面开始加载时注入 JavaScript 环境标志
                view?.evaluateJavascript("window.isApp = 'android';", null)
            }

        }
        // A pull reloads the page through loadData, so the location parameters are rebuilt from
        // the current saved values; onPageFinished clears the spinner.
        bd.swipeRefreshWeb.setOnRefreshListener { loadData() }
        // The "android" name must match the window.android checks in the gesture script injected
        // in onPageFinished.
        bd.webView.addJavascriptInterface(
            SimpleHomeWebInterface(bd.webView, requireActivity()), "android"
        )
        // 添加滚动位置 JS 接口，通知 SwipeRefreshLayout 当前滚动状态
        bd.webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun updateScrollY(y: Int) {
                // Stores the value on the refresh layout; binding?. turns calls that arrive after
                // the view is destroyed into no-ops.
                binding?.swipeRefreshWeb?.webScrollY = y
            }
        }, "_nativeScrollTracker")
        return bd.root
    }

    /** 控制 uni-app 原生 refresher 显示/隐藏 */
    fun setNativeRefresherVisible(visible: Boolean) {
        if (binding == null || !isAdded) return
        // Reuses a single style element with id force-hide-refresher, so repeated calls replace
        // its rules instead of adding new ones. visible=true writes an empty string and clears the
        // hiding rule; false writes the display:none rule for .uni-scroll-view-refresher.
        val js = """(function() {
            var style = document.getElementById('force-hide-refresher');
            if (!style) {
                style = document.createElement('style');
                style.id = 'force-hide-refresher';
                document.head.appendChild(style);
            }
            style.innerHTML = '${if (visible) "" else ".uni-scroll-view-refresher { display: none !important; height: 0px !important; visibility: hidden !important; }"}';
        })();"""
        bd.webView.evaluateJavascript(js, null)
    }

    /** 控制是否可下拉刷新 */
    fun setRefreshEnabled(enabled: Boolean) {
        // Returns silently when there is no view, so callers may invoke it at any point in the
        // lifecycle.
        if (binding == null || !isAdded) return
        bd.swipeRefreshWeb.isEnabled = enabled
    }

    private fun loadData() {
        // Building the query works on a copy, u, so url itself always stays the bare base address
        // across reloads.
        var u = url ?: return
        try {
            val province = SPUtils.getString2("Province", "")!!
            val city = SPUtils.getString2("home_city", "")!!
            val district = SPUtils.getString2("county", "")!!
            val params = ArrayList<String>()
            if (province.isNotEmpty()) params.add("province=$province")
            if (city.isNotEmpty()) params.add("city=$city")
            if (district.isNotEmpty()) params.add("district=$district")
            // Empty saved values are skipped. For example, with province "P" and city "C" saved
            // but no county, "index.html?a=1" becomes "index.html?a=1&province=P&city=C", and
            // "index.html" becomes "index.html?province=P&city=C".
            if (params.isNotEmpty()) {
                val separator = if (u.contains("?")) "&" else "?"
                u = "$u$separator${params.joinToString("&")}"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bd.webView.loadUrl(u)
    }

    /**
     * Entry point for callers outside the fragment; it is ignored when the view is gone or the
     * fragment is detached.
     */
    fun reloadIfAdded() {
        if (binding != null && isAdded) {
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the WebView before clearing binding, so later callbacks see null and skip their
        // work.
        binding?.webView?.destroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load happens here, after onCreateView has set up binding, the clients and the
        // bridges.
        loadData()
    }
}
