/*
 * Gathers app-wide helpers as top-level Kotlin extensions and functions: view visibility and
 * data-binding image loaders, dp conversion, analytics event parsing, tag lists and ad banners for
 * RecyclerView and XBanner, dialogs and pickers, gallery saving, activity launching, clickable
 * spans and address lookups, plus the Expand object for the one-time home pop-up ad and a bottom
 * info sheet. Image loading funnels through the ImageView.load overloads, GlideUtils or Coil, and
 * every ad tap goes through onEventMobClick and FocusLink.handleAction. The address and ad-record
 * requests share one response pattern: code 0 hands parsed data on, 9999 ends quietly, 8888 shows
 * a modal, and other codes with a message may show a dialog. Mutable top-level values such as
 * newMsgDialog and Expand's fields are process-wide and shared by every caller.
 */
package com.lornenex.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.BaseApplication
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.IMLoginWorkBean
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.pic_select.custom.PictureFileUtils
import com.lornenex.baselib.utils.pic_select.custom.TakePhotoUtils
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.baselib.widget.bar.OnTitleBarListener
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.dialog.NewMessageDialog
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.TagCoachCourse3Binding
import com.lornenex.sporteducation.databinding.TagCoachCourse7Binding
import com.lornenex.sporteducation.databinding.TagCoachCourseBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.utils.getLocation
import com.lornenex.sporteducation.organize_space.organize_space.CheckIMConnectPresenter
import com.lornenex.sporteducation.organize_space.organize_space.CheckIMConnectView
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.utils.GlideUtils
import com.alranex.utils.DateUtil
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.kongzue.dialogx.util.TextInfo
import com.luck.picture.lib.entity.LocalMedia
import com.jalrinix.medo.ui.persondocument.AddressBean
import com.jalrinix.medo.ui.persondocument.CityDataBean
import com.jalrinix.medo.ui.persondocument.CountryDataBean
import com.jalrinix.medo.ui.persondocument.ProvinceDataBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.stx.xhb.xbanner.XBanner
import com.umeng.analytics.MobclickAgent
import com.ypx.imagepicker.bean.ImageItem
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.module.newlogin.NewLoginBottomDataBean
import com.lornenex.module.sports_single_recruit.model.ActionData
import com.lornenex.sporteducation.beans.HomePagerInfo
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialogx.dialogs.BottomDialog

/**
 * Fills its whole box, blurs it by 20 dp and covers it with white at 70 percent opacity; Compose
 * applies Modifier.blur only on Android 12 and later, so older devices get just the translucent
 * white layer.
 */
val expandBackdrop: (@Composable () -> Unit) = {
    Box(modifier = Modifier
        .fillMaxSize()
        .blur(20.dp)
        .background(androidx.compose.ui.graphics.Color.White.copy(alpha = 0.7f)))
}

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's space in layout, while gone() drops it so siblings move into that
 * space.
 */
fun View.inVisible() {
    visibility = View.INVISIBLE
}

/**
 * Data-binding adapter for the ImgUrl attribute; a null url skips loading and leaves whatever
 * image the view already shows, otherwise it goes through ImageView.load and GlideUtils.
 */
@BindingAdapter("ImgUrl")
fun ImgUrl(view: ImageView, url: String?) {
    url?.let {
        view.load(it)
    }
}

/**
 * Same null rule as ImgUrl, but loads with Glide directly and uses one drawable both while loading
 * and when the load fails.
 */
@BindingAdapter("ImgUrlError")
fun ImgUrlError(view: ImageView, url: String?) {
    url?.let {
        Glide.with(view).load(it).placeholder(R.mipmap.zhan_course_new).error(R.mipmap.zhan_course_new).into(view)
    }
}

/**
 * Parses a fixed six-digit hex string on each call, so the result is a fully opaque ARGB int.
 */
fun appbuttomColor(): Int {
    return Color.parseColor("#C61F3B")
}

/**
 * 定位到的城市与当前城市不同时，弹窗提示切换城市。
 *
 * @param city 当前城市
 * @param change 确认切换后的回调
 */
fun FragmentActivity.changeCity(city: String?, change: () -> Unit) {
    // The location lookup answers through this callback; a null bean means no dialog is shown.
    getLocation { bean: JiGouChooseAddressBean? ->
        if (bean != null) {
            // A dialog appears when no current city is known or it differs from the located one,
            // e.g. a null current city or a different name; an equal name shows nothing. Of the
            // two lambdas handed to NewMessageDialog, only the second receives change.
            if (city.isNullOrEmpty() || city != bean.city) {
                NewMessageDialog.createDialogWith(
                    ChangeCityDialogLambda(bean),
                    ChangeCityConfirmLambda(bean, change)
                ).show(supportFragmentManager, "")
            }
        }
    }
}

