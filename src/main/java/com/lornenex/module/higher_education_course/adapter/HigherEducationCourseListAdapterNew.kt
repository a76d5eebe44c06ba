/*
 * Binds course records into two kinds of rows: a record with status "1" becomes an auto-playing
 * image banner built from its ad list, and any other record becomes a course card with picture,
 * name, optional author, price, view count, optional original price and a coloured badge. Tapping
 * a card's group view runs onCourseClick. That method sends users who are not logged in to the
 * login screen when the course needs login, asks the server for a target action when the course
 * source is "2", and otherwise passes the course's own action fields to FocusLink. The banner's
 * image loader and click handler both index the same ad list by position. authorVisible, when
 * false, hides the author line on every card.
 */
package com.lornenex.module.higher_education_course.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.CallPhoneUtils
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.sporteducation.R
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
import com.stx.xhb.xbanner.XBanner
import org.greenrobot.eventbus.EventBus

class HigherEducationCourseListAdapterNew(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<CourseData>
) : BaseDelegeteAdapter<CourseData>(context, layoutHelper, layoutId, mList) {
    
    /**
     * Holds the constructor context for starting the login screen and for the network observer.
     * The 8888 branch casts it to AppCompatActivity, and the dialogs only appear when it
     * implements IBaseView, so an activity context is assumed.
     */
    private val appContext: Context = context

    // 控制是否显示作者名称
    private var authorVisible: Boolean = true
    
    // 提供 context 的 getter 以供网络回调使用
    val context: Context
        get() = appContext

    /**
     * Every row that gets past the early return ends by calling super.onBindViewHolder. That
     * return happens only for a banner row with no ad data.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The listener is registered on every row, including banner rows where llItemClick is then
        // hidden.
        holder.addOnClickListener(R.id.llItemClick)
        val item: CourseData = mList[position]
        if (item.status == "1") {
            holder.getView<View>(R.id.llItemClick).gone()
            holder.getView<View>(com.alranex.recruit.R.id.xbanner).show()
            val headerView = holder.getView<View>(com.alranex.recruit.R.id.xbanner) as XBanner
            // Returning here also skips the super.onBindViewHolder call at the end of the method.
            if (null == item.ad_data) {
                return
            }
            // The banner is 400dp tall on tablets and 230dp on phones. Reassigning layoutParams
            // makes the view lay itself out again with the new height.
            if (CallPhoneUtils.isTablet(mContext)) {
                headerView.layoutParams.height = dpToPx(mContext, 400)
                headerView.layoutParams = headerView.layoutParams
            } else {
                headerView.layoutParams.height = dpToPx(mContext, 230)
                headerView.layoutParams = headerView.layoutParams
            }
            item.ad_data?.let { adItems ->
                headerView.setAutoPlayAble(true)
                // Each ad becomes a Pic that holds only its picture, in the same order as adItems.
                // This lets the loader and the click handler use the banner position directly as
                // an index into adItems.
                headerView.setBannerData(
                    adItems.map { Pic(pic = it.ad_pic) }
                )
                headerView.loadImage { banner, model, view, position ->
                    loadBannerImage(adItems, headerView, banner, model, view, position)
                }
                headerView.setOnItemClickListener { banner, model, view, position ->
                    onBannerItemClick(adItems, headerView, banner, model, view, position)
                }
            }

        } else {
            holder.getView<View>(R.id.llItemClick).show()
            holder.getView<View>(com.alranex.recruit.R.id.xbanner).gone()
            val ivCourseIcon = holder.getView<View>(R.id.ivCourseIcon) as ImageView
            // A null or empty picture URL shows the bundled placeholder instead of loading an
            // image.
            if (item.course_pic.isNullOrEmpty()) {
                ivCourseIcon.setImageResource(R.mipmap.zhan_course_new)
            } else {
                GlideUtils.loadImage(mContext, item.course_pic ?: "", ivCourseIcon)
            }
            // The cover image is 291dp tall on tablets and 171dp on phones.
            if (CallPhoneUtils.isTablet(mContext)) {
                ivCourseIcon.layoutParams.height = dpToPx(mContext, 291)
                ivCourseIcon.layoutParams = ivCourseIcon.layoutParams
            } else {
                ivCourseIcon.layoutParams.height = dpToPx(mContext, 171)
                ivCourseIcon.layoutParams = ivCourseIcon.layoutParams
            }
            holder.setText(
                R.id.tvCourseName, item.course_name ?: ""
            )
            holder.setText(
                R.id.tvCourseAutherName,
                item.course_writer ?: ""
            )
            // The author line is shown only when course_writer is non-empty and authorVisible is
            // true. The check below can only hide it further.
            if (!item.course_writer.isNullOrEmpty()) {
                holder.getView<View>(R.id.tvCourseAutherName).show()
            } else {
                holder.getView<View>(R.id.tvCourseAutherName).gone()
            }
            // 根据 authorVisible 状态控制作者显示
            if (!authorVisible) {
                holder.getView<View>(R.id.tvCourseAutherName).gone()
            }
            // This listener is set on the group view, separately from the llItemClick listener
            // added for the holder.
            holder.getView<View>(R.id.group).setOnClickListener { v ->
                onCourseClick(item, this, v)
            }
            val tvRealPrice = holder.getView<View>(R.id.tvRealPrice) as TextView
            // The price is cleared first because row views are reused, so a null price leaves the
            // field blank rather than showing an older row's value.
            tvRealPrice.text = ""
            val realPrice: String? = item.course_price
            if (realPrice != null) {
                // The text "免费" is shown as it is. Any other price goes through setTextIndexSize
                // with range 0 to 1 and factor 0.73333335.
                if (realPrice == "免费") {
                    tvRealPrice.text = realPrice
                } else {
                    tvRealPrice.text = SpannableStringUtils.setTextIndexSize(realPrice, 0, 1, 0.73333335f)
                }
            }
            holder.setText(
                R.id.tvCoursePetsonCount, item.view_num ?: ""
            )
            val tvOldPrice = holder.getView<View>(R.id.tvRealPrice2) as TextView
            // The original-price view starts hidden and is shown only for a non-empty price.
            // Non-free values use the factor 0.75 instead.
            tvOldPrice.gone()
            val coursePrice: String? = item.price
            if (coursePrice != null && coursePrice.isNotEmpty()) {
                tvOldPrice.show()
                if (coursePrice == "免费") {
                    tvOldPrice.text = coursePrice
                } else {
                    tvOldPrice.text = SpannableStringUtils.setTextIndexSize(coursePrice, 0, 1, 0.75f)
                }
            }
            val vipPic = holder.getView<View>(R.id.tvLevel) as TextView
            // The badge is likewise hidden unless vip_pic is non-empty, and its text is that
            // string.
            vipPic.gone()
            val picVip: String? = item.vip_pic
            if (picVip != null && picVip.isNotEmpty()) {
                vipPic.show()
                vipPic.text = picVip
            }
            val color: String? = item.color
            // Color.parseColor throws IllegalArgumentException for an unrecognised color string;
            // such a color is skipped, as a missing or empty one is.
            val parseColor: Int? = color?.let { runCatching { Color.parseColor(it) }.getOrNull() }
            // One parsed colour sets both the original-price text colour and a solid badge
            // background with 6dp rounded corners.
            if (parseColor != null) {
                tvOldPrice.setTextColor(parseColor)
                vipPic.background = DrawableCreator.Builder()
                    .setSolidColor(parseColor)
                    .setCornersRadius(dpToPx(mContext, 6).toFloat())
                    .build()
            }
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * Handles a tap on a course card. The adapter is passed in so the method can reach its private
     * appContext and mContext.
     */
    private fun onCourseClick(course: CourseData, adapter: HigherEducationCourseListAdapterNew, view: View?) {
        // Login is required only when is_login is "Y" and no uid is stored. In that case the login
        // screen opens and nothing else happens.
        if (TextUtils.equals(course.is_login, "Y") && TextUtils.isEmpty(SPUtils.getUid())) {
            adapter.appContext.startActivity(Intent(adapter.appContext, LogInActivity::class.java))
            return
        }
        if (course.course_source == "2") {
            val requestContext = adapter.appContext
            // 请求回调，默认不处理
            val onMessage: (String) -> Unit = {}
            val onError: (BaseResponse<JsonElement>) -> Unit = {}
            val params: MutableMap<String, String> = LinkedHashMap()
            // The uid is sent only when the user is not logged out. course_id falls back to an
            // empty string when null.
            if (!isLoggedOut()) {
                params["uid"] = SPUtils.getUid()
            }
            params["course_id"] = course.course_id ?: ""
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=NetCourse&a=high_education_action", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(requestContext, null, false) {
                    // A failure shows a message dialog only when the context implements IBaseView,
                    // and does nothing otherwise.
                    override fun onFailure(errorMsg: String?) {
                        (requestContext as? IBaseView)?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) {
                            return
                        }
                        // Error 0 means success. A JSON null payload goes to onMessage, and any
                        // other payload is parsed into HigherCourseUrlRsp and its action fields
                        // are passed to FocusLink.
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                onMessage(t.message)
                            } else {
                                val rsp = GsonUtils.fromJsonElement(t.data, HigherCourseUrlRsp::class.java)
                                FocusLink.handleAction(adapter.context, rsp.action, rsp.action_id, rsp.action_text)
                            }
                        } else {
                            if (t.error == 9999) {
                                onError(t)
                                return
                            }
                            // Error 8888 shows a confirm dialog. Pressing OK posts the response's
                            // action_data on the default EventBus, and pressing cancel posts
                            // nothing.
                            if (t.error == 8888) {
                                MessageDialog.show(requestContext as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消") { _, _ -> false }
                                return
                            }
                            // Any other error with an empty message is ignored. params always
                            // holds course_id and never "noToast" here, so the dialog depends only
                            // on the context implementing IBaseView.
                            if (!t.message.isNullOrEmpty()) {
                                if (params.isNotEmpty() && !params.containsKey("noToast") && requestContext is IBaseView) {
                                    requestContext.dialogShowMessage(-1, "提示", t.message, "确定")
                                }
                                onError(t)
                            }
                        }
                    }
                })
        } else {
            // Courses from any other source use the action stored on the record itself, with no
            // network call.
            FocusLink.handleAction(adapter.mContext, course.action, course.action_id, course.action_text)
        }
    }

    /**
     * The item view is cast to ImageView and filled with the ad picture at the same position,
     * using a rounded-corner value of 8. A null ad_pic leaves the view unchanged.
     */
    private fun loadBannerImage(adItems: List<AdBean>, headerView: XBanner, banner: XBanner?, model: Any?, view: View?, position: Int) {
        val imageView = view as ImageView
        adItems[position].ad_pic?.let { picUrl ->
            GlideUtils.loadRoundedImage(headerView.context, imageView, picUrl, 8)
        }
    }

    /**
     * A banner tap passes that ad's go-action fields to FocusLink, using the banner's own context.
     */
    private fun onBannerItemClick(adItems: List<AdBean>, headerView: XBanner, banner: XBanner?, model: Any?, view: View?, position: Int) {
        val adItem = adItems[position]
        FocusLink.handleAction(headerView.context, adItem.ad_go_action, adItem.ad_go_action_id, adItem.ad_go_action_text)
    }

}
