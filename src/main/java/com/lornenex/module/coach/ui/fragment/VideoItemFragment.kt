/*
 * Shows one video item, a post with its author, like and share buttons, product card and comments,
 * for paging inside VideoPlayActivity, which owns the single video player that every item shares.
 * bindVideoItem must store the item before onCreateView, because initView fills the header,
 * counters and product card from it once. onResume attaches this fragment's state listener, starts
 * or resumes the shared player, and restarts the product-card timer that shopFlow drives. Comments
 * live in the presenter's list: the adapter draws them, adding each reply as a text view, and the
 * add or delete dialogs change that list and then notify the adapter. The fromAction flag marks a
 * visit to another screen through a link, so the next onResume only resumes playback instead of
 * restarting it and counting another play.
 */
package com.lornenex.module.coach.ui.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.utils.RoundedBackgroundSpan
import com.lornenex.impl.getCoachApi
import com.lornenex.module.coach.dialog.CoachCommentAddDialog
import com.lornenex.module.coach.dialog.CoachCommentDeleteDialog
import com.lornenex.module.coach.model.CommentBean
import com.lornenex.module.coach.model.DongtaiData
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.module.coach.model.DynamicDataX
import com.lornenex.module.coach.ui.activity.VideoPlayActivity
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.ui.activity.post
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityCoachNewVideoPlayBinding
import com.lornenex.sporteducation.databinding.LyCoachVideoCommentBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.utils.ShareUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref
import xyz.doikki.videoplayer.player.BaseVideoView

class VideoItemFragment : RootFragment<VideoItemView, VideoItemPresenter>(), VideoItemView {

    /**
     * Set in onCreateView from rootView, so every method that touches views needs onCreateView to
     * have run first.
     */
    lateinit var binding: ActivityCoachNewVideoPlayBinding

    /**
     * Set to true by each link, share and shop handler before it leaves the screen; onResume
     * clears it and resumes instead of restarting, and onPause then leaves the cover hidden.
     */
    var fromAction = false

    /**
     * Filled by bindVideoItem; initView skips the header entirely while this is null.
     */
    var dongtaiData: DongtaiData? = null

    /**
     * Keeps its initial value until bindVideoItem replaces it; the presenter, the like request and
     * the comment dialogs all read it.
     */
    private var dongtaiId = "5"

    /**
     * Only "Y" shows the liked icon in updateThumbsIcon; any other value shows the unliked one.
     */
    var thumbsStatus = "N"

    /**
     * 70% of the window's decor height, worked out on first use and then cached, e.g. a 2000 px
     * decor view gives 1400 px. It is the open height of the comment panel and the base for the
     * list height.
     */
    val commentHeight by lazy {
        (activity.window.decorView.height * 0.7).toInt()
    }


    var commentIndex = 0

    /**
     * Product-card window in whole seconds of playback; initView overwrites both from shop_data
     * when they parse, and shopFlow reads them on every poll.
     */
    var shopStartTime = 5

    var shopEndTime = 10

    var isCurrent = false

    /**
     * Held so startShopShow can cancel the previous collector first; otherwise two collectors
     * would toggle the card at once.
     */
    private var shopJob: Job? = null

    val shopFlow by lazy {
        // Polls the shared player every 500 ms. It emits true once the position in whole seconds
        // has reached shopStartTime and is still before shopEndTime, and false otherwise. A
        // position of 7499 ms counts as 7.
        val flow = flow {
            while (true) {
                val current = (getVideoPlayActivity().videoView.currentPosition / 1000).toInt()
                if (current >= shopEndTime) {
                    emit(false)
                } else if (current >= shopStartTime) {
                    emit(true)
                }
                else{
                    emit(false)
                }
                delay(500)
            }
        }
        flow
    }

    /**
     * Does nothing when the item has no product data. launchWhenResumed suspends collection while
     * the fragment is not resumed, and collectLatest shows or hides llShop on each emission. It is
     * called from onResume and again when playback completes.
     */
    fun startShopShow() {
        if (dongtaiData == null || dongtaiData?.shop_data == null) {
            return
        }
        shopJob?.cancel()
        shopJob = lifecycleScope.launchWhenResumed {
            shopFlow.collectLatest {
                if (it) {
                    binding.llShop.show()
                }
                else{
                    binding.llShop.gone()
                }
            }
        }
    }

    /**
     * Built lazily so the same listener instance is passed each time startVideoPlayback sets it on
     * the shared player. State 3 hides the cover image; state 5 shows the cover, calls
     * replay(true) on the player and restarts the product timer.
     */
    val videoStateListener by lazy {
        object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
            }