fun Int.dpToPx(): Int {
    // Uses system display metrics rather than a Context and truncates: 5 dp at density 2.75 gives
    // 13.75, stored as 13, while Context.dpToPx rounds the same input to 14.
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Plain form of [String.onEventMobClick] for callers that pass the event text.
 */
@JvmName("onEventMobClickOf")
fun onEventMobClick(event: String) = event.onEventMobClick()

/**
 * Text holding both ':' and '&' is read as name:key&value and sent as event name with a one-entry
 * attribute map; e.g. share:from&home sends share with {from=home}. Only the first two ':' parts
 * count, so a:b&c:d yields key b and value c. The characters may appear in any order: a&b:c sends
 * event a&b with key c and an empty value. Text lacking either character is sent as a bare event
 * id with no attributes.
 */
fun String.onEventMobClick() {
    if (this.contains(":")&&this.contains("&")){
        var list = this.split(":")
        if (list.isEmpty()) {
            return
        }
        val first = list.getOrNull(0) ?: return
        val last = list.getOrNull(1) ?: return
        val li = last.split("&")
        val dic = mutableMapOf<String, String>()
        // Missing pieces become empty strings, so the map always holds exactly one entry.
        val key = li.getOrNull(0) ?: ""
        val value = li.getOrNull(1) ?: ""
        dic[key] = value
        MobclickAgent.onEvent(BaseApplication.getAppContext(), first, dic)
        Log.e("onEventMobClick",this)
    }else{
        MobclickAgent.onEvent(BaseApplication.getAppContext(), this)
    }

}

val WXAPPID = "YOUR_WX_APP_ID"

var OTHERCODE = ""

var other_source = ""

/**
 * Picks the crop url when non-empty, else path whenever it is non-null even if empty, else the
 * path resolved from uri; that last branch throws NullPointerException if PictureFileUtils.getPath
 * returns null.
 */
fun ImageItem.getPathd(): String {
    return if (cropUrl != null && cropUrl.isNotEmpty()) {
        Log.e("displayImage", "displayImage_getCropUrl: " + this.cropUrl);
        this.cropUrl

    } else if (this.path != null) {
        Log.e("displayImage", "displayImage_path: " + this.path);
        this.path;
    } else {
        Log.e("displayImage", "displayImage_getUri: " + this.uri);
        val uriPath = PictureFileUtils.getPath(this.uri)
        Log.e("displayImage", "displayImage_getPath(uri): " + PictureFileUtils.getPath(this.uri));
        uriPath!!
    }

}

fun LocalMedia.getFilePath(): String {
    // Compressed media returns compressPath; otherwise Android Q and later use androidQToPath and
    // older versions cutPath, so an uncropped item below Q still reads cutPath. The chosen field
    // must be non-null or the !! throws NullPointerException.
    var media: String = if (this.isCompressed) {
        compressPath!!
    } else if (TakePhotoUtils.isAndroidQ()) {
        androidQToPath!!
    } else {
        cutPath!!
    }
    return media
}

fun Context.dpToPx(dp: Int): Int {
    // Rounds to the nearest pixel, e.g. 6 dp at density 2.75 is 16.5, giving 17.
    return Math.round(resources.displayMetrics.density * dp)
}

fun setLeftImageText(
    text: String?,
    drawables: Drawable,
    width: Int,
    heigth: Int,
    topLine: Int = 0
): SpannableStringBuilder? {
    val ssb = SpannableStringBuilder()
    // The leading 0 is a placeholder character that the image span covers; the space separates the
    // icon from the text.
    ssb.append("0 ")
    ssb.append(text)
    val drawable = drawables
    val t = BaseApplication.getAppContext().dpToPx(topLine)
    val w = BaseApplication.getAppContext().dpToPx(width)
    val h = BaseApplication.getAppContext().dpToPx(heigth)
    // Bounds are left, top, right, bottom in px, so topLine moves the top edge down and shortens
    // the icon: 16 by 16 dp with topLine 2 at density 2 gives (0, 4, 32, 32), 32 px wide and 28 px
    // tall. The passed drawable itself is changed, so a shared instance shows these bounds
    // wherever it is used.
    drawable.setBounds(0, t, w, h); // 设置图片的大小
    val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
    // Spans only index 0, the placeholder; ALIGN_BASELINE sits the icon's bottom on the text
    // baseline.
    ssb.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return ssb
}

fun setScrollSpeed(rv: RecyclerView, velocity: Int) {
    try {
        // getDeclaredField searches only the runtime class, so the field is found only when rv is
        // exactly a RecyclerView; any lookup or access exception is printed and the fling cap
        // stays as it was. The value is in pixels per second, the unit RecyclerView uses for fling
        // velocity.
        val field = rv.javaClass.getDeclaredField("mMaxFlingVelocity")
        field.isAccessible = true
        field[rv] = velocity
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun RecyclerView.setRecyListTagfun(list: List<String>) {

    // Each call replaces the layout manager and the adapter, so calling again rebuilds the list
    // rather than appending to it.
    this.layoutManager = LinearLayoutManager(
        this.context,
        LinearLayoutManager.HORIZONTAL, false
    )
    val adapter =
        SimpDataBindingAdapter(
            R.layout.tag_coach_course,
            { binding: TagCoachCourseBinding, data: String ->
                val layoutParams = binding.tagText.layoutParams
                if (layoutParams != null) {
                    // The cast requires tagText to be the item layout's root view, whose params
                    // come from the RecyclerView; a nested view would throw ClassCastException.
                    // The 6 dp right margin spaces consecutive tags.
                    val params = layoutParams as RecyclerView.LayoutParams
                    params.rightMargin = context.dpToPx(6)
                    binding.tagText.layoutParams = params
                }
                binding.tagText.text = data
            })
    this.adapter = adapter
    adapter.setNewData(list)
}

fun RecyclerView.setRecyListTagfun2(list: List<String>, textSize: Int? = null) {

    this.layoutManager = LinearLayoutManager(
        this.context,
        LinearLayoutManager.HORIZONTAL, false
    )
    val adapter =
        SimpDataBindingAdapter(
            R.layout.tag_coach_course3,
            { binding: TagCoachCourse3Binding, data: String ->
                val layoutParams = binding.tagText.layoutParams
                if (layoutParams != null) {
                    val params = layoutParams as RecyclerView.LayoutParams
                    params.rightMargin = context.dpToPx(6)
                    binding.tagText.layoutParams = params
                }
                binding.tagText.text = data
                if (textSize != null) {
                    // setTextSize(float) takes scaled pixels, so textSize 12 means 12 sp; null
                    // keeps the size from the layout.
                    binding.tagText.setTextSize(textSize.toFloat())
                }
            })
    this.adapter = adapter
    adapter.setNewData(list)
}


/**
 * Same item layout as setRecyListTagfun, with the optional sp text size of setRecyListTagfun2.
 */
fun RecyclerView.setRecyListTagfun3(list: List<String>, textSize: Int? = null) {

    this.layoutManager = LinearLayoutManager(
        this.context,
        LinearLayoutManager.HORIZONTAL, false
    )
    val adapter =
        SimpDataBindingAdapter(
            R.layout.tag_coach_course,
            { binding: TagCoachCourseBinding, data: String ->
                val layoutParams = binding.tagText.layoutParams
                if (layoutParams != null) {
                    val params = layoutParams as RecyclerView.LayoutParams
                    params.rightMargin = context.dpToPx(6)
                    binding.tagText.layoutParams = params
                }
                binding.tagText.text = data
                if (textSize != null) {
                    binding.tagText.setTextSize(textSize.toFloat())
                }

            })
    this.adapter = adapter
    adapter.setNewData(list)
}

/**
 * The bind lambda is typed for TagCoachCourse7Binding, so any layout passed as id has to produce
 * that binding class.
 */
fun RecyclerView.setRecyListTagfun4(id: Int = R.layout.tag_coach_course7, list: List<String>, textSize: Int? = null) {

    this.layoutManager = LinearLayoutManager(
        this.context,
        LinearLayoutManager.HORIZONTAL, false
    )
    val adapter =
        SimpDataBindingAdapter(
            id,
            { binding: TagCoachCourse7Binding, data: String ->
                val layoutParams = binding.tagText.layoutParams
                if (layoutParams != null) {
                    val params = layoutParams as RecyclerView.LayoutParams
                    params.rightMargin = context.dpToPx(6)
                    binding.tagText.layoutParams = params
                }
                binding.tagText.text = data
                if (textSize != null) {
                    binding.tagText.setTextSize(textSize.toFloat())
                }
            })
    this.adapter = adapter
    adapter.setNewData(list)


}

fun ComposeView.setBlurContent() {
    // Replaces the view's composition with the blurred white backdrop.
    setContent { expandBackdrop() }
}

fun TitleBar.setClick(
    l: () -> Unit = {},
    title: () -> Unit = {},
    r: () -> Unit = {}
) {
    // Each omitted action defaults to a no-op, so a bar given only l ignores title and right
    // clicks.
    setOnTitleBarListener(object : OnTitleBarListener {
        override fun onLeftClick(v: View?) {
            l.invoke()
        }

        override fun onTitleClick(v: View?) {
            title.invoke()
        }

        override fun onRightClick(v: View?) {
            r.invoke()
        }
    })
}


fun XBanner.setDefAdView(
    list: List<AdBean>,
    eventName: String? = null,
    topLef: Int = 0,
    topRig: Int = 0,
    bottomLef: Int = 0,
    bottomRig: Int = 0
) {
    this.setAutoPlayAble(true)
    // picList mirrors list one to one and in order, which lets the loader and the click handler
    // index list directly by page position.
    val picList: MutableList<Pic> = ArrayList(list.size)
    for (ele in list) {
        val picDTO=Pic(pic = ele.ad_pic)
        picList.add(picDTO)
    }
    // ly_xbanner_compose is used for every page, and the loader below casts each page view to
    // ComposeView, so that layout's root has to be one.
    this.setBannerData(
        R.layout.ly_xbanner_compose,
        picList
    )

    this.loadImage { banner: XBanner?, model: Any?, view: View?, position: Int ->

        val composeView: ComposeView = view as ComposeView
        composeView.setContent {

            // Coil loads the ad picture with a 300 ms fade set by the later crossfade(300) and
            // shows zhan_course_new while loading and on error. RoundedCornerShape takes topStart,
            // topEnd, bottomEnd, bottomStart in dp, so bottomRig comes third: topLef 8 with the
            // rest 0 rounds only the top-start corner.
            AsyncImage(
                model = ImageRequest
                    .Builder(LocalContext.current)
                    .data(list.get(position).ad_pic)
                    .crossfade(true)
                    .crossfade(300)
                    .placeholder(R.mipmap.zhan_course_new)
                    .error(R.mipmap.zhan_course_new)
                    .build(),
                contentScale = ContentScale.FillBounds,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(topLef.dp, topRig.dp, bottomRig.dp, bottomLef.dp))
            )

        }

    }

    // A null or empty eventName sends nothing here, while the other two banner setups pass an
    // empty string on to onEventMobClick.
    this.setOnItemClickListener { banner, model, view, position ->
        if (!eventName.isNullOrEmpty()) {
            eventName.onEventMobClick()
        }
        val it = list.get(position)
        // Only the exact string Y routes the action through runIfLoggedIn; null, y or any other
        // value calls FocusLink.handleAction at once with the ad's action, id and text.
        if (it.is_need_login == "Y") {
            runIfLoggedIn(context) {
                FocusLink.handleAction(
                    context,
                    it.ad_go_action,
                    it.ad_go_action_id,
                    it.ad_go_action_text
                )
            }
        } else {
            FocusLink.handleAction(
                context,
                it.ad_go_action,
                it.ad_go_action_id,
                it.ad_go_action_text
            )

        }
    }
}

fun XBanner.setDefAdView(
    list: List<AdBean>,
    eventName: String? = null,
    radius: Int? = null,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
) {
    this.setAutoPlayAble(true)
    val picList: MutableList<Pic> = ArrayList(list.size)
    for (ele in list) {
        val picDTO=Pic(pic = ele.ad_pic)
        picList.add(picDTO)
    }
    // No page layout is given, and the loader casts each page view to ImageView, so the banner's
    // page views must be ImageViews.
    this.setBannerData(
        picList
    )
    this.loadImage { banner, model, view, position ->
        val iw = view as ImageView
        iw.scaleType = scaleType
        val img = list[position].ad_pic
        // A null ad_pic skips loading for that page; a non-null radius switches to GlideUtils'
        // rounded loader.
        if (img != null) {
            if (radius != null) {
                GlideUtils.loadRoundedImage(this.context,iw,img,radius)
            }else{
                GlideUtils.loadImage(this.context,img,iw)
            }
        }
    }

    // The ?. call forwards an empty eventName too, so an empty event id reaches MobclickAgent; the
    // login gate on Y then works as in the other overload.
    this.setOnItemClickListener { banner, model, view, position ->
        eventName?.onEventMobClick()
        val it = list.get(position)
        if (it.is_need_login == "Y") {
            runIfLoggedIn(context) {
                FocusLink.handleAction(
                    context,
                    it.ad_go_action,
                    it.ad_go_action_id,
                    it.ad_go_action_text
                )
            }
        } else {
            FocusLink.handleAction(
                context,
                it.ad_go_action,
                it.ad_go_action_id,
                it.ad_go_action_text
            )

        }
    }
}

fun XBanner.setDefAdViewRadius(list: List<AdBean>, eventName: String? = null,radius: Int? = null) {

    this.setAutoPlayAble(true)
    val picList: MutableList<Pic> = ArrayList(list.size)
    for (ele in list) {
        val picDTO=Pic(pic = ele.ad_pic)
        picList.add(picDTO)
    }
    this.setBannerData(
        R.layout.ly_xbanner_radius,
        picList
    )

    this.loadImage { banner: XBanner?, model: Any?, view: View?, position: Int ->

        val composeView: RoundImageView = view as RoundImageView
        // The view's own rounding gets the radius converted to px through Context.dpToPx, while
        // GlideUtils.loadRoundedImage gets the unconverted value; a null radius applies neither.
        if (radius!=null) {
            composeView.setCurrRound(context.dpToPx(radius))
        }
        composeView.scaleType = ImageView.ScaleType.CENTER_CROP
        val img = list[position].ad_pic
        if (img != null) {
            if (radius != null) {
                GlideUtils.loadRoundedImage(this.context,composeView,img,radius)
            }else{
                GlideUtils.loadImage(this.context,img,composeView)
            }
        }

    }

    // Analytics fire first, then the action runs, gated on is_need_login being exactly Y, as in
    // the other banner setups.
    this.setOnItemClickListener { banner, model, view, position ->
        eventName?.onEventMobClick()
        val it = list.get(position)
        if (it.is_need_login == "Y") {
            runIfLoggedIn(context) {
                FocusLink.handleAction(
                    context,
                    it.ad_go_action,
                    it.ad_go_action_id,
                    it.ad_go_action_text
                )
            }
        } else {
            FocusLink.handleAction(
                context,
                it.ad_go_action,
                it.ad_go_action_id,
                it.ad_go_action_text
            )

        }
    }
}

/**
 * 将图片保存到系统相册。
 *
 * @param name 文件名
 * @param contentResolver 内容解析器
 */
fun Bitmap.saveToPhoto(name: String, contentResolver: ContentResolver) {
    val values = ContentValues()
    // Keys are MediaStore column names for display name and MIME type; the bytes written are
    // always JPEG, whatever extension the name carries.
    values.put("_display_name", name)
    values.put("mime_type", "image/jpeg")
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // relative_path exists only from Android Q, so older versions omit it.
        values.put("relative_path", Environment.DIRECTORY_PICTURES)
    }
    // A null insert result returns without writing anything and without reporting it.
    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
    try {
        contentResolver.openOutputStream(uri)?.use {
            // Quality 100 keeps maximum JPEG quality, and use closes the stream even if compress
            // throws. If openOutputStream returns null, nothing is written but the inserted row
            // remains.
            compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear()
            // Clearing is_pending on Android Q and later makes the item visible to other apps.
            values.put("is_pending", 0)
            contentResolver.update(uri, values, null, null)
        }
    } catch (e: IOException) {
        // An IOException leaves the inserted row in place; only the stack trace is printed.
        e.printStackTrace()
    }
}

/**
 * IM 登录后检查与对方的会话连接。
 *
 * @param touid 对方用户 id
 * @param name 对方名称
 */
fun seachIm(touid: String, name: String = "", context: Context) {
    // The check is wrapped in IMLoginWorkBean and posted on EventBus. It is not invoked here; it
    // runs only when a subscriber executes work.
    // The caller's screen shows the check's progress and errors; a passed check opens the chat.
    EventBus.getDefault().post(IMLoginWorkBean(work = {
        CheckIMConnectPresenter().apply {
            // The delegate and the Activity cast are evaluated only when work executes, so context
            // must then be both an IBaseView and an Activity or a ClassCastException is thrown at
            // that moment, not when the bean is posted. SPUtils.getUid() is likewise read at run
            // time.
            attachView(object : CheckIMConnectView, IBaseView by (context as IBaseView) {
                override fun showSuccess(message: String) = SeachImChatLambda(touid, name, context)(message)
                override fun showError(message: String) = toast(message)
                // These two overrides replace the context's versions with no-ops, so network-error
                // and empty-message layouts never appear for this check.
                override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?) {}
                override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?) {}
            }, context as Activity)
        }.checkIMConnect(SPUtils.getUid(), touid)
    }))
}

