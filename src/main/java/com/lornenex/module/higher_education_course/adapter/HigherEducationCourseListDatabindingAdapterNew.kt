/*
 * Binds one row of a course list per position: rows with status "1" show an ad carousel, and every
 * other row shows a course card with icon, name, author, prices, view count, a tag and an optional
 * tint colour. Tapping a card first checks whether the course needs a login. A course_source "2"
 * card then asks the server for its target action, while other cards use the item's own action
 * fields, and both paths end in FocusLink.handleAction. The old-price text colours and tag
 * background taken from the first card bound are put back on every later card before that item's
 * colour is applied.
 */
package com.lornenex.module.higher_education_course.adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.CallPhoneUtils
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ItemHigherEduCourseListAllNewSearchBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.login.LogInActivity
import com.lornenex.sporteducation.utils.GlideUtils
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import com.noober.background.drawable.DrawableCreator
import org.greenrobot.eventbus.EventBus
import java.util.LinkedHashMap

class HigherEducationCourseListDatabindingAdapterNew(val context: Context, private val courseList: List<CourseData>) : CustomVlayoutBaseAdapter<ItemHigherEduCourseListAllNewSearchBinding>() {
    /**
     * When false, the author line is hidden even if course_writer has text.
     */
    private var showAuthor: Boolean = true
    /**
     * Captured from the first course card bound and reused, so each bind can undo a tint left by
     * an earlier item.
     */
    private var defaultOldPriceColors: ColorStateList? = null
    /**
     * Kept as a ConstantState so every bind gets its own drawable through newDrawable().
     */
    private var defaultLevelBackground: Drawable.ConstantState? = null

