/*
 * Base activity that inflates a data-binding layout as its content view, finds the first TitleBar
 * inside it for title text and listeners, and can fade that bar from clear to black as a
 * RecyclerView scrolls. selectImgCropAndUpload stores a callback and an upload type, then opens
 * the picker; onActivityResult uploads the first chosen image and passes the returned string to
 * that callback once. Messages shown through the five-argument dialogShowMessage close the page
 * when their content contains any entry of errNeedBackMsg. View lookups go through a per-activity
 * cached lookup helper.
 */
package com.lornenex.common

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.widget.GradientScrollImp
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.common.utils.PicUtils
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.coach.presenter.CoachPresenter
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.luck.picture.lib.config.PictureMimeType
import java.io.File

abstract class BaseDataBindActivity<B : ViewDataBinding, V : IBaseView, P : BasePresenter<V>> : RootActivity<V, P>(),
    GradientScrollImp.GradientScrollViewItf, AndroidExtensions {

    open fun getIsDarkFone(): Boolean = true

    override fun initTitleView() {

        // The bar starts fully transparent; titleViewColor later raises its alpha as the list
        // scrolls.
        findViewByIdCached(this, com.lornenex.gdmap.R.id.titleBar, TitleBar::class.java)?.apply {
            setBackgroundColor(Color.argb(0,0,0,0))
        }

    }
     //标题顶部滑动渐变工具
    private val mGradientScrollImp by lazy { GradientScrollImp(this) }
    //传入recyclerView即可使用自动顶部渐变
    fun bindTitleForRvlist(rv: RecyclerView){
        mGradientScrollImp.setRecyclerView(rv)
        mGradientScrollImp.initScrollListener()
        // The fade spans 200 dp, converted by DisplayUtil to pixels for this screen.
        mGradientScrollImp.setGradientHeight(DisplayUtil.dip2px(this, 200))
    }
    /**
     * 根据滑动透明度设置标题栏背景
     */
    override fun titleViewColor(alpha:Int,red:Int, green:Int, blue:Int) {
        findViewByIdCached(this, com.lornenex.gdmap.R.id.titleBar, TitleBar::class.java)?.apply {
            // Only alpha is used and red, green and blue are ignored, so alpha 128 gives a
            // half-transparent black bar.
            setBackgroundColor(Color.argb(alpha, 0, 0, 0))
        }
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
        // Delegates to the longer overload with an extra action that finishes the page on a
        // matching message.
        dialogShowMessage(resId,title,content,btnTxt,positionId,{
            //内容包含需要返回的错误信息时关闭页面
            for (s1 in errNeedBackMsg) {
                // A substring match: content "session expired, log in again" with entry "session
                // expired" finishes the page; null content or an empty list never does.
                if (content != null && content.indexOf(s1) !=-1){
                    finish()
                }
            }

        }, true, false)
    }
    /**
     * Subclasses return false to skip the default status bar setup in getContextView.
     */
    open fun needDefStatusBar(): Boolean = true

    /**
     * Set in getContextView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    override fun getContextView(): View {
        if (needDefStatusBar()) {
            //默认处理
            noStatusImmersionBar(false,getIsDarkFone())
        }
        // Inflated with no parent and unattached; the returned root becomes the activity's content
        // view.
        binding = DataBindingUtil.inflate(layoutInflater, layoutResId, null, false)
        //找弄titlebar
        selectTitlebar(binding.root)
        // Registers the presenter so it receives this activity's lifecycle events.
        lifecycle.addObserver(presenter)
        return binding.root
    }
    //选择标题
    fun selectTitlebar(view: View) {
        //递归找到titleBar
        if (view is ViewGroup) {
            val count = view.childCount
            // A direct child TitleBar ends this level at once, but after a nested search the loop
            // goes on, so a later TitleBar can replace tvTitle.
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
        // Handles a view that is itself a TitleBar, such as the root passed in.
        if (view is TitleBar) {
            initTitleBarListener(view)
            tvTitle = view.titleView
        }
    }
    override fun setTitle(title: String?) {
        // Null becomes empty text; nothing happens if no TitleBar was found.
        tvTitle?.text = title ?: ""
    }
    //选择图片并上传服务器
    var selectImageEvent:((String)->Unit)? = null
    /**
     * Upload category forwarded to the upload call; null is sent as an empty string.
     */
    var selectImageType:String? = null
    /**
     * Cropping is on only when both sizes are non-zero, so 1 and 1 crop square while the default 0
     * and 0 pick without cropping.
     */
    fun selectImgCropAndUpload(selectImageType:String,cutW:Int = 0,cutH:Int = 0,selectImageEvent:(String)->Unit) {
        this.selectImageType = selectImageType
        this.selectImageEvent = selectImageEvent;
        TakePhotoUtils
            .setWithAspectRatio(cutW,cutH) //裁剪比例
            .setEnableCrop(cutH!=0 && cutW!=0) //是否裁剪
            .setOpenGallery(PictureMimeType.ofImage()) //相册只显示图片
            .notVideo() // 关闭视频显示
            .setSinglePickImageOrVideoType(true) // 图片和视频不能同时选
            .showDialog(this)
    }
    //弹出自定义窗口进行交互
    fun showBottomDialog(show:(CustomDialog,ComposeView) -> Unit) {
        // The same ComposeView hosts the dialog content and is handed to the caller, who fills it.
        val appView = ComposeView(this)
        val instance = CustomDialog.build()
        instance.setAlign(CustomDialog.ALIGN.BOTTOM)
        // Black at alpha 0x40, about 25 percent, behind the dialog.
        instance.setMaskColor(Color.parseColor("#40000000"))
        instance.setCustomView(object : OnBindView<CustomDialog>(appView) {
            override fun onBind(instance: CustomDialog?, v: View?) {
                // After the caller's setup, the dialog's own root background is cleared so only
                // the Compose content shows.
                show.invoke(instance!!,appView)
                //去除背景
                instance.dialogImpl?.boxRoot?.setBackgroundColor(0)
            }

        })
        instance.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are ignored when no selectImageEvent is pending, data is null or the answer is not
        // the picker's (code 299), such as the map's from chooseLocation.
        if (selectImageEvent !=null && data !=null && requestCode == 299) {
            //相册
            val result = TakePhotoUtils.photosFileActiviResult(resultCode,requestCode,data);
            if (result != null) {
                // Only the first item is used; its path is the compressed path if compressed, else
                // the Android Q path on Q, else the crop path.
                result.firstOrNull()?.let { media ->
                    //根据压缩、系统版本和裁剪取图片路径
                    val photoPath = if (media.isCompressed) media.compressPath else if (TakePhotoUtils.isAndroidQ) media.androidQToPath else media.cutPath
                    //上传图片
                    showProgress();
                    // The file is converted to JPG first; the first lambda only hides progress,
                    // the second also delivers the result with null mapped to empty.
                    CoachPresenter().uploadPicWithErrorHandler(PicUtils.singleImgToJpg(File(photoPath)),this.selectImageType ?: "",{
                        hideProgress()},{
                        hideProgress()
                        selectImageEvent?.run {
                            invoke(it ?: "")
                            // Cleared after one delivery, so later code-299 results are ignored
                            // until a new pick is started.
                            selectImageEvent = null
                        }

                    })
                }
            }
        }
    }

    private var androidExtensionsImpl: AndroidExtensionsImpl = AndroidExtensionsImpl()

    /**
     * Final, so every subclass resolves views through this activity's AndroidExtensionsImpl cache.
     */
    final override fun <T : View?> findViewByIdCached(
        owner: AndroidExtensionsBase,
        i: Int,
        viewClass: Class<T>
    ): T? = androidExtensionsImpl.findViewByIdCached(owner, i, viewClass)

}