/**
 * The picked date is formatted as four-digit year, two-digit month and two-digit day joined by
 * dashes; a null from DateUtil makes the !! throw.
 */
fun AppCompatActivity.selectData(suc: (String) -> Unit): TimePickerView? {
    val pvTime = TimePickerBuilder(this) { date, v ->
        suc.invoke(DateUtil.date2Str(date, "yyyy-MM-dd")!!)
    }.build()
    // Shown immediately; the returned picker lets the caller dismiss it later.
    pvTime.show()
    return pvTime
}

/**
 * 依次请求省份和城市列表。
 *
 * @param suc 返回省份和城市
 */
// 请求指定省份下的城市列表
internal fun getCity(context: Context, id: String, result: (List<AddressBean>) -> Unit) {
    // No-op handlers, so empty data and code 9999 end the request silently.
    val emptyData: (String) -> Unit = {}
    val errorData: (BaseResponse<JsonElement>) -> Unit = {}
    val params = mutableMapOf<String, String>()
    if (!isLoggedOut()) {
        // uid is added only for a logged-in user, while id is always set.
        params["uid"] = SPUtils.getUid()
    }
    params["id"] = id

    RetrofitServiceManager.getInstance().create2(Api::class.java)
        .url("index.php?m=api&c=public&a=get_city", params)
        .compose(RxUtils.schedulersTransformer())
        .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
            // Transport failures show the message only when context is an IBaseView; otherwise
            // they pass silently.
            override fun onFailure(errorMsg: String?) {
                if (context is IBaseView) {
                    (context as IBaseView).dialogShowMessage(-1, "提示", errorMsg, "确定")
                }
            }

            override fun onSuccess(t: BaseResponse<JsonElement>?) {
                if (t == null) {
                    return
                }
                // Code 0 with JSON null data ends quietly; otherwise CityDataBean is parsed and
                // result runs whenever city_data is non-null, even if it is an empty list.
                if (t.error == 0) {
                    if (t.data.isJsonNull) {
                        emptyData.invoke(t.message)
                    } else {
                        GsonUtils.fromJsonElement(t.data, CityDataBean::class.java).city_data?.let {
                            result.invoke(it)
                        }
                    }
                    return
                }
                if (t.error == 9999) {
                    errorData.invoke(t)
                    return
                }
                if (t.error == 8888) {
                    // Code 8888 needs context to be an AppCompatActivity, else the cast throws
                    // ClassCastException.
                    MessageDialog.show(context as AppCompatActivity, "提示", t.message)
                        .setOnOkButtonClickListener { _, _ -> false }
                        .setCancelButton("取消") { _, _ -> false }
                    return
                }
                //轻提示文字
                if (!t.message.isNullOrEmpty()) {
                    // params always holds id and never noToast, so this reduces to context being
                    // an IBaseView; errorData still runs for any non-empty message.
                    if (params.isNotEmpty() && !params.containsKey("noToast") && context is IBaseView) {
                        (context as IBaseView).dialogShowMessage(-1, "提示", t.message, "确定")
                    }
                    errorData.invoke(t)
                }
            }
        })
}

