/*
 * Shows one coach dynamic at the top of the screen and its comment thread below it, with taps that
 * add, reply to or delete comments. The presenter holds the state: dynamicId comes from the
 * launching intent, and its dynamicList and comments lists feed two RecyclerViews that the view
 * callbacks redraw. Comment rows render their replies as spannable text views, with the first
 * three shown directly and the rest behind a more/hide toggle. Dialog callbacks edit
 * presenter.comments in place and then notify commentAdapter, while hiding or deleting the whole
 * dynamic goes out through EventBus or an activity result.
 */
package com.lornenex.module.coach.spaceUpdate

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager

import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.common.utils.RoundedBackgroundSpan
import com.lornenex.module.coach.adapter.SimpCoachDynamicListAdapter
import com.lornenex.module.coach.dialog.CoachCommentAddDialog
import com.lornenex.module.coach.dialog.CoachCommentDeleteDialog
import com.lornenex.module.coach.dialog.CoachDynamicHideDialog
import com.lornenex.module.coach.model.CommentBean
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.module.coach.model.DynamicDataX
import com.lornenex.module.coach.model.UpdateSuc
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.databinding.AcDynamicDetailBinding
import com.lornenex.sporteducation.databinding.LyCoachVideoCommentBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink

import org.greenrobot.eventbus.EventBus