            override fun onPlayStateChanged(playState: Int) {
                println("视频状态  $playState")
                if (playState == 3) {
                    binding.imgCover.alpha = 0f
                }
                if (playState == 5) {
                    binding.imgCover.alpha = 1f
                    getVideoPlayActivity().videoView.replay(true)
                    startShopShow()
                }
            }
        }
    }

    /**
     * Binds one top-level comment per row: the author tag is hidden when blank, a topic name is
     * added to the text as a link, and replies are split into an always-visible group and a group
     * that can be folded away.
     */
    val commentAdapter =
        SimpDataBindingAdapter<CommentBean, LyCoachVideoCommentBinding>(R.layout.ly_coach_video_comment) { binding, data, i, adapter ->
            binding.tvZz.text = data.author
            if (data.author.isNullOrEmpty()) {
                binding.tvZz.gone()
            } else {
                binding.tvZz.show()
            }
            binding.imgPhoto.load(data.touxiang)
            binding.tvName.text = data.realname
            val huatiData = data.huati_data
            if (huatiData != null) {
                // The topic link covers only the appended topic name, e.g. content "Nice " (5
                // chars) plus topic "#run" gives a span from 5 to 9.
                val spanText = data.comment_content + huatiData.huati_name
                val sp = SpannableStringBuilder(spanText)
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Marks the visit as a link visit so coming back resumes the video instead
                        // of restarting it.
                        fromAction = true
                        FocusLink.handleAction(activity, huatiData.action ?: "", huatiData.action_id ?: "", huatiData.action_text ?: "")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#073190")
                        ds.isUnderlineText = false
                    }
                }
                sp.setSpan(
                    clickableSpan,
                    data.comment_content?.length ?: 0,
                    spanText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvContent.text = sp
                binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            } else {
                binding.tvContent.text = data.comment_content
            }
            binding.tvTime.text = data.addtime
            binding.imgPhoto.setOnClickListener {
                fromAction = true
                activity.actionLink(
                    data.action, data.action_id, data.action_text
                )
            }
            // Only the root's visibility depends on whether there are replies; the two containers
            // below are refilled on every bind.
            val replyData = data.reply_data
            if (replyData == null || replyData.isEmpty()) {
                binding.rvCommentsRoot.gone()
            } else {
                binding.rvCommentsRoot.show()
            }
            if (replyData != null) {
                // Rows are recycled and addReplyView appends, so both containers must be cleared
                // first or old replies would stack up.
                binding.rvComments.removeAllViews()
                binding.rvTopComments.removeAllViews()
                // Replies 0 to 2 go into rvTopComments and stay visible; replies from index 3 on
                // go into rvComments, which the more and hide toggles show or hide.
                replyData.forEachIndexed { index1, commentBean ->
                    if (index1 > 2) {
                        addReplyView(commentBean, binding.rvComments, i, index1)
                    } else {
                        addReplyView(commentBean, binding.rvTopComments, i, index1)
                    }
                }
                // The toggles write isCommentExpand on the bean, so the open or closed choice
                // survives when the row is rebound.
                binding.tvMore.setOnClickListener {
                    data.isCommentExpand = true
                    binding.tvHideMore.show()
                    binding.tvMore.gone()
                    binding.rvComments.show()
                }
                binding.tvHideMore.setOnClickListener {
                    data.isCommentExpand = false
                    binding.tvMore.show()
                    binding.tvHideMore.gone()
                    binding.rvComments.gone()
                }
                // E.g. with 5 replies, 3 show at once and 2 sit behind tvMore; with 3 or fewer,
                // both toggles are hidden.
                if (replyData.size > 3) {
                    if (data.isCommentExpand) {
                        binding.tvHideMore.show()
                        binding.tvMore.gone()
                        binding.rvComments.show()
                    } else {
                        binding.tvHideMore.gone()
                        binding.tvMore.show()
                        binding.rvComments.gone()
                    }
                }else{
                    binding.tvMore.gone()
                    binding.tvHideMore.gone()
                }
            }
        }
            .setClickLin { view, data, i, adpter ->
                if (data.isTop) {
                    return@setClickLin
                }
                if (data.is_del_status == "Y") {
                    runIfLoggedIn(activity) {
                        CoachCommentDeleteDialog().configure(buildDynamicData(), data.likes_id) {
                            // Removal shifts the positions of every later row, so the whole list
                            // is refreshed rather than one item.
                            presenter.getComments().removeAt(i)
                            adpter.notifyDataSetChanged()
                        }.show(childFragmentManager, "")
                    }
                }
                else{
                    runIfLoggedIn(activity) {
                        val dialog = CoachCommentAddDialog().configure(
                            buildDynamicData(),
                            data.action_id,
                        ) {
                            // The new reply goes to the head of this comment's replies, and a
                            // missing reply list is created first; only row i is refreshed.
                            val value = presenter.getComments().getOrNull(i)
                            if (value != null) {
                                if (value.reply_data == null) {
                                    value.reply_data = mutableListOf()
                                }
                                if (it != null) {
                                    value.reply_data?.add(0, it)
                                }
                            }
                            adpter.notifyItemChanged(i)
                        }
                        // Links the reply to the comment being answered by its likes_id.
                        dialog.setRelyLikesId(data.likes_id)
                        dialog.show(childFragmentManager, "")
                    }
                }
            }

    /**
     * Marks the share as a link visit so the video resumes when the share dialog's target returns.
     */
    private val shareClick = { item: DongtaiData, view: View ->
        fromAction = true
        ShareUtils.showShareDialog(requireActivity(), item.share_data)
    }
    /**
     * Reloads comments from page 1 and then opens the panel.
     */
    private val click = { view: View ->
        presenter.page = 1
        presenter.loadComments()
        animateCommentPanel()
    }

    /**
     * The listener is attached before start(), so this fragment also sees the state changes that
     * start() causes.
     */
    fun startVideoPlayback() {
        val videoView = getVideoPlayActivity().videoView

        videoView.setOnStateChangeListener(videoStateListener)
        videoView.start()
    }

    /**
     * Called on every onResume, because onShopClick and onShopLinkClick swap their own listener
     * for a no-op to block repeat taps; this puts the real handlers back.
     */
    fun bindClickListeners() {
        binding.imgPhoto.setOnClickListener { onShopClick(it) }
        binding.llShop.setOnClickListener { onShopLinkClick(it) }
    }

    override fun createPresenter() {
        presenter = VideoItemPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_coach_new_video_play
    }


    /**
     * Ends the footer animation at once, then asks for the next page, e.g. page 2 becomes 3.
     */
    private val loadMore = { it: RefreshLayout ->
        it.finishLoadmore()
        presenter.page = presenter.page + 1
        presenter.loadComments()
    }
    /**
     * Ends the refresh animation and reloads from the first page.
     */
    private val refreshData = { it: RefreshLayout ->
        it.finishRefresh()
        presenter.page = 1
        presenter.loadComments()
    }

    /**
     * Must run after binding is set and after bindVideoItem. The comment list is sized to the
     * panel height minus 100 dp, e.g. a 1400 px panel at 3x density gives 1400 - 300 = 1100 px.
     */
    fun initView() {
        presenter.setDongtaiId(dongtaiId)
        binding.refreshLayout.setOnLoadmoreListener(loadMore)
        binding.refreshLayout.setOnRefreshListener(refreshData)
        val layoutParams = binding.refreshLayout.layoutParams
        layoutParams.height = commentHeight - dpToPx(activity, 100)
        binding.refreshLayout.layoutParams = layoutParams
        binding.rvComments.layoutManager = LinearLayoutManager(activity)
        binding.rvComments.adapter = commentAdapter
        // The adapter shares the presenter's own list, so changes made by the dialogs show once
        // the adapter is notified.
        commentAdapter.setDatas(presenter.getComments())
        binding.tvAddComment.setOnClickListener(this::onAddCommentClick)
        val item = dongtaiData
        if (item != null) {
            binding.tvContent.text = item.dongtai_content
            // user_data must be present here, since !! throws otherwise.
            binding.imgPhoto.load(item.user_data!!.touxiang)
            binding.tvName.text = item.user_data!!.realname
            binding.tvTopic.text = item.huati_name
            binding.tvLikeNum.text = item.likes_num
            // A like count of "0" is shown as blank.
            if (item.likes_num == "0") {
                binding.tvLikeNum.text = ""
            }
            binding.tvPlayNum.text = item.video_play_num
            binding.imgBack.setOnClickListener(this::onCloseClick)
            binding.imgShare.setOnClickListener {
                shareClick(item, it)
            }
            val shopData = item.shop_data
            if (shopData != null) {
                binding.imgShopPic.load(shopData.pic)
                binding.tvShopName.text = shopData.name
                // A missing or unparsable time falls back to the default, e.g. start_time "abc"
                // gives 5.
                shopStartTime = shopData.start_time?.toIntOrNull() ?: 5
                shopEndTime = shopData.end_time?.toIntOrNull() ?: 10
            }
            // Writes the blank back onto the bean, so later reads such as onResume also see "".
            if (item.comment_num == "0") {
                item.comment_num = ""
            }
            binding.tvCommentNum.text = item.comment_num
            binding.imgComment.setOnClickListener(click)
            // The empty listener makes the content area clickable, so taps there are handled by
            // it.
            binding.llCommentContent.setOnClickListener {
            }
            binding.tvShowComments.setOnClickListener(this::onReloadClick)
            // thumbs_status must be present, since !! throws otherwise.
            thumbsStatus = item.thumbs_status!!
            binding.imgLike.setOnClickListener(this::onThumbsClick)
            updateThumbsIcon()
        }
    }

    override fun initViews() {

    }

    /**
     * Presenter callback after a page of comments loads; a null title becomes an empty string.
     */
    override fun showComments() {
        binding.tvCommentTitle.text = presenter.getTitle() ?: ""
        commentAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a single text view for one reply and appends it to commentLin. index is the parent
     * comment's adapter position and commentIndex is the reply's position in that parent's
     * reply_data; both are captured for the click handler.
     */
    fun addReplyView(
        comment: CommentBean,
        commentLin: LinearLayout,
        index: Int,
        commentIndex: Int
    ) {
        val parentData = presenter.getComments().getOrNull(index)
        val textView = AppCompatTextView(activity)
        val descParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.layoutParams = descParams
        textView.setPadding(0, 0, 0, dpToPx(activity, 10))
        textView.textSize = 13f
        // With no author the text is "name content"; with an author it is "name  author  content",
        // with two spaces on each side of the author.
        var spanText = comment.realname + " " + comment.comment_content
        if (!comment.author.isNullOrEmpty()) {
            spanText = comment.realname + "  " + comment.author + "  " + comment.comment_content
        }
        val nameLength = comment.realname?.length ?: 0
        val sp = SpannableStringBuilder(spanText)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                fromAction = true
                FocusLink.handleAction(activity, comment.action, comment.action_id, comment.action_text)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#565C98")
                ds.isUnderlineText = false
            }
        }
        // Only the name, the first nameLength characters, opens the reply author's link.
        sp.setSpan(clickableSpan, 0, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (!comment.author.isNullOrEmpty()) {
            val backgroundSpan = RoundedBackgroundSpan(Color.parseColor("#565C98"), Color.WHITE, dpToPx(activity, 3).toFloat(), dpToPx(activity, 10))
            sp.setSpan(
                backgroundSpan,
                nameLength + 1,
                nameLength + 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = sp
        textView.movementMethod = LinkMovementMethod.getInstance()
        commentLin.addView(textView) //add to parent view
        // The parent comment is looked up once, when the view is built, and passed along so
        // replying to a reply is addressed to the parent.
        textView.setOnClickListener {
            onReplyClick(comment, index, commentIndex, parentData, it)
        }
    }

    /**
     * A reply marked "Y" opens the delete dialog, which removes it by position and refreshes the
     * parent row. Any other reply opens a reply dialog aimed at the parent comment's action_id and
     * likes_id, and the new reply is inserted first in the parent's replies.
     */
    private fun onReplyClick(
        comment: CommentBean,
        index: Int,
        commentIndex: Int,
        parentData: CommentBean?,
        it: View
    ) {
        if (comment.is_del_status == "Y") {
            runIfLoggedIn(activity) {
                CoachCommentDeleteDialog().configure(buildDynamicData(), comment.likes_id) {
                    presenter.getComments().getOrNull(index)?.
                    reply_data?.
                    removeAt(commentIndex)
                    commentAdapter.notifyItemChanged(index)
                }.show(childFragmentManager, "")
            }
        } else {
            runIfLoggedIn(activity) {
                val dialog = CoachCommentAddDialog().configure(
                    buildDynamicData(),
                    parentData?.action_id ?: ""
                ) {
                    it?.let {
                        presenter.getComments().get(index).reply_data?.add(0, it)
                    }
                    commentAdapter.notifyItemChanged(index)
                }
                dialog.setRelyLikesId(parentData?.likes_id ?: "")
                dialog.show(childFragmentManager, "")
            }
        }
    }

    /**
     * Wraps the current post id in the form the comment dialogs take.
     */
    fun buildDynamicData(): DynamicData {
        return DynamicData(dynamic_data = DynamicDataX(dongtai_id = dongtaiId))
    }


    /**
     * The host must be VideoPlayActivity; the cast throws for any other activity.
     */
    fun getVideoPlayActivity(): VideoPlayActivity {
        return activity as VideoPlayActivity
    }

    private fun onNoOpClick2(it: View) {
    }

    /**
     * The direction comes from the panel's current height: it opens only when the height is
     * exactly 0 and toGone is false, and every other call closes it. Opening shows the tap-to-hide
     * overlay, hides the progress bar and stops pager swipes so vertical drags stay inside the
     * panel.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun animateCommentPanel(toGone: Boolean = false) {
        val params = binding.llChat.layoutParams
        // Ref holders give the listeners below a mutable value they can capture.
        val targetHeight = Ref.IntRef()
        var initialHeight = params.height
        if (initialHeight == 0 && !toGone) {
            targetHeight.element = commentHeight
            binding.viewClickHideComment.show()
            binding.viewClickHideComment.setOnClickListener(this::onHideCommentClick)
            val mVideoProgress = getVideoPlayActivity().videoView.vodControlView?.getmVideoProgress()
            mVideoProgress?.gone()
            getVideoPlayActivity().binding.viewPager.setUserInputEnabled(false)
            val lastY = Ref.FloatRef()
            // dragging the panel down shrinks it and closes it past a threshold
            binding.llChat.setOnTouchListener { v,it ->
                when (it.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastY.element = it.rawY
                        println("down ")
                    }

                    MotionEvent.ACTION_UP -> {
                        // On release above the threshold the panel snaps back to full height, e.g.
                        // 1300 with commentHeight 1400 returns to 1400.
                        if (params.height > commentHeight - 200) {
                            println("ACTION_UP ${params.height}")
                            params.height = commentHeight
                            binding.llChat.setLayoutParams(params)
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val moveY = it.rawY - lastY.element
                        // Only downward moves count; each one lowers the height by the distance
                        // moved, and falling below commentHeight - 200 (1200 for 1400) starts the
                        // close animation.
                        if (moveY > 0) {
                            lastY.element = it.rawY
                            params.height -= moveY.toInt()
                            if (params.height > commentHeight) {
                                return@setOnTouchListener true
                            }
                            binding.llChat.setLayoutParams(params)
                            println("ACTION_MOVE ${params.height}  $moveY")
                            if (params.height < commentHeight - 200) {
                                animateCommentPanel(true)
                            }
                        }

                    }
                }
                // Returns true, so the panel consumes every touch it receives.
                true
            }
        } else {
            targetHeight.element = 0
            binding.viewClickHideComment.gone()
            // Pager swipes stay disabled while closing and are enabled again only in the animator
            // once the height reaches 0.
            getVideoPlayActivity().binding.viewPager.setUserInputEnabled(false)
            val mVideoProgress = getVideoPlayActivity().videoView.vodControlView?.getmVideoProgress()
            mVideoProgress?.gone()
        }
        // Animates from the current height to the target over 200 ms, e.g. 0 to 1400 when opening,
        // writing each frame's value into the layout params.
        val animator = ValueAnimator.ofInt(initialHeight, targetHeight.element).apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                params.height = value
                binding.llChat.setLayoutParams(params)
                // The progress bar and pager swipes come back only when a closing animation
                // reaches 0.
                if (value <= 0 && targetHeight.element == 0) {
                    getVideoPlayActivity().binding.viewPager.setUserInputEnabled(true)
                    val mVideoProgress = getVideoPlayActivity().videoView.vodControlView?.getmVideoProgress()
                    mVideoProgress?.show()
                }
            }
            duration = 200
        }
        animator.start()
    }

    fun updateThumbsIcon() {
        if ("Y" == thumbsStatus) {
            binding.imgLike.setImageResource(R.drawable.icon_new_video_xin1)
        } else {
            binding.imgLike.setImageResource(R.drawable.ic_coach_save_no)
        }
    }

    /**
     * The displayed state and count come from the server's response rather than a local toggle;
     * the response and its thumbs_status must both be non-null, since !! throws otherwise.
     */
    fun requestThumbsAction() {
        val params: MutableMap<String, String> = HashMap()
        params["uid"] = SPUtils.getUid()
        params["dongtai_id"] = dongtaiId
        post(requireContext(), getCoachApi().coachDynamicThumbs(params), {
            thumbsStatus = it!!.thumbs_status!!
            binding.tvLikeNum.text = it.num
            updateThumbsIcon()
        }, {}, {})
    }

    /**
     * super inflates rootView, which is then bound; initView relies on bindVideoItem having
     * already run. The cover starts opaque so no blank frame shows before playback.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ActivityCoachNewVideoPlayBinding.bind(rootView)
        initView()
        binding.imgCover.alpha = 1f
        println("viewpage   onCreateView ${dongtaiData?.dongtai_id}")
        Glide.with(binding.imgCover).load(dongtaiData?.cloud_video_pic).preload()
        Glide.with(binding.imgCover).load(dongtaiData?.cloud_video_pic).placeholder(
            ColorDrawable(
                resources.getColor(
                    com.lornenex.gdmap.R.color.transparent
                )
            )
        ).override(Int.MIN_VALUE, Int.MIN_VALUE).fitCenter().into(binding.imgCover)
        return rootView
    }

    /**
     * Unless the user is leaving through a link, the cover is made opaque again so the item shows
     * its still image when it comes back into view; the shared player is paused either way.
     */
    override fun onPause() {
        super.onPause()
        if (!fromAction) {
            binding.imgCover.alpha = 1f
        }
        getVideoPlayActivity().videoView.pause()
    }

    /**
     * After a link visit it only resumes the player. Otherwise it restarts playback and counts a
     * play both on screen and through presenter.addNum.
     */
    override fun onResume() {
        super.onResume()
        println("viewpage   ${dongtaiData?.dongtai_id} onResume")
        bindClickListeners()
        val videoView = getVideoPlayActivity().videoView
        if (fromAction) {
            fromAction = false
            videoView.resume()
            return
        }

        startVideoPlayback()
        try {
            // Local count plus one, e.g. "12" becomes "13"; a count that is missing or not a
            // number becomes "1".
            dongtaiData?.video_play_num =
                ((dongtaiData?.video_play_num?.toIntOrNull() ?: 0) + 1).toString()
            binding.tvPlayNum.text = dongtaiData?.video_play_num ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val item = dongtaiData
        if (item != null) {
            if (item.comment_num == "0") {
                item.comment_num = ""
            }
            binding.tvCommentNum.text = item.comment_num
            presenter.addNum(dongtaiId)
            startShopShow()
        }
    }



    private fun onThumbsClick(it: View) {
        requestThumbsAction()
    }

    private fun onReloadClick(it: View) {
        presenter.page = 1
        presenter.loadComments()
        animateCommentPanel()
    }

    private fun onCloseClick(it: View) {
        getVideoPlayActivity().finish()
    }

    /**
     * Adds a top-level comment with an empty action id, placed just after the first comment.
     */
    private fun onAddCommentClick(it: View) {
        runIfLoggedIn (activity){
            CoachCommentAddDialog().configure(buildDynamicData(), "") {
                if (it != null) {
                    // Inserts at position 1, after the first entry, or at the head when the list
                    // is empty.
                    presenter.getComments().add(minOf(1, presenter.getComments().size), it)
                    commentAdapter.notifyDataSetChanged()
                }
            }.show(childFragmentManager, "")
        }
    }

    /**
     * Opens the post author's link; this view's listener is swapped for a no-op until
     * bindClickListeners runs again on resume.
     */
    private fun onShopClick(it: View) {
        binding.imgPhoto.setOnClickListener(this::onNoOpClick2)
        fromAction = true
        FocusLink.handleAction(requireActivity(), dongtaiData?.user_data?.action, dongtaiData?.user_data?.action_id, "")
    }

    /**
     * Opens the product link; llShop's listener is swapped for a no-op until the next onResume.
     */
    private fun onShopLinkClick(it: View) {
        binding.llShop.setOnClickListener(this::onNoOpClick3)
        fromAction = true
        FocusLink.handleAction(activity, dongtaiData?.shop_data?.action, dongtaiData?.shop_data?.action_id, dongtaiData?.shop_data?.action_text)
    }

    private fun onNoOpClick3(it: View) {

    }

    /**
     * Closes the comment panel when the overlay outside it is tapped.
     */
    private fun onHideCommentClick(it: View) {
        animateCommentPanel(true)
    }

    /**
     * Must come before onCreateView; dongtai_id and thumbs_status are copied out of the item here,
     * and !! throws if the item has no thumbs_status.
     */
    fun bindVideoItem(videoItem: DongtaiData) {
        dongtaiData = videoItem
        dongtaiId = dongtaiData!!.dongtai_id
        thumbsStatus = dongtaiData!!.thumbs_status!!
    }

}