fun Context.selectProvenceAndCity(suc: (AddressBean, AddressBean) -> Unit) {


    // 请求省份列表
    fun getProvence(context: Context, result: (List<AddressBean>) -> Unit) {
        val emptyData: (String) -> Unit = {}
        val errorData: (BaseResponse<JsonElement>) -> Unit = {}
        val params = mutableMapOf<String, String>()
        // When logged out, params stays empty, which later suppresses the message dialog for
        // unknown codes.
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }

        RetrofitServiceManager.getInstance().create2(Api::class.java)
            .url("index.php?m=api&c=public&a=get_provence", params)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                override fun onFailure(errorMsg: String?) {
                    if (context is IBaseView) {
                        (context as IBaseView).dialogShowMessage(-1, "提示", errorMsg, "确定")
                    }
                }

                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                    if (t == null) {
                        return
                    }
                    if (t.error == 0) {
                        if (t.data.isJsonNull) {
                            emptyData.invoke(t.message)
                        } else {
                            GsonUtils.fromJsonElement(t.data, ProvinceDataBean::class.java).province_data?.let {
                                result.invoke(it)
                            }
                        }
                        return
                    }
                    if (t.error == 9999) {
                        errorData.invoke(t)
                        return
                    }
                    if (t.error == 8888) {
                        MessageDialog.show(context as AppCompatActivity, "提示", t.message)
                            .setOnOkButtonClickListener { _, _ -> false }
                            .setCancelButton("取消") { _, _ -> false }
                        return
                    }
                    //轻提示文字
                    if (!t.message.isNullOrEmpty()) {
                        // Unlike getCity, params can be empty here, so a logged-out user never
                        // sees this dialog.
                        if (params.isNotEmpty() && !params.containsKey("noToast") && context is IBaseView) {
                            (context as IBaseView).dialogShowMessage(-1, "提示", t.message, "确定")
                        }
                        errorData.invoke(t)
                    }
                }
            })
    }

    val context = this
    // Requests provinces, then the cities of the first province, and passes that first province
    // with the first city to suc; no choice is offered. An empty province list makes first() throw
    // NoSuchElementException, an empty city list means suc never runs, and a null province id is
    // sent as an empty string.
    getProvence(context) { provences ->
        getCity(context, provences.first().id ?: "") { cities ->
            cities.firstOrNull()?.let {
                suc.invoke(provences.first(), it)
            }
        }
    }
}


