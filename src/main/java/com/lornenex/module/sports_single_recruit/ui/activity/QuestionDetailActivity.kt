/*
 * Shows one question with its answers, and lets the user reply, pin, delete it or delete single
 * answers. `initViews` reads the target uid and question id from the intent, wires the list and
 * buttons, then asks the presenter for the detail. `onQuestionDetailLoaded` rebuilds the header,
 * pictures, buttons and the shared `answers` list from the response. Each action builds a
 * parameter map and calls a presenter method. The view callbacks at the end post an empty
 * `QuestionData` on EventBus, then either reload quietly or close the screen.
 */
package com.lornenex.module.sports_single_recruit.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.widget.PhotoViewDialog
import com.lornenex.common.widget.SendMsgPrivateDialog
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.sports_single_recruit.adapter.QuestionDetailAdapter
import com.lornenex.module.sports_single_recruit.model.AnswerData
import com.lornenex.module.sports_single_recruit.model.QuestionData
import com.lornenex.module.sports_single_recruit.model.QuestionDetailData
import com.lornenex.module.sports_single_recruit.model.QuestionDetailRsp
import com.lornenex.module.sports_single_recruit.presenter.SportsSingleRecritNetPresenter
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritNetView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.MessageDialog
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import org.greenrobot.eventbus.EventBus

/**
 * Serves as both the screen and the view the presenter reports results to, so presenter callbacks
 * arrive in the overrides at the bottom.
 */