    override fun initView(binding: ItemHigherEduCourseListAllNewSearchBinding, position: Int): Unit = with(binding) {
        val mContext = root.context

        val item = courseList[position]

        // Status "1" turns the row into a full-width ad carousel and hides the card; any other
        // status, including null, renders a course card.
        if (item.status == "1") {
            llItemClick.gone()
            xbanner.show()
            // 广告轮播图
            if (item.ad_data == null) return@with
            // The carousel is 400dp tall on tablets and 260dp elsewhere. Assigning layoutParams
            // back, rather than only changing height, makes the view request a new layout.
            if (CallPhoneUtils.isTablet(mContext)) {
                this.xbanner.layoutParams.apply {
                    height = dpToPx(mContext, 400)
                    this@with.xbanner.layoutParams = this
                }
            } else {
                this.xbanner.layoutParams.apply {
                    height = dpToPx(mContext, 260)
                    this@with.xbanner.layoutParams = this
                }
            }
            item.ad_data?.let { adList ->
                val banner = xbanner
                banner.setAutoPlayAble(true)

                // 将AdBean转换为Pic对象
                val pics = adList.map { adBean ->
                    Pic(pic = adBean.ad_pic)
                }
                banner.setBannerData(pics)

                banner.loadImage { _, _, view, bannerPosition ->
                    val imageView = view as ImageView
                    adList[bannerPosition].ad_pic?.let {
                        // Corners are rounded with radius 8. A null ad_pic loads nothing into that
                        // page.
                        GlideUtils.loadRoundedImage(banner.context, imageView, it, 8)
                    }
                }
                banner.setOnItemClickListener { _, _, _, bannerPosition ->
                    with(adList[bannerPosition]) {
                        FocusLink.handleAction(
                            banner.context,
                            ad_go_action,
                            ad_go_action_id,
                            ad_go_action_text
                        )
                    }
                }
            }
        } else {
            llItemClick.show()
            xbanner.gone()

            // 1. 加载图标
            val imageIcon = ivCourseIcon
            // A null or empty course_pic shows the bundled placeholder image instead of a network
            // load.
            if (item.course_pic == null || item.course_pic?.length == 0) {
                imageIcon.setImageResource(R.mipmap.zhan_course_new)
            } else {
                GlideUtils.loadImage(mContext, item.course_pic ?: "", imageIcon)
            }
            // The card image is 291dp tall on tablets and 171dp elsewhere.
            if (CallPhoneUtils.isTablet(mContext)) {
                this.ivCourseIcon.layoutParams.apply {
                    height = dpToPx(mContext, 291)
                    this@with.ivCourseIcon.layoutParams = this
                }
            } else {
                this.ivCourseIcon.layoutParams.apply {
                    height = dpToPx(mContext, 171)
                    this@with.ivCourseIcon.layoutParams = this
                }
            }

            // 2. 课程名称
            val courseName = item.course_name ?: ""
            tvCourseName.text = courseName

            // 3. 作者
            val author = item.course_writer ?: ""
            tvCourseAutherName.text = author
            // The author line shows only when course_writer has text. The showAuthor check below
            // can still hide it.
            if (item.course_writer.isNullOrEmpty()) {
                tvCourseAutherName.gone()
            } else {
                tvCourseAutherName.show()
            }
            if (!showAuthor) {
                tvCourseAutherName.gone()
            }

            // Each bind replaces the listener, so a tap always acts on the item currently bound to
            // this row.
            clItemRoot.setOnClickListener {
                // Only is_login exactly "Y" combined with an empty stored uid sends the user to
                // LogInActivity, and the tap goes no further.
                if (TextUtils.equals(item.is_login, "Y") && TextUtils.isEmpty(SPUtils.getUid())) {
                    context.startActivity(Intent(context, LogInActivity::class.java))
                    return@setOnClickListener
                }
                // For course_source "2" the target action is not in the item and must be requested
                // from the server.
                if (item.course_source == "2") {
                    // 需要接口获取跳转链接
                    val requestContext = context
                    val onEmptyData: (String) -> Unit = {}
                    val onError: (BaseResponse<JsonElement>) -> Unit = {}
                    val params = LinkedHashMap<String, String>()
                    // The uid is sent only when the user is logged in. course_id is always sent,
                    // as an empty string when it is null.
                    if (!isLoggedOut()) {
                        params["uid"] = SPUtils.getUid()
                    }
                    params["course_id"] = item.course_id.orEmpty()
                    // The call runs on a background scheduler through schedulersTransformer, and its
                    // callbacks land on the main thread.
                    RetrofitServiceManager.getInstance().create(Api::class.java)
                        .url("index.php?m=api&c=NetCourse&a=high_education_action", params)
                        .compose(RxUtils.schedulersTransformer())
                        .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(requestContext, null, false) {
                            // The failure message is shown only when the context implements
                            // IBaseView.
                            override fun onFailure(errorMsg: String?) {
                                (requestContext as? IBaseView)?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            }

                            override fun onSuccess(t: BaseResponse<JsonElement>?) {
                                if (t == null) return
                                // Error 0 means success. JSON-null data goes to onEmptyData, and
                                // anything else is parsed as HigherCourseUrlRsp and routed by its
                                // action, action_id and action_text.
                                if (t.error == 0) {
                                    if (t.data.isJsonNull) {
                                        onEmptyData(t.message)
                                    } else {
                                        val rsp = GsonUtils.fromJsonElement(t.data, HigherCourseUrlRsp::class.java)
                                        FocusLink.handleAction(
                                            this@HigherEducationCourseListDatabindingAdapterNew.context,
                                            rsp.action, rsp.action_id, rsp.action_text
                                        )
                                    }
                                } else if (t.error == 9999) {
                                    // Error 9999 goes to onError without showing a dialog.
                                    onError(t)
                                } else if (t.error == 8888) {
                                    // Error 8888 shows a confirm dialog. The OK button posts the
                                    // response's action_data on the default EventBus.
                                    MessageDialog.show(requestContext as AppCompatActivity, "提示", t.message)
                                        .setOnOkButtonClickListener { _, _ ->
                                            EventBus.getDefault().post(t.action_data)
                                            false
                                        }
                                        .setCancelButton("取消") { _, _ -> false }
                                } else if (!t.message.isNullOrEmpty()) {
                                    // Any other error that has a message shows it as a dialog when
                                    // the context implements IBaseView.
                                    if (params.isNotEmpty() && !params.containsKey("noToast") && requestContext is IBaseView) {
                                        requestContext.dialogShowMessage(-1, "提示", t.message, "确定")
                                    }
                                    onError(t)
                                }
                            }
                        })
                } else {
                    // Every other course_source routes directly with the item's own action fields.
                    FocusLink.handleAction(
                        mContext,
                        item.action,
                        item.action_id,
                        item.action_text
                    )
                }
            }

            // 5. 现价
            tvRealPrice.text = ""
            // tvRealPrice was cleared above, so a null price leaves it empty. "免费" is shown as is.
            // Any other string has its first character, the range 0 to 1, scaled by 0.73333335
            // through SpannableStringUtils.
            item.course_price.run {
                when (this) {
                    null -> {}
                    "免费" -> {
                        tvRealPrice.text = item.course_price
                    }

                    else -> {
                        // The null case matched earlier, so course_price is non-null in this
                        // branch.
                        val desp1 = SpannableStringUtils.setTextIndexSize(item.course_price!!, 0, 1, 0.73333335f)
                        tvRealPrice.text = desp1
                    }
                }
            }
            // 观看人数
            item.view_num.run {
                // A null view_num clears the count instead of leaving a recycled value.
                tvViewNum.text = item.view_num ?: ""
            }


            // 6. 先隐藏价钱
            tvRealPrice2.gone()
            // 旧价格
            item.price.run {
                // A null old price keeps the view hidden. "免费" and an empty string are shown
                // unstyled, and any other value has its first character scaled by 0.75.
                when (this) {
                    null -> {}
                    "免费", "" -> {
                        tvRealPrice2.show()
                        tvRealPrice2.text = item.price
                    }

                    else -> {
                        tvRealPrice2.show()
                        val thirtyDaysPrice = SpannableStringUtils.setTextIndexSize(
                            item.price!!, 0, 1, 0.75f
                        )
                        tvRealPrice2.text = thirtyDaysPrice
                    }
                }
            }

            // 7. vip标签
            tvLevel.gone()
            // vip_pic is used as the tag's text, not as an image, and the tag shows only when that
            // text is non-empty.
            item.vip_pic.run {
                if (this != null && this.isNotEmpty()) {
                    tvLevel.show()
                    tvLevel.text = this
                }
            }

            // 8. 颜色设置
            val oldPriceColors = defaultOldPriceColors ?: tvRealPrice2.textColors.also {
                defaultOldPriceColors = it
                defaultLevelBackground = tvLevel.background?.constantState
            }
            tvRealPrice2.setTextColor(oldPriceColors)
            tvLevel.background = defaultLevelBackground?.newDrawable()
            item.color.run {
                if (this != null && this.isNotEmpty()) {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". Any other
                    // string throws IllegalArgumentException, which is not caught here.
                    val parsedColor = Color.parseColor(this)
                    tvRealPrice2.setTextColor(parsedColor)
                    // The tag gets a new solid background in the parsed colour with 6dp corners.
                    tvLevel.background = DrawableCreator.Builder()
                        .setSolidColor(parsedColor)
                        .setCornersRadius(dpToPx(mContext, 6).toFloat())
                        .build()
                }
            }
        }
    }

    /**
     * Ad rows count as items too, so the count is the full courseList size.
     */
    override fun getItemCount(): Int {
        return courseList.size
    }

    override fun getLayoutId(): Int {
        return R.layout.item_higher_edu_course_list_all_new_search
    }

}