/**
 * 显示消息对话框。
 *
 * @param activity 当前 Activity
 * @param message 消息内容
 * @param needFinish 点击按钮后是否结束 Activity
 * @param tipTitle 权限说明标题
 * @param tipContext 权限说明内容
 */
fun showMessageAndToSetting(
    activity: AppCompatActivity,
    message: String,
    needFinish: Boolean = true,
    tipTitle: String?, tipContext: String?
) {

    var dialogPermissation: CustomDialog? = null
    // The top permission note appears only when both tipTitle and tipContext are non-null, and
    // each button dismisses it.
    if (tipTitle != null && tipContext != null) {


        dialogPermissation = CustomDialog.build()
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.ly_quanxian_msg) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    v?.findViewById<TextView>(R.id.text)?.text = tipTitle
                    v?.findViewById<TextView>(R.id.text2)?.text = tipContext
                }
            }).setAlign(CustomDialog.ALIGN.TOP_CENTER).show()
    }
    // The dialog is not cancelable by back press or outside touch, so the user must press one of
    // the two buttons; both dismiss the note and finish the activity when needFinish is true.
    com.kongzue.dialogx.dialogs.MessageDialog.show("提示", message)
        .setOkButton("去设置") { dialog, v ->
            dialogPermissation?.dismiss()
            // Opens this app's details page in system settings through a package URI built from
            // packageName, before any finish.
            Intent().apply {
                setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                data = Uri.fromParts("package", activity.packageName, null)
            }.also { activity.startActivity(it) }
            if (needFinish) {
                activity.finish()
            }
            false
        }
        .setCancelButton("取消") { _, _ ->
            dialogPermissation?.dismiss()
            if (needFinish) {
                activity.finish()
            }
            false
        }.setCancelable(false).setOkTextInfo(TextInfo().apply { setFontColor(Color.parseColor("#007AFF")) })
        .setCancelTextInfo(TextInfo().apply { setFontColor(Color.parseColor("#999999")) })

}


/**
 * 在顶部显示权限说明的提示框。
 *
 * @param activity 当前 Activity
 * @param tipTitle 提示标题
 * @param tipContext 提示内容
 */
fun showPermissionTip(activity: AppCompatActivity, tipTitle: String?, tipContext: String?): CustomDialog {

    // Shown at the top immediately; the caller owns the returned dialog and has to dismiss it.
    var dialogPermissation = CustomDialog.build()
        .setCustomView(object : OnBindView<CustomDialog>(R.layout.ly_quanxian_msg) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                v?.findViewById<TextView>(R.id.text)?.text = tipTitle
                v?.findViewById<TextView>(R.id.text2)?.text = tipContext
            }
        }).setAlign(CustomDialog.ALIGN.TOP_CENTER).show()


    return dialogPermissation
}


/**
 * 显示OK消息对话框
 *
 * @param title 标题文字，默认为"提示"
 * @param msg 消息内容，默认为""
 * @param okBt 确定按钮文字，默认为"确定"
 * @param click 点击确定按钮后的回调函数
 */
fun showOkMessage(title: String = "提示", msg: String = "", okBt: String = "确定", click: () -> Unit) {

    // The first setOkButton sets the label and the second only the listener, which dismisses
    // before running click. The dialog is not cancelable, so OK is the only way out.
    com.kongzue.dialogx.dialogs.MessageDialog.build(com.kongzue.dialogx.style.IOSStyle.style())
        .setTitle(title)
        .setMessage(msg)
        .setOkButton(okBt).setBackgroundColor(Color.WHITE)
        .setCancelable(false)
        .setOkButton { m, v ->
            m.dismiss()
            click.invoke()
            true
        }
        .setOkTextInfo(TextInfo().apply{ setFontColor(Color.parseColor("#565C98")) }).show()

}


fun showOkNoMessage(
    title: String = "提示", msg: String = "", okBt: String = "确定",noBt: String = "取消",noCLick: () -> Unit={}, click: () -> Unit) {

    // Cancel runs noCLick before dismissing, whereas OK dismisses before running click; neither
    // back press nor outside touch closes the dialog.
    com.kongzue.dialogx.dialogs.MessageDialog.build(com.kongzue.dialogx.style.IOSStyle.style())
        .setTitle(title)
        .setMessage(msg)
        .setOkButton(okBt)
        .setBackgroundColor(Color.WHITE)
        .setCancelButton(noBt){m,v->
            noCLick.invoke()
            m.dismiss()
            true
        }
        .setCancelable(false)
        .setOkButton { m, v ->
            m.dismiss()
            click.invoke()
            true
        }
        .setOkTextInfo(TextInfo().apply{ setFontColor(Color.parseColor("#565C98")) })
        .setCancelTextInfo(TextInfo().apply { setFontColor(Color.parseColor("#565C98")) }).show()

}

fun FragmentActivity.newMsgDialog(title: String, click: () -> Unit = {}) {
    // Dismisses whatever dialog the shared holder references, so repeated calls leave only the
    // newest one open.
    newMsgDialog?.dismiss()
    newMsgDialog = NewMessageDialog.createDialog(title,"",click)
    newMsgDialog?.show(this.supportFragmentManager, "")
}

/**
 * Process-wide holder written only by newMsgDialog; it keeps referencing the last dialog after
 * that dialog closes.
 */
var newMsgDialog: NewMessageDialog? = null

fun <T> showOptionsPicker(
    context: Context,

    list: List<T>,
    dismiss: (() -> Unit)? = {},
    suc: (T, Int) -> Unit
): OptionsPickerView<Any>? {
    // Single-level picker: only options1 is used, mapping the chosen row back to its list element
    // and index.
    val pvOptions = OptionsPickerBuilder(context) { options1: Int, option2: Int, options3: Int, v: View? ->
            //返回的分别是三个级别的选中位置
            suc.invoke(list[options1], options1)

        }
        .setSubmitText("确定")
        .setCancelText("取消")
        .build<Any>()

    pvOptions.setPicker(list)//一级选择器
    // The back key does not cancel; dismiss runs on every dismissal, and a null dismiss is
    // skipped.
    pvOptions.setKeyBackCancelable(false)
    pvOptions.setOnDismissListener { dia ->
        dismiss?.invoke()
    }
    pvOptions.show()
    return pvOptions
}

/**
 * [showOptionsPicker] on this context, with no dismiss callback.
 */