class QuestionDetailActivity : RootActivity<SportsSingleRecritNetView, SportsSingleRecritNetPresenter>(),
    SportsSingleRecritNetView {
    
    /**
     * Built in `initView`, which `initViews` runs before the first load, so
     * `onQuestionDetailLoaded` always finds it set.
     */
    private lateinit var mQuestionDetailAdapter: QuestionDetailAdapter
    /**
     * Copied from `is_delete` on each load. It stays empty until a response arrives, so a tap on
     * the delete/recover button before then shows only the notice dialog.
     */
    private var isDelete: String = ""
    private var toUid: String = ""
    private var questionId: String = ""
    /**
     * "1" means the question is pinned. `toggleTop` sends the opposite value and relies on this
     * being refreshed by the next load.
     */
    private var isTop: String = ""
    /**
     * Reused across reloads; the same three keys are overwritten on every `initData` call.
     */
    private val loadParams = mutableMapOf<String, String>()
    private val topParams = mutableMapOf<String, String>()
    /**
     * The adapter holds this same list, so clearing and refilling it here, then notifying, is how
     * the list on screen changes.
     */
    private val answers = mutableListOf<AnswerData>()
    /**
     * Created on the first reply tap and reused after that; `showReplyDialog` replaces its send
     * listener each time.
     */
    private val sendMsgDialog by lazy { SendMsgPrivateDialog(activity) }

    companion object {}

    override fun createPresenter() {
        presenter = SportsSingleRecritNetPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_sport_question_detail
    }

    override fun initViews() {
        // Sets a global style for later `MessageDialog` calls, including the confirmations on this
        // screen.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        defaultImmersionBar()
        // Missing extras become empty strings and are still sent as `to_uid` and `question_id`.
        toUid = intent.getStringExtra("TO_UID") ?: ""
        questionId = intent.getStringExtra("question_id") ?: ""
        initView()
        initData(true)
    }

    /**
     * The first load shows progress; reloads after an action pass false so the refresh is quiet.
     */
    private fun initData(isShowProgress: Boolean) {
        loadParams["uid"] = SPUtils.getUid()
        loadParams["to_uid"] = toUid
        loadParams["question_id"] = questionId
        presenter.consultQuestionDetail(isShowProgress, loadParams)
    }

    private fun initView() {
        mQuestionDetailAdapter = QuestionDetailAdapter(R.layout.item_question_detail, answers)
        val rvRecruitList: RecyclerView = findViewById(R.id.rvDetailList)
        rvRecruitList.isNestedScrollingEnabled = false
        rvRecruitList.layoutManager = LinearLayoutManager(this)
        rvRecruitList.adapter = mQuestionDetailAdapter
        mQuestionDetailAdapter.setOnItemChildClickListener { _, view, position ->
            onItemChildClick(view, position)
        }

        // The title bar id comes from another module's resources. Only the left click does
        // anything, closing the screen.
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }
        })
        findViewById<StateButton>(R.id.btToTop).setOnClickListener { toggleTop(it) }
        findViewById<StateButton>(R.id.btToRequest).setOnClickListener { showReplyDialog(it) }
        findViewById<StateButton>(R.id.btDeleteQuestion).setOnClickListener {
            showDeleteDialog(it)
        }
        findViewById<StateButton>(R.id.btDeleteRecov).setOnClickListener { onDeleteOrRecover(it) }
    }

    private fun onItemChildClick(
        view: View,
        position: Int,
    ) {
        // Only the answer row's delete icon is handled; other child clicks are ignored.
        when (view.id) {
            R.id.ivDelete -> {
                deleteAnswer(position)
            }
        }
    }

    /**
     * `position` indexes `answers` as it is when the dialog is confirmed. A null `answer_id` is
     * sent as an empty string.
     */
    private fun deleteAnswer(position: Int) {
        MessageDialog.show(this, "提示", "确认删除该回复?", "确认", "取消")
            .setOnOkButtonClickListener { _: BaseDialog?, _: View? ->
                val map = mutableMapOf<String, String>()
                map["uid"] = SPUtils.getUid()
                map["to_uid"] = toUid
                map["answer_id"] = answers[position].answer_id ?: ""
                map["question_id"] = questionId
                presenter.consultAnswerDelete(true, map)
                return@setOnOkButtonClickListener false
            }
    }

    /**
     * The listener is attached after the dialog is shown. `is_private` is sent as "1" or "0".
     */
    private fun showReplyDialog(@Suppress("UNUSED_PARAMETER") it: View) {
        sendMsgDialog.showDialog()
        sendMsgDialog.setOnSendClickListener(object : SendMsgPrivateDialog.onSendClickListener {
            override fun onSendClick(content: String, isPrivate: Boolean) {
                val map = mutableMapOf<String, String>()
                map["uid"] = SPUtils.getUid()
                map["to_uid"] = toUid
                map["answer_content"] = content
                map["question_id"] = questionId
                map["is_private"] = if (isPrivate) "1" else "0"
                presenter.consultAnswerAction(true, map)
            }
        })
    }

    private fun toggleTop(@Suppress("UNUSED_PARAMETER") view: View) {
        topParams["uid"] = SPUtils.getUid()
        topParams["to_uid"] = toUid
        // For example, `isTop` "1" sends "0" (unpin), while any other value, including "" before
        // the first load, sends "1".
        topParams["is_top"] = if (TextUtils.equals("1", isTop)) "0" else "1"
        topParams["question_id"] = questionId
        presenter.consultQuestionTop(true, topParams)
    }

    private fun showDeleteDialog(@Suppress("UNUSED_PARAMETER") it: View) {
        MessageDialog.show(this, "提示", "确认是否删除?", "确认", "取消")
            .setOnOkButtonClickListener { _: BaseDialog?, _: View? ->
                val map = mutableMapOf<String, String>()
                map["uid"] = SPUtils.getUid()
                map["to_uid"] = toUid
                map["question_id"] = questionId
                presenter.consultQuestionDelete(true, map)
                return@setOnOkButtonClickListener false
            }
    }

    /**
     * When `isDelete` is "Y", confirming calls `recoverQuestion`. Otherwise a notice with an empty
     * cancel label appears and no request is made.
     */
    private fun onDeleteOrRecover(@Suppress("UNUSED_PARAMETER") it: View) {
        if (TextUtils.equals(isDelete, "Y")) {
            MessageDialog.show(this, "提示", "确认是否删除?", "确认", "取消")
                .setOnOkButtonClickListener { _: BaseDialog?, _: View? ->
                    recoverQuestion()
                    return@setOnOkButtonClickListener false
                }
        } else {
            MessageDialog.show(this, "提示", "您的问题已回复,暂时不可删除", "确定", "")
                .setOnOkButtonClickListener { _: BaseDialog?, _: View? ->
                    return@setOnOkButtonClickListener false
                }

        }

    }


    /**
     * Sends exactly the same map and presenter call as the delete confirmation in
     * `showDeleteDialog`.
     */
    private fun recoverQuestion() {
        val map = mutableMapOf<String, String>()
        map["uid"] = SPUtils.getUid()
        map["to_uid"] = toUid
        map["question_id"] = questionId
        presenter.consultQuestionDelete(true, map)
    }

    override fun onQuestionDetailLoaded(rsp: QuestionDetailRsp) {
        super.onQuestionDetailLoaded(rsp)
        // Clearing happens before the null check, so a response without `question_data` leaves the
        // list empty, and it is still notified below.
        answers.clear()
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setTitle(rsp.title ?: "")
        val data = rsp.question_data
        if (data != null) {
            // A `uid_status` of "1" puts the adapter in manager mode and shows the bottom action
            // bar; any other value hides the bar.
            mQuestionDetailAdapter.setManager(TextUtils.equals(data.uid_status, "1"))
            findViewById<LinearLayout>(R.id.llBottom).visibility =
                if (TextUtils.equals(data.uid_status, "1")) View.VISIBLE else View.GONE
            val imgUrl = data.touxiang
            GlideUtils.loadImageFromFragmentActivity(this, imgUrl, findViewById<RoundImageView>(R.id.ivIcon))
            findViewById<TextView>(R.id.tvRealName).text = data.realname
            // The count view stays visible either way: an empty or "0" `flower_num` displays "0",
            // and any other value is shown as is.
            if (!TextUtils.isEmpty(data.flower_num) && !TextUtils.equals("0", data.flower_num)
            ) {
                findViewById<TextView>(R.id.tvFlowersCount).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFlowersCount).text = data.flower_num
            } else {
                findViewById<TextView>(R.id.tvFlowersCount).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFlowersCount).text = "0"
            }
            // The click listener captures this response's `data`, so it is replaced on every load.
            findViewById<StateButton>(R.id.btSpace).setOnClickListener { view ->
                openFocusLink(data, view)
            }
            findViewById<TextView>(R.id.tvTime).text = data.question_addtime
            findViewById<TextView>(R.id.tvContent).text = data.question_content
            if (!TextUtils.isEmpty(data.pic)) {
                // The comma-separated `pic` value becomes one tag per entry; for example,
                // "a.jpg,b.jpg" gives two thumbnails. Tapping one opens the photo viewer on the
                // whole list at that index. When `pic` is empty the adapter is not reassigned.
                data.pic?.split(',')?.let { mArray ->
                    val activity = this
                    findViewById<TagFlowLayout>(R.id.flowPicTag).adapter = object :
                        TagAdapter<String>(mArray) {
                        override fun getView(
                            parent: FlowLayout?,
                            position: Int,
                            t: String?,
                        ): View {
                            val view = View.inflate(activity, R.layout.chile_item_recovered_pic, null)

                            val ivPic: RoundImageView = view.findViewById(R.id.ivContentPic)

                            GlideUtils.loadImageFromFragmentActivity(activity, t, ivPic)

                            ivPic.setOnClickListener {
                                PhotoViewDialog.showPhoto(activity, mArray, position)
                            }
                            return view
                        }
                    }
                }
            }

            isTop = data.is_top ?: ""
            // Both branches pick the same color, so only the label differs between pinned and
            // unpinned.
            val passColor =
                if (TextUtils.equals("1", data.is_top)) resources.getColor(R.color._3783D4) else resources.getColor(
                    R.color._3783D4
                )
            val passStr = if (TextUtils.equals("1", data.is_top)) "取消置顶" else "置顶"
            findViewById<StateButton>(R.id.btToTop).setStateBackgroundColor(
                passColor,
                passColor,
                passColor
            )
            findViewById<StateButton>(R.id.btToTop).text = passStr
            data.answer_data?.let {
                answers.addAll(it)
            }
            isDelete = data.is_delete ?: ""
            // Visible only when `is_show_delete` is "Y" and the user is not in the `uid_status`
            // "1" role; every other combination hides it.
            findViewById<StateButton>(R.id.btDeleteRecov).visibility =
                if (!TextUtils.equals(data.is_show_delete, "Y") || TextUtils.equals(
                        data.uid_status,
                        "1"
                    )
                ) View.GONE else View.VISIBLE
            // Gray by default. The red color, taken from another module's resources, applies when
            // `is_delete` is "Y", the same condition that routes a tap to `recoverQuestion`.
            var rejectedColor = resources.getColor(R.color._7A7A7A)
            if (TextUtils.equals(data.is_delete, "Y")) {
                rejectedColor = resources.getColor(com.alranex.recruit.R.color._EA4631)
            }
            findViewById<StateButton>(R.id.btDeleteRecov).setStateBackgroundColor(
                rejectedColor,
                rejectedColor,
                rejectedColor
            )
        }

        // Runs even when `question_data` was null, so the adapter always reflects the cleared or
        // refilled list.
        mQuestionDetailAdapter.notifyDataSetChanged()

    }

    private fun openFocusLink(data: QuestionDetailData, @Suppress("UNUSED_PARAMETER") it: View) {
        // Passes the response's `action` and `action_id` with an empty third argument; the button
        // view is not used.
        FocusLink.handleAction(this, data.action, data.action_id, "")
    }

    /**
     * Subscribers receive an empty `QuestionData` as a change signal before this screen closes.
     */
    override fun onRecruitSubmitSuccess() {
        super.onRecruitSubmitSuccess()
        EventBus.getDefault().post(QuestionData())
        finish()
    }

    /**
     * Signals subscribers, then reloads without a progress indicator so the screen shows the
     * server's current state.
     */
    override fun onDataEmpty() {
        super.onDataEmpty()
        EventBus.getDefault().post(QuestionData())
        initData(false)
    }

    /**
     * Same signal-then-quiet-reload sequence as `onDataEmpty`.
     */
    override fun onUploadFinish() {
        super.onUploadFinish()
        EventBus.getDefault().post(QuestionData())
        initData(false)
    }

    /**
     * Same signal-then-quiet-reload sequence; all three callbacks rebuild the screen through
     * `onQuestionDetailLoaded`.
     */
    override fun onConsultDataEmpty() {
        super.onConsultDataEmpty()
        EventBus.getDefault().post(QuestionData())
        initData(false)
    }

}
