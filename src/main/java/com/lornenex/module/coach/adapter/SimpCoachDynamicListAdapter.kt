/*
 * Shows a list of coach dynamic posts and turns taps on each row's child views into navigation,
 * like requests and a small popup menu. The Context constructor builds the popup and the
 * item-child click handler, so rows only react to taps when the adapter is built that way. A tap
 * on the more icon records the row in dynamicData and selectedIndex, and the popup's two buttons
 * later read that row to open its detail screen. A like tap stores the tapped TextView in
 * topicView and starts requestThumbsAction, whose response rewrites that view. The host collects
 * each network subscription through addToDisposables.
 */
package com.lornenex.module.coach.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.module.coach.model.CoachDynamicThumbsRsp
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.module.coach.model.DynamicDataX
import com.lornenex.module.coach.spaceUpdate.CoachDynamicDetailActivity
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.ui.activity.trackEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutCoachDynamicPopuBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.runIfLoggedIn
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import io.reactivex.disposables.Disposable

class SimpCoachDynamicListAdapter() :
    CoachDynamicListAdapter(R.layout.item_coach_dynamic, ArrayList()) {

    /**
     * Receives every like-request subscription so the owner can dispose it; the default does
     * nothing with it.
     */
    var addToDisposables: ((Disposable) -> Unit) = {}

    /**
     * When set, a tap on a photo post's video area passes the post id here instead of opening it
     * through FocusLink.
     */
    var dynamicIdCallback: ((String) -> Unit)? = null

    /**
     * Any change in scroll state closes the popup, so it never stays on screen after its anchor
     * row has moved.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (popWindow.isShowing) {
                    popWindow.dismiss()
                }
            }
        })
    }

    constructor(context: Context) : this() {
        // The context must be an Activity, because it is cast to one to get a layout inflater; any
        // other Context throws here.
        val binding = LayoutCoachDynamicPopuBinding.inflate((context as Activity).layoutInflater, null, false)
        // The add button works only from a FragmentActivity and only for a logged-in user. It
        // opens the remembered row's detail screen with the open flag set, for result code 1000.
        binding.addText.setOnClickListener {
            if (context is FragmentActivity) {
                popWindow.dismiss()
                runIfLoggedIn(context) {
                    val intent = Intent(mContext, CoachDynamicDetailActivity::class.java)
                    val dongtai_id = dynamicData?.dynamic_data?.dongtai_id ?: ""
                    intent.putExtra("id", dongtai_id)
                    intent.putExtra("open", true)
                    (mContext as Activity).startActivityForResult(intent, 1000)
                }

            }
        }
        // The detail button opens the same screen without the open flag and without a login check.
        binding.detailText.setOnClickListener {
            if (popWindow != null){
                popWindow.dismiss()
            }
            val intent = Intent(mContext, CoachDynamicDetailActivity::class.java)
            val dongtai_id = dynamicData?.dynamic_data?.dongtai_id ?: ""
            intent.putExtra("id", dongtai_id)
            (mContext as Activity).startActivityForResult(intent, 1000)
        }
        popWindow = PopupWindow()
        popWindow.height = context.dpToPx(40)
        popWindow.width = context.dpToPx(180)
        popWindow.contentView = binding.root
        setOnItemChildClickListener { adapter, view, position ->
            val data = this@SimpCoachDynamicListAdapter.data[position] as DynamicData
            when (view.id) {
                R.id.tvCommnum -> {
                    // Inside the detail screen itself, a tap on the comment count does nothing, so
                    // the screen does not reopen itself.
                    if (mContext is CoachDynamicDetailActivity) return@setOnItemChildClickListener
                    val intent = Intent(mContext, CoachDynamicDetailActivity::class.java)
                    val dongtaiID = data.dynamic_data?.dongtai_id ?: ""
                    intent.putExtra("id", dongtaiID)
                    (mContext as Activity).startActivityForResult(intent, 1000)
                }
                R.id.tvStartNum -> {
                    if (popWindow.isShowing) {
                        popWindow.dismiss()
                    }
                    // The tapped view is kept so the async response can update its count and icon.
                    // The response writes to whatever topicView holds when it arrives.
                    topicView = view as TextView
                    data.dynamic_data?.run {
                        mContext.trackEvent("0414_space_fa")
                        requestThumbsAction(this, position)
                    }
                }
                R.id.tvTopicName -> {
                    if (popWindow.isShowing) {
                        popWindow.dismiss()
                    }
                    data.dynamic_data?.run {
                        FocusLink.handleAction(context, action, action_id, "")
                    }
                }
                // A second tap on the more icon while the popup is open only closes it. Otherwise
                // the row and its position are remembered for the popup's buttons.
                R.id.imgMore -> {
                    if (popWindow.isShowing) {
                        popWindow.dismiss()
                        return@setOnItemChildClickListener
                    }
                    dynamicData = data
                    selectedIndex = position
                    // This sets a horizontal offset from the anchor's width plus a margin. For
                    // example, a 60 px wide icon with dpToPx(15) returning 45 gives 105, so the
                    // popup opens 105 px to the left and dpToPx(30) above the drop-down position.
                    clickPosition = view.measuredWidth + view.context.dpToPx(15)
                    PopupWindowCompat.showAsDropDown(popWindow, view, -clickPosition, -context.dpToPx(30), Gravity.END)
                }
                R.id.ivImg, R.id.tvUserId -> {
                    data.user_data?.run {
                        FocusLink.handleAction(context, action, action_id, action_text)
                    }
                }
                // With no content action, only posts that carry photo data react. They go to
                // dynamicIdCallback when it is set, or else to the "NewVideo" action. A post that
                // has an action uses its own action, id and text.
                R.id.ivVideo -> {
                    if (data?.content_data?.action.isNullOrEmpty()) {
                        data.content_data?.run {
                            if (photo_data != null) {
                                if (dynamicIdCallback == null) {
                                    FocusLink.handleAction(
                                        context, "NewVideo", data.dynamic_data!!.dongtai_id, ",,3"
                                    )
                                } else {
                                    dynamicIdCallback?.invoke(data.dynamic_data!!.dongtai_id!!)
                                }
                            }
                        }
                    } else {
                        val action = data.content_data?.action ?: ""
                        val action_id = data.content_data?.action_id ?: ""
                        val action_text = data.content_data?.action_text ?: ""
                        FocusLink.handleAction(context, action, action_id, action_text)
                    }
                }
                R.id.ivCourseCover, R.id.tvCourseDes -> {
                    if (popWindow.isShowing) {
                        popWindow.dismiss()
                    }
                    data.content_data?.run {
                        course_record_data?.run {
                            FocusLink.handleAction(context, this.action, this.action_id, this?.action_text)
                        }
                    }
                }
                R.id.lyContext -> {
                    if (popWindow.isShowing) {
                        popWindow.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Sends a like toggle for one post. source is "2" when the post is already liked and "1"
     * otherwise. On success it updates both the shown TextView and the model, so later binds agree
     * with the screen.
     */
    private fun requestThumbsAction( data: DynamicDataX, position: Int) {
        val params = mutableMapOf("uid" to SPUtils.getUid())
        params["dongtai_id"] = data.dongtai_id.toString()
        if (data.thumbs_status == "Y") {//已点赞
            params["source"] = "2"
        } else {
            params["source"] = "1"
        }
        val reg = RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
        val obj = reg.coachDynamicThumbs(params)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<CoachDynamicThumbsRsp>(mContext) {
                override fun onSuccess(t: CoachDynamicThumbsRsp) {
                    // A count of "0" is shown as empty text rather than zero.
                    topicView?.text = if (t.num == "0") "" else t.num
                    // Null fields in the response leave the current model values unchanged.
                    data.thumbs_status = t.thumbs_status ?: data.thumbs_status
                    data.likes_num = t.num ?: data.likes_num
                    // The icon follows the status returned by the server, not the status sent in
                    // the request.
                    val res = if ("Y" == t.thumbs_status) {
                        R.drawable.icon_dt_star

                    } else {
                        R.drawable.icon_dt_unstar
                    }
                    SpannableStringUtils.setTextLeftDrawable(
                        mContext, topicView, res
                    )
                }

                override fun onFailure(errorMsg: String?) {}

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                }
            })
        // The subscription is handed to the owner, which controls when it is disposed.
        addToDisposables?.let { it(obj) }
    }
}