fun <T> Context.showOptionsPicker(list: List<T>, suc: (T, Int) -> Unit) = showOptionsPicker(this, list, suc = suc)


/**
 * 显示选项选择器，位于底部并铺满宽度
 *
 * @param context 上下文
 * @param list 数据列表
 * @param dismiss 关闭回调
 * @param suc 确定回调
 * @return 选择器视图
 */
fun <T> showOptionsPicker2(
    context: Context,

    list: List<T>,
    dismiss: () -> Unit = {},
    suc: (T, Int) -> Unit
): OptionsPickerView<Any>? {
    // Same selection mapping as showOptionsPicker, but isDialog(true) builds the picker inside a
    // Dialog that the lines below restyle.
    val pvOptions = OptionsPickerBuilder(context) { options1: Int, option2: Int, options3: Int, v: View? ->
            //返回的分别是三个级别的选中位置
            suc.invoke(list[options1], options1)

        }
        .setSubmitText("确定")
        .setCancelText("取消")
        .isDialog(true)
        .build<Any>()

    // All window settings are applied before show(): bottom gravity, no window animation, zero
    // side margins on the container, and full width with content height so the picker spans the
    // bottom edge.
    pvOptions.getDialog().window?.setGravity(Gravity.BOTTOM)
    pvOptions.getDialog().window?.setWindowAnimations(R.style.dialogNoAnim)
    val mDialogView = pvOptions.getDialogContainerLayout()
    var mlayoutParams: FrameLayout.LayoutParams? = null
    if (mDialogView.getLayoutParams() is FrameLayout.LayoutParams) {
        mlayoutParams = mDialogView.getLayoutParams() as FrameLayout.LayoutParams?
    }
    if (mlayoutParams != null) {
        mlayoutParams.leftMargin = 0
        mlayoutParams.rightMargin = 0
        mDialogView.setLayoutParams(mlayoutParams)
    }
    val dialogWindow: Window? = pvOptions.getDialog().getWindow()
    val lp: WindowManager.LayoutParams? = dialogWindow?.getAttributes()
    lp?.width = WindowManager.LayoutParams.MATCH_PARENT
    lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
    lp?.gravity = Gravity.BOTTOM
    val d: Dialog? = pvOptions.getDialog()
    d?.getWindow()?.setAttributes(lp)


    pvOptions.setPicker(list)//一级选择器
    pvOptions.setKeyBackCancelable(false)
    pvOptions.setOnDismissListener { dia ->
        dismiss.invoke()
    }
    pvOptions.show()
    return pvOptions
}

/**
 * 加载图片
 *
 * @param string 图像的URL
 */
fun ImageView.load(string: String?) {
    // Delegates to GlideUtils; a null string is passed through unchanged.
    GlideUtils.loadImage(context, string, this)
}

/**
 * 加载图像。
 *
 * @param string 图像的URL
 * @param error 错误时显示的图像资源ID
 */
fun ImageView.load(string: String?, error: Int) {
    // DiskCacheStrategy.ALL caches both the source and the transformed image; with a null string
    // Glide shows the error drawable, since no fallback is set.
    GlideApp.with(context)
        .load(string)
        .error(error)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

/**
 * 加载图片
 *
 * @param bitmip 要加载的Bitmap对象
 */
fun ImageView.load(bitmip: Bitmap) {
    GlideUtils.loadBitmap(context, bitmip, this)
}

fun SmartRefreshLayout.setLin(reLoad: () -> Unit, next: () -> Unit) {
    // Both indicators are finished before the callback runs, so the spinner closes before any
    // reloaded or next-page data arrives.
    this.setOnRefreshListener { refreshLayout ->
        refreshLayout.finishRefresh()
        reLoad.invoke()
    }
    this.setOnLoadmoreListener { refreshLayout ->
        refreshLayout.finishLoadmore()
        next.invoke()
    }
}

fun XBanner.setPageChange(onPage: (Int) -> Unit) {
    this.setOnPageChangeListener(object :
        ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        // Only page selection is forwarded; scroll state and offset callbacks are ignored.
        override fun onPageSelected(position: Int) {
            onPage.invoke(position)
        }
    })
}


/**
 * 启动指定的Activity，并可选择传递数据
 *
 * @param result 请求码
 * @param putData 在启动Activity之前，可选的数据传递函数
 */
inline fun <reified clasz : Activity> Activity.start(
    result: Int = 1000,
    putData: Intent.() -> Unit = {}
) {
    Intent(this, clasz::class.java).also {
        putData.invoke(it)
    }.also {
        // putData fills the Intent first; the request code defaults to 1000, so results reach
        // onActivityResult with that code unless overridden.
        startActivityForResult(it, result)
    }
}

/**
 * 使用Fragment启动另一个Activity
 *
 * @param putData 可选的Intent扩展函数，用于向目标Activity传递额外的数据
 * @param result 可选的请求码，用于标识启动的请求
 */
inline fun <reified clasz : Activity> Fragment.start(
    noinline putData: Intent.() -> Unit = {},
    result: Int = 1000
) {
    // requireActivity throws IllegalStateException when the fragment is detached. Starting through
    // the fragment routes the result to the fragment's onActivityResult; putData comes before
    // result here, the reverse of Activity.start.
    val activity = requireActivity()
    Intent(activity, clasz::class.java).also {
        putData.invoke(it)
    }.also { intent ->
        startActivityForResult(intent, result)
    }
}


/**
 * 将字符串转换为带有可点击文本的SpannableString。
 *
 * @param context 上下文对象。
 * @param clickableText 可点击的文本。
 * @param otherClick 其他可点击事件的点击监听器。
 * @param clickListener 可点击文本的点击监听器。
 * @return 返回转换后的SpannableString。
 */