class CoachDynamicDetailActivity :
    BaseDataBindActivity<AcDynamicDetailBinding, CoachDynamicDetailActivityView, CoachDynamicDetailActivityPresenter>(),
    CoachDynamicDetailActivityView {
     /**
      * Adapter for the dynamic itself, filled from presenter.dynamicList; it is lateinit and only
      * assigned in initViews, so reading it earlier throws.
      */
     lateinit var adapter: SimpCoachDynamicListAdapter

    override fun refreshList() {
        // Redraws every comment row after presenter.comments has changed.
        commentAdapter.notifyDataSetChanged()
    }

    override fun showFirstPage() {
        // When the launcher passes an "open" extra, a simulated tap on lyComment opens the
        // add-comment dialog right away; if dynamicList is still empty, that click handler returns
        // and nothing opens.
        if(intent.hasExtra("open")){
            binding.lyComment.performClick()
        }
    }

    override fun createPresenter() {
        // initViews reads presenter.dynamicId and the presenter's lists, so the presenter has to
        // exist before it runs.
        presenter = CoachDynamicDetailActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_dynamic_detail
    }

    override fun initViews() {
        adapter = SimpCoachDynamicListAdapter(this)
        adapter.displayMode = 2
        if (intent.hasExtra("id")) {
            // A null "id" extra becomes an empty string; createDynamicData later sends this id to
            // every comment dialog.
            presenter.dynamicId = intent.getStringExtra("id") ?: ""
        }
        binding.rvContext.layoutManager = LinearLayoutManager(this)
        adapter.setNewData(presenter.dynamicList)
        binding.rvContext.adapter = adapter

        binding.rvComment.layoutManager = LinearLayoutManager(this)
        commentAdapter.setDatas(presenter.comments)
        binding.rvComment.adapter = commentAdapter
        binding.sl.setLin(presenter.reGetAction,presenter.next)

        binding.lyComment.setOnClickListener { view ->
            val dynamic = presenter.dynamicList.getOrNull(0) ?: return@setOnClickListener
            // Adds a top-level comment on the first dynamic; a non-null result goes in at position
            // 0, so the newest comment shows first, and a null result changes nothing.
            CoachCommentAddDialog().configure(dynamic,  ""){
                if(it!=null){
                    presenter.comments.add(0,it)
                    commentAdapter.notifyDataSetChanged()
                }
            }.show(supportFragmentManager, "")
        }
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        val dynamic = presenter.dynamicList.getOrNull(0) ?: return
        // Missing self or hide status values are passed as empty strings rather than null.
        CoachDynamicHideDialog().configure(dynamic,  dynamic.dynamic_data?.user_is_self_status ?: "", dynamic.dynamic_data?.hide_status ?: ""){
           if(it=="1"){
               // When the dialog reports "1", an UpdateSuc is handed to EventBus.getDefault().l.
               EventBus.getDefault().post(UpdateSuc())
           }
            // "2" hands result code 1000 with isDelete=true back to the launching activity and
            // closes this screen.
            if(it=="2"){
                var intent= Intent()
                intent.putExtra("isDelete",true)
                setResult(1000,intent)
                finish()
            }
        }.show(supportFragmentManager, "")
    }

    override fun showDynamicHeader() {
        // Hide the right title action when the dynamic's self status is "3"
        presenter.dynamicList.getOrNull(0)?.dynamic_data?.user_is_self_status?.let {
            if (it == "3") {
                // INVISIBLE, not GONE, so the title bar keeps its layout while the action is
                // hidden.
                binding.titleBar.rightView.visibility = View.INVISIBLE
            }
        }
        // Redraws the dynamic at the top once the presenter has filled dynamicList.
        adapter.notifyDataSetChanged()
    }

    /**
     * Created as a property initializer, so it already exists when the activity object is built;
     * the row-binding lambda only touches presenter and activity when a row is bound.
     */
    val commentAdapter =
        SimpDataBindingAdapter<CommentBean, LyCoachVideoCommentBinding>(R.layout.ly_coach_video_comment) { binding, data, index, adapter ->

            binding.tvZz.text = data.author
            // The author label text is set first and then hidden when null or empty.
            if (data.author.isNullOrEmpty()) {
                binding.tvZz.gone()
            } else {
                binding.tvZz.show()
            }
            binding.imgPhoto.load(data.touxiang)
            binding.tvName.text = data.realname
            if (data.huati_data != null) {
                val huatiData = data.huati_data
                // The topic name is appended after the comment text. For example, "Nice" plus
                // "#Run" gives "Nice#Run", and the click span runs from 4 to 8, so only the topic
                // part is a link.
                val txt = data.comment_content + huatiData?.huati_name
                val spannableString = SpannableStringBuilder(txt)
                val clickSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        FocusLink.handleAction(
                            activity,
                            huatiData?.action ?: "",
                            huatiData?.action_id ?: "",
                            huatiData?.action_text ?: ""
                        )
                    }
                    //UI展示层面的代码设置，是在updateDrawState里面实现的,具体内容如下
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#073190") //这里的color表示Text的颜色
                        ds.isUnderlineText = false//isUnderlineText设置下划线，true有下划线，false没有下划线
                    }
                }
                spannableString.setSpan(
                    clickSpan,
                    data.comment_content?.length ?: 0,
                    txt.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvContent.text = spannableString
                // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            } else {
                binding.tvContent.text = data.comment_content
            }
            binding.tvTime.text = data.addtime
            binding.imgPhoto.setOnClickListener {
                activity.actionLink(data.action, data.action_id, "")
            }
            // The replies block is shown only when reply_data is non-null and non-empty; both
            // other cases hide it.
            data.reply_data?.let {
                if (it.isNotEmpty()) {
                    binding.rvCommentsRoot.show()
                } else {
                    binding.rvCommentsRoot.gone()
                }
            } ?: let {
                binding.rvCommentsRoot.gone()
            }

            data.reply_data?.let { comments ->
                binding.rvComments.removeAllViews()

                // Rows are recycled, so both reply containers are cleared before re-adding;
                // without this, replies from an earlier bind would pile up.
                binding.rvTopComments.removeAllViews()

                // The first three replies are always visible, the rest are collapsible
                comments.forEachIndexed { index2, comment ->
                    if(index2>2){
                        setCommentToDynamic(  comment, binding.rvComments,index,index2)
                    }else{
                        setCommentToDynamic(  comment, binding.rvTopComments,index,index2)
                    }

                }
                binding.tvMore.setOnClickListener {
                    // The expanded state is stored on the CommentBean, so a later rebind of this
                    // row restores it.
                    data.isCommentExpand=true
                    binding.tvHideMore.show()
                    binding.tvMore.gone()
                    binding.rvComments.show()
                }
                binding.tvHideMore.setOnClickListener {
                    data.isCommentExpand=false
                    binding.tvMore.show()
                    binding.tvHideMore.gone()
                    binding.rvComments.gone()
                }
                // Toggles appear only above three replies; with exactly three, all replies are in
                // rvTopComments and both toggles stay hidden.
                if(comments.size>3){
                    if(data.isCommentExpand){
                        binding.tvHideMore.show()
                        binding.tvMore.gone()
                        binding.rvComments.show()
                    }else{
                        binding.tvHideMore.gone()
                        binding.tvMore.show()
                        binding.rvComments.gone()
                    }
                }else{
                    binding.tvMore.gone()
                    binding.tvHideMore.gone()
                }
            }
        }.setClickLin { view,
                        data,
                        index,adpter ->

            if(data.isTop)return@setClickLin
            // Comments flagged "Y" open the delete dialog; any other value opens a reply dialog
            // aimed at this comment's action_id and likes_id.
            if (data.is_del_status == "Y") {
                runIfLoggedIn(activity) {
                    CoachCommentDeleteDialog().configure(createDynamicData(),data.likes_id,{
                        // Removes by the adapter position captured at tap time and then redraws
                        // the whole list.
                        presenter.comments.removeAt(index)
                        adpter.notifyDataSetChanged()
                    }).show(supportFragmentManager, "")

                }
            } else {

                runIfLoggedIn(activity) {
                    val commentAddDialog = CoachCommentAddDialog().configure(
                        createDynamicData(),
                        data.action_id
                    ) { it: CommentBean? ->
                        val commentData = presenter.comments.getOrNull(index)
                        commentData?.let { comment ->
                            if (comment.reply_data == null) {
                                // A comment with no replies yet gets an empty list, so the first
                                // reply can be inserted.
                                comment.reply_data = arrayListOf()
                            }
                            if(it!=null){
                                comment.reply_data?.add(0,it)
                            }
                        }
                        // Only the tapped row is rebound, even when the dialog returns null.
                        adpter.notifyItemChanged(index)
                    }
                    commentAddDialog.setRelyLikesId(data.likes_id)
                    commentAddDialog.show(supportFragmentManager, "")
                }
            }
        }


    /**
     * 向指定的 LinearLayout 容器添加回复文本视图
     *
     * @param it 回复数据对象，包含用户信息和评论内容
     * @param root 用于添加评论视图的目标 LinearLayout
     * @param index 根评论在评论列表中的位置
     * @param commentIndex 该回复在根评论回复列表中的位置
     */
    fun setCommentToDynamic(it:CommentBean,root: LinearLayout, index:Int,commentIndex:Int) {
        // The root comment at index, looked up once; replies to a reply are sent with the root's
        // action_id and likes_id rather than the tapped reply's.
        val dongtai=presenter.comments.getOrNull(index)

        val commentTextView = AppCompatTextView(activity)


        commentTextView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        commentTextView.setPadding(0, 0, 0, dpToPx(activity, 10))
        commentTextView.textSize = 13f
        // Without an author the text is "realname content"; with one, two spaces sit on each side
        // of the author.
        var txt =
            "${it.realname} ${it.comment_content}"
        if (!it.author.isNullOrEmpty()) {
            txt =
                "${it.realname}  ${it.author}  ${it.comment_content}"
        }
        // A null realname gives 0, which makes the name span empty.
        val nameEndIndex = it.realname?.length ?: 0
        val spannableString = SpannableStringBuilder(txt)


        var commentSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                FocusLink.handleAction(
                    activity,
                    it.action,
                    it.action_id,
                    it.action_text
                )
            }
            //UI展示层面的代码设置，是在updateDrawState里面实现的,具体内容如下
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#565C98") //这里的color表示Text的颜色
                ds.isUnderlineText =
                    false//isUnderlineText设置下划线，true有下划线，false没有下划线
            }
        }
        // Only the name range is clickable, and it runs the reply's own action through FocusLink.
        spannableString.setSpan(
            commentSpan,
            0,
            nameEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (!it.author.isNullOrEmpty()) {
            val isMeBg = Color.parseColor("#565C98")?.let {
                RoundedBackgroundSpan(
                    it,
                    Color.WHITE, dpToPx(activity, 3).toFloat(), dpToPx(activity, 10)
                )
            }
            // The badge covers a fixed four characters starting at the second space. With realname
            // "Li" and author "AB", the text is "Li  AB  hi" and the span covers indices 3 to 7,
            // which is " AB ".
            spannableString.setSpan(
                isMeBg,
                nameEndIndex + 1,
                nameEndIndex + 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        commentTextView.text = spannableString
        commentTextView.movementMethod = LinkMovementMethod.getInstance()
        root.addView(commentTextView)

        commentTextView.setOnClickListener { _ ->
            if (it.is_del_status == "Y") {
                runIfLoggedIn(activity) {
                    CoachCommentDeleteDialog().configure(createDynamicData(), it.likes_id) {
                        // Removes the reply by its position within the root comment's reply_data,
                        // then redraws every row.
                        presenter.comments.getOrNull(index)?.reply_data?.removeAt(commentIndex)
                        commentAdapter.notifyDataSetChanged()
                    }.show(supportFragmentManager, "")
                }
            } else {
                runIfLoggedIn(activity) {
                    val commentAddDialog = CoachCommentAddDialog().configure(
                        createDynamicData(),
                        dongtai?.action_id ?: ""
                    ) { it: CommentBean? ->
                        if(it!=null){
                            // The new reply is added at the front of the root comment's reply
                            // list; if reply_data is null, nothing is added.
                            presenter.comments[index].reply_data?.add(0,it)
                        }
                        commentAdapter.notifyItemChanged(index)
                    }
                    commentAddDialog.setRelyLikesId(dongtai?.likes_id?:"")
                    commentAddDialog.show(supportFragmentManager, "")
                }
            }
        }
    }

    /**
     * Builds a minimal DynamicData whose nested DynamicDataX carries only presenter.dynamicId in
     * its third position, with every other field null; the comment dialogs receive this instead of
     * the loaded dynamic.
     */
    fun createDynamicData(): DynamicData {
        return DynamicData(dynamic_data = DynamicDataX(null, null, presenter.dynamicId, null, null, null, null, null, null, null, null, null))
    }
}
