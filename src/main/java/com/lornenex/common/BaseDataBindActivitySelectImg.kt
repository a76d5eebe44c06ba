/*
 * Base activity built on AbstractReadImageActivity that inflates a data-binding layout, finds the
 * first TitleBar inside it for title text and listeners, and fades the bar's background with a
 * RecyclerView's scroll. Status bar setup always runs, with no subclass switch. Messages shown
 * through the five-argument dialogShowMessage close the page when their content contains any
 * errNeedBackMsg entry. View lookups use a per-activity cached helper.
 */
package com.lornenex.common

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.widget.GradientScrollImp
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl

abstract class BaseDataBindActivitySelectImg<B : ViewDataBinding, V : IBaseView, P : BasePresenter<V>> :
    AbstractReadImageActivity<V, P>(),
    GradientScrollImp.GradientScrollViewItf, AndroidExtensions{

    open fun getIsDarkFone(): Boolean = true

    override fun initTitleView() {

        // The bar starts fully transparent until titleViewColor raises its alpha on scroll.
        findViewByIdCached(this, com.lornenex.gdmap.R.id.titleBar, TitleBar::class.java)?.setBackgroundColor(Color.argb(0,0,0,0))

    }
     //标题顶部滑动渐变工具
    private val mGradientScrollImp by lazy { GradientScrollImp(this) }
    //传入recyclerView即可使用自动顶部渐变
    fun bindTitleForRvlist(rv: RecyclerView){
        mGradientScrollImp.setRecyclerView(rv)
        mGradientScrollImp.initScrollListener()
        // The fade spans 200 dp converted to pixels by DisplayUtil.
        mGradientScrollImp.setGradientHeight(DisplayUtil.dip2px(this, 200))
    }
    /**
     * 根据滑动透明度设置标题栏背景
     */
    override fun titleViewColor(alpha:Int,red:Int, green:Int, blue:Int) {
        // Only alpha is applied, so alpha 255 gives an opaque black bar whatever the colour
        // arguments.
        findViewByIdCached(this, com.lornenex.gdmap.R.id.titleBar, TitleBar::class.java)?.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
    }
    //显示消息提示
    val errNeedBackMsg: MutableList<String> = mutableListOf()
    override fun dialogShowMessage(
        resId: Int,
        title: String?,
        content: String?,
        btnTxt: String?,
        positionId: Int
    ) {
        dialogShowMessage(resId,title,content,btnTxt,positionId,{
            //内容包含需要返回的错误信息时关闭页面
            for (s1 in errNeedBackMsg) {
                // Any entry found as a substring of non-null content finishes the page; an empty
                // list never does.
                if (content != null && content.indexOf(s1) !=-1){
                    finish()
                }
            }

        }, true, false)
    }

    /**
     * Assigned in getContextView; accessing it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    override fun getContextView(): View {
        // Applied on every page of this type, unlike the optional setup in BaseDataBindActivity.
        noStatusImmersionBar(false,getIsDarkFone())
        binding = DataBindingUtil.inflate(layoutInflater, layoutResId, null, false)
        //找弄titlebar
        selectTitlebar(binding.root)
        // Lets the presenter follow this activity's lifecycle events.
        lifecycle.addObserver(presenter)
        return binding.root
    }
    //选择标题
    fun selectTitlebar(view: View) {
        //递归找到titleBar
        if (view is ViewGroup) {
            val count = view.childCount
            // A direct child TitleBar stops this level, but after a nested search the loop
            // continues, so a later bar can overwrite tvTitle.
            for (i in 0..<count) {
                val childView = view.getChildAt(i)
                if (childView is TitleBar) {
                    initTitleBarListener(childView)
                    tvTitle = childView.titleView
                    return
                } else if (childView is ViewGroup) {
                    selectTitlebar(childView)
                }
            }
        }
        // Covers a view that is itself a TitleBar.
        if (view is TitleBar) {
            initTitleBarListener(view)
            tvTitle = view.titleView
        }
    }
    override fun setTitle(title: String?) {
        // Null shows as empty text; with no TitleBar found nothing changes.
        tvTitle?.text = title ?: ""
    }

    private var androidExtensionsImpl: AndroidExtensionsImpl = AndroidExtensionsImpl()

    /**
     * Final, so lookups always go through this activity's AndroidExtensionsImpl cache.
     */
    final override fun <T : View?> findViewByIdCached(
        owner: AndroidExtensionsBase,
        i: Int,
        viewClass: Class<T>
    ): T? = androidExtensionsImpl.findViewByIdCached(owner, i, viewClass)

}