fun String.toSpannableWithClickableText(
    context: Context,
    clickableText: String,
    otherClick: View.OnClickListener,
    clickListener: View.OnClickListener
): SpannableString {
    val spannableString = SpannableString(this)
    // Only the first occurrence is linked. Example: "Agree to Terms now" with clickableText Terms
    // gives startIndex 9 and endIndex 14, so [9,14) takes the link colour and calls clickListener,
    // [0,9) calls otherClick, and the trailing text has no span.
    val startIndex = this.indexOf(clickableText)
    val endIndex = startIndex + clickableText.length
    if (startIndex != -1) {
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                clickListener.onClick(textView)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.resources.getColor(R.color._287EFF) // 设置颜色为蓝色
                ds.isUnderlineText = false // 去掉下划线
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // The leading span has an empty updateDrawState, so the preceding text keeps its normal look;
    // it is skipped when the link starts at 0 or is absent. Clicks only fire if the TextView uses
    // a movement method such as LinkMovementMethod.
    if (startIndex != 0 && startIndex != -1) {
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                otherClick.onClick(textView)
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}

fun Context.get_county(city_id: String, suc: (CountryDataBean) -> Unit) {
    val context = this
    val emptyData: (String) -> Unit = {}
    val errorData: (BaseResponse<JsonElement>) -> Unit = {}

    //请求
    val params = mutableMapOf<String, String>()
    if (!isLoggedOut()) {
        params["uid"] = SPUtils.getUid()
    }
    params["id"] = city_id

    RetrofitServiceManager.getInstance().create2(Api::class.java)
        .url("index.php?m=api&c=public&a=get_county", params)
        .compose(RxUtils.schedulersTransformer())
        .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
            override fun onSuccess(t: BaseResponse<JsonElement>?) {
                if (t == null) {
                    return
                }
                if (t.error == 0) {
                    if (t.data.isJsonNull) {
                        emptyData.invoke(t.message)
                    } else {
                        // Unlike getCity, the whole parsed bean goes to suc, and a null parse
                        // result skips it.
                        GsonUtils.fromJsonElement<CountryDataBean>(t.data, CountryDataBean::class.java)
                            ?.apply {
                                suc.invoke(this)
                            }
                    }
                    return
                }
                if (t.error == 9999) {
                    errorData.invoke(t)
                    return
                }
                // Needs context to be an AppCompatActivity, as in getCity.
                if (t.error == 8888) {
                    MessageDialog.show(
                        context as AppCompatActivity,
                        "提示",
                        t.message
                    )
                        .setOnOkButtonClickListener { _, _ ->
                            false
                        }
                        .setCancelButton("取消") { _, _ -> false }
                    return
                }

                //轻提示文字
                if (t.message.isNullOrEmpty().not()) {
                    // id is always set, so the message dialog depends only on context being an
                    // IBaseView.
                    if (params.isNotEmpty() && !params.containsKey("noToast") && context is IBaseView) {
                        (context as IBaseView).dialogShowMessage(-1, "提示", t.message, "确定")
                    }
                    errorData.invoke(t)
                }

            }

            override fun onFailure(errorMsg: String?) {
                if (context is IBaseView) {
                    (context as IBaseView).dialogShowMessage(-1, "提示", errorMsg, "确定")
                }
            }
        })
}

object Expand {
    /**
     * Process-wide holder for an ActionData; nothing in Expand reads or writes it.
     */
    var kefuAction: ActionData? = null

    fun adDialog(activity: Activity, ad_sy_pop: List<HomePagerInfo.DataBean.AdSyPop>) {
        // 检查是否已经展示过弹窗，如果展示过就不再展示
        if (ad_sy_pop.isEmpty() || !TextUtils.isEmpty(
                BaseApplication.getFlag("ad_sy_pop")
            )
        ) {
            return
        }
        // The flag is set before the dialog appears, so a dismissed or failed dialog still counts
        // as shown; an empty list returns without setting it.
        BaseApplication.setFlag("ad_sy_pop")
        // activity must be an AppCompatActivity or the cast throws; only the first pop entry is
        // used, both here and in the back handler.
        com.kongzue.dialog.v3.CustomDialog.show(
            activity as AppCompatActivity,
            R.layout.dialog_pop_single_recrit_net_ad,
            { dialog, view ->
                val pop = ad_sy_pop[0]
                val partnerAdId = pop.partner_ad_id
                // The exposure record, type 1, is sent when the dialog view is bound and only for
                // a non-empty partner_ad_id; that id is always put in paramMap, so the map is
                // never empty.
                if (!partnerAdId.isNullOrEmpty()) {
                    // Record ad exposure when dialog ads are displayed
                    val emptyData: (String) -> Unit = {}
                    val errorData: (BaseResponse<JsonElement>) -> Unit = {}
                    val paramMap: MutableMap<String, String> = mutableMapOf()
                    if (!isLoggedOut()) {
                        paramMap["uid"] = SPUtils.getUid()
                    }
                    paramMap["partner_ad_id"] = pop.partner_ad_id ?: ""
                    paramMap["type"] = "1" // 1 to indicate ad exposure

                    RetrofitServiceManager.getInstance().create2(Api::class.java).url(
                        "/index.php?m=Api&c=PartnerAd&a=adRecord", paramMap
                    )
                        .compose(RxUtils.schedulersTransformer())
                        .subscribeWith(object :
                            BaseObserver<BaseResponse<JsonElement>>(
                                activity, null, false
                            ) {
                            override fun onSuccess(o: BaseResponse<JsonElement>?) {
                                if (o != null) {
                                    if (o.error == 0) {
                                        if (o.data.isJsonNull) {
                                            emptyData(o.message)
                                        } else {
                                            // The parsed result is discarded; only a debug log
                                            // line follows.
                                            GsonUtils.fromJsonElement(
                                                o.data, Any::class.java
                                            )
                                            Log.d("AdRecord", "弹窗广告曝光记录成功: " + pop.partner_ad_id)
                                        }
                                    } else if (o.error == 9999) {
                                        errorData(o)
                                    } else if (o.error == 8888) {
                                        MessageDialog.show(
                                            activity,
                                            "提示",
                                            o.message
                                        )
                                            .setOnOkButtonClickListener(object :
                                                OnDialogButtonClickListener {
                                                override fun onClick(
                                                    baseDialog: BaseDialog,
                                                    v: View?
                                                ): Boolean {
                                                    // On code 8888 the OK button posts the response's
                                                    // action_data on EventBus for whatever subscriber
                                                    // handles it.
                                                    EventBus.getDefault().post(o.action_data)
                                                    return false
                                                }
                                            })
                                            .setCancelButton(
                                                "取消",
                                                OnDialogButtonClickListener { _, _ -> false }
                                            )
                                    } else {
                                        if (!o.message.isNullOrEmpty()) {
                                            if (paramMap.isNotEmpty() && !paramMap.containsKey("noToast")) {
                                                if (activity is IBaseView) {
                                                    (activity as IBaseView).dialogShowMessage(
                                                        -1,
                                                        "提示",
                                                        o.message,
                                                        "确定"
                                                    )
                                                }
                                            }
                                            errorData(o)
                                        }
                                    }
                                }
                            }

                            // A transport failure shows a message only when activity is an
                            // IBaseView; the dialog itself stays as it is.
                            override fun onFailure(errorMsg: String?) {
                                if (activity is IBaseView) {
                                    (activity as IBaseView).dialogShowMessage(
                                        -1,
                                        "提示",
                                        errorMsg,
                                        "确定"
                                    )
                                }
                            }
                        })
                }

                val iv_ad_pic: ImageView = view.findViewById(R.id.ivAdPic)
                val iv_close: ImageView = view.findViewById(R.id.ivClose)

                Glide.with(iv_ad_pic).load(
                    pop.ad_pic
                ).into(iv_ad_pic)

                iv_ad_pic.setOnClickListener {
                    // Status 3 keeps the dialog open on picture taps; every other status dismisses
                    // it first.
                    if (!TextUtils.equals(pop.ad_status, "3")) {
                        dialog.doDismiss()
                    }

                    val partnerAdId = pop.partner_ad_id
                    if (!partnerAdId.isNullOrEmpty()) {
                        // Record ad click
                        val emptyData: (String) -> Unit = {}
                        val errorData: (BaseResponse<JsonElement>) -> Unit = {}
                        val paramMap: MutableMap<String, String> = mutableMapOf()
                        if (!isLoggedOut()) {
                            paramMap["uid"] = SPUtils.getUid()
                        }
                        paramMap["partner_ad_id"] = pop.partner_ad_id ?: ""
                        // The click record uses type 2 with the same response handling as the
                        // exposure record.
                        paramMap["type"] = "2" // 2 to indicate ad click

                        RetrofitServiceManager.getInstance().create2(Api::class.java).url(
                            "/index.php?m=Api&c=PartnerAd&a=adRecord", paramMap
                        )
                            .compose(RxUtils.schedulersTransformer())
                            .subscribeWith(object :
                                BaseObserver<BaseResponse<JsonElement>>(
                                    activity, null, false
                                ) {
                                override fun onSuccess(o: BaseResponse<JsonElement>?) {
                                    if (o != null) {
                                        if (o.error == 0) {
                                            if (o.data.isJsonNull) {
                                                emptyData(o.message)
                                            } else {
                                                GsonUtils.fromJsonElement(
                                                    o.data, Any::class.java
                                                )
                                                Log.d(
                                                    "AdRecord",
                                                    "弹窗广告点击记录成功: " + pop.partner_ad_id
                                                )
                                            }
                                        } else if (o.error == 9999) {
                                            errorData(o)
                                        } else if (o.error == 8888) {
                                            MessageDialog.show(
                                                activity,
                                                "提示",
                                                o.message
                                            )
                                                .setOnOkButtonClickListener(object :
                                                    OnDialogButtonClickListener {
                                                    override fun onClick(
                                                        baseDialog: BaseDialog,
                                                        v: View?
                                                    ): Boolean {
                                                        EventBus.getDefault().post(o.action_data)
                                                        return false
                                                    }
                                                })
                                                .setCancelButton(
                                                    "取消",
                                                    OnDialogButtonClickListener { _, _ -> false }
                                                )
                                        } else {
                                            if (!o.message.isNullOrEmpty()) {
                                                if (paramMap.isNotEmpty() && !paramMap.containsKey("noToast")) {
                                                    if (activity is IBaseView) {
                                                        (activity as IBaseView).dialogShowMessage(
                                                            -1,
                                                            "提示",
                                                            o.message,
                                                            "确定"
                                                        )
                                                    }
                                                }
                                                errorData(o)
                                            }
                                        }
                                    }
                                }

                                override fun onFailure(errorMsg: String?) {
                                    if (activity is IBaseView) {
                                        (activity as IBaseView).dialogShowMessage(
                                            -1,
                                            "提示",
                                            errorMsg,
                                            "确定"
                                        )
                                    }
                                }
                            })
                    }

                    // Two fixed analytics events fire on every tap, plus umeng_event parsed by
                    // onEventMobClick when present, before FocusLink.handleAction receives the
                    // ad's action, id and text.
                    MobclickAgent.onEvent(activity, "TJ0423_index_adx_0")
                    MobclickAgent.onEvent(activity, "Pop_Up_Advertisement")
                    if (pop.umeng_event != null)
                        (pop.umeng_event ?: "").onEventMobClick()
                    FocusLink.handleAction(
                        activity,
                        pop.ad_go_action,
                        pop.ad_go_action_id,
                        pop.ad_go_action_text
                    )
                }
                // The close icon dismisses regardless of status; its visibility is what the status
                // controls.
                iv_close.setOnClickListener {
                    dialog.doDismiss()
                }
                // A status other than 1, 2 or 3 leaves the close button at the layout's default
                // visibility.
                if (TextUtils.equals(pop.ad_status, "1")) { //1：关闭按钮一直显示
                    iv_close.setVisibility(View.VISIBLE)
                } else if (TextUtils.equals(pop.ad_status, "2")) { //2如果点击查看广告，则不显示关闭按钮
                    iv_close.setVisibility(View.GONE)
                } else if (TextUtils.equals(pop.ad_status, "3")) { //3不显示关闭按钮，且点击其他位置弹框不关闭
                    iv_close.setVisibility(View.GONE)
                }
            }).setFullScreen(true).setOnBackClickListener {
            // Returns true for status 2 and 3 and false for 1 or any other value; the flag goes to
            // the dialog library's back handling.
            val pop = ad_sy_pop[0]
            if (TextUtils.equals(pop.ad_status, "1")) { // 1：关闭按钮一直显示
                return@setOnBackClickListener false
            } else if (TextUtils.equals(pop.ad_status, "2")) { // 2如果点击查看广告，则不显示关闭按钮
                return@setOnBackClickListener true
            } else if (TextUtils.equals(pop.ad_status, "3")) { // 不显示关闭按钮，且点击其他位置弹框不关闭
                return@setOnBackClickListener true
            }
            return@setOnBackClickListener false
        }
    }

    fun showAlert_warn(list: List<NewLoginBottomDataBean>?) {//自定义视图
        // A null list shows nothing; an empty list still opens a sheet holding only the close
        // icon.
        if (list == null) return
        BottomDialog.show(
            object : OnBindView<BottomDialog>(R.layout.ly_compose_view) {
                override fun onBind(
                    dialog: BottomDialog?,
                    v: View?
                ) {
                    // If the layout has no compose_view, the sheet opens with nothing composed.
                    val composeView = v?.findViewById<ComposeView>(R.id.compose_view)
                        ?: return

                    composeView.setContent {

                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Spacer(modifier = Modifier.height(10.dp))
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(end = 15.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_guanbi_min),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(13.dp)
                                        .align(Alignment.CenterEnd)
                                        .noRippleClickable {
                                            dialog?.dismiss()
                                        }
                                )
                            }
                            // Each entry shows name at 13 sp above action_id at 14 sp, with null
                            // fields as empty text.
                            list.forEach {
                                Text(text = it.name ?: "", color = ColorExpand.CFF999999, fontSize = 13.sp)
                                Spacer(modifier = Modifier.height(5.dp))
                                Text(text = it.action_id ?: "", color = ColorExpand.CFF333333, fontSize = 14.sp)
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                            Spacer(modifier = Modifier.height(50.dp))
                        }
                    }
                }
            }
        )
    }
    fun showAlert_warnOne(name: String, id: String) {//自定义视图
        // Wraps the two strings into a one-element list, so the sheet shows a single entry.
        showAlert_warn(mutableListOf<NewLoginBottomDataBean>().apply {
            add(NewLoginBottomDataBean("", id, "", name, null))
        })
    }
}
