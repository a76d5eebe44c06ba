/*
 * Shows a two-column grid of dynamic posts held in CoachDynamicVideoFragmentPresenter.dynamicList,
 * with an empty-state image toggled by list size. The host calls the setters before initViews,
 * which copies their values into the presenter once. After that, a JgNewSpaceActivity or
 * CoachSpaceNewActivity host overrides presenter.toUid with its own uid. Loading is split by
 * SPUtils.isUid(presenter.toUid): when it is false, initViews loads page 1 once; when it is true,
 * onResume reloads page 1 on every resume. Scrolling to the end asks for the next page, and taps
 * on posts or avatars are routed through FocusLink.handleAction.
 */
package com.lornenex.module.coach.ui.fragment

import androidx.recyclerview.widget.GridLayoutManager

import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.module.coach.jigou.activity.JgNewSpaceActivity
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.ui.listener.setLoadMoreListener
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityOneListBinding
import com.lornenex.sporteducation.databinding.LyVideoDynamicBinding
import com.lornenex.sporteducation.focuslink.FocusLink

class CoachDynamicVideoFragment :
    BaseDataBindFragment<ActivityOneListBinding, CoachDynamicVideoFragmentView, CoachDynamicVideoFragmentPresenter>()
    , CoachDynamicVideoFragmentView {

    /**
     * These fields only take effect if they are set before initViews runs, because that is the
     * only place they are copied into the presenter or read for layout.
     */
    private var toUid: String = ""
    private var source: String = "11"
    private var eventId: String = ""
    private var category: String = ""
    private var hasBottomBar: Boolean = false
    private var againstId: String = ""

    /**
     * Called back by the presenter after data changes. It refreshes the grid and shows the empty
     * image only when the presenter's list has no items.
     */
    override fun showDynamicList() {
        adapter.notifyDataSetChanged()
        val dataMode = binding.imgNullData
        if (presenter.dynamicList.isEmpty()) {
            dataMode.show()
        } else {
            dataMode.gone()
        }
    }

    override fun createPresenter() {
        presenter = CoachDynamicVideoFragmentPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_one_list
    }

    override fun initViews() {
        super.initViews()
        // Inside apply the bare names resolve to the presenter's own properties, so the this@
        // qualifier is needed to read this fragment's values.
        presenter.apply {
            toUid = this@CoachDynamicVideoFragment.toUid
            source = this@CoachDynamicVideoFragment.source
            huatiId = category
        }
        presenter.event_id = eventId
        presenter.against_id = againstId
        // Gives 8dp on the left, top and right and none at the bottom.
        val padding = activity.dpToPx(8)
        binding.layoutContent.setPadding(padding, padding, padding, 0)
        val dataMode = binding.imgNullData
        // The empty image stays visible until the first showDynamicList call decides otherwise.
        dataMode.show()
        // The refresh layout's own load-more is switched off, and paging is driven by the
        // RecyclerView listener set below.
        binding.sl.setEnableLoadmore(false)
        binding.sl.setFooterMaxDragRate(0f)
        binding.sl.setEnableOverScrollDrag(true)

        binding.rvlist.layoutManager = GridLayoutManager(activity, 2)
        binding.rvlist.adapter = adapter
        adapter.setNewData(presenter.dynamicList)

        if (hasBottomBar) {
            // setPadding replaces all four sides, so with a bottom bar the 8dp sides and top
            // become 0 and only the 45dp bottom remains.
            binding.layoutContent.setPadding(0, 0, 0, requireActivity().dpToPx(45))
        }
        // For these two host types, the host's uid replaces whatever setToUid supplied, but only
        // inside the presenter; the fragment's own toUid field is unchanged.
        val activity = requireActivity()
        if (activity is JgNewSpaceActivity) {
            presenter.toUid = activity.toUid
        }
        if (activity is CoachSpaceNewActivity) {
            presenter.toUid = activity.targetUid
        }
        // When isUid is true, this initial load is skipped because onResume performs it instead.
        if (!SPUtils.isUid(presenter.toUid)) {
            presenter.page = 1
            presenter.getData()
        }
        // The page is incremented before the checks. Starting from page 1, a scroll makes it 2, so
        // the second branch fetches page 2. The first branch can only match when the page was 0
        // before the scroll.
        binding.rvlist.setLoadMoreListener {
            presenter.page = presenter.page + 1
            if (!SPUtils.isUid(presenter.toUid) && presenter.page == 1) { //他人空间
                presenter.getData()
            } else if (presenter.page > 1) {
                presenter.getData()
            }
        }
    }

    /**
     * Built when the fragment is constructed and bound to the presenter's list in initViews. Each
     * nested block only updates its views when that part of the item is non-null.
     */
    private val adapter = SimpDataBindingAdapter<DynamicData, LyVideoDynamicBinding>(R.layout.ly_video_dynamic,
        { binding, item, _, _ ->
            binding.tvContent.text = item.content_data?.dongtai_content ?: ""
            item.dynamic_data?.let {
                binding.tvHuati.text = it.huati_name
                binding.tvHuati.apply {
                    // The topic label is hidden whenever the topic name is null or empty.
                    if (it.huati_name.isNullOrEmpty())
                        gone()
                    else
                        show()
                }
                binding.tvCommentNum.text = it.comment_data_num
                binding.tvLikeNum.text = it.likes_num
            }

            item.user_data?.let { user ->
                binding.imgTouxiang.load(user.touxiang)
                binding.tvName.text = user.realname
                // An avatar tap opens the action that the post author's user data specifies.
                binding.imgTouxiang.setOnClickListener {
                    FocusLink.handleAction(
                        activity,
                        user.action,
                        user.action_id,
                        user.action_text
                    );
                }
            }

            item.content_data?.let {
                // The first photo serves as the cover. Video posts use cloud_video_pic for it, and
                // other posts use pic_value.
                it.photo_data?.firstOrNull()?.let {
                    if (it.is_video == "1") {
                        binding.imgTop.load(it.cloud_video_pic)
                    } else {
                        binding.imgTop.load(it.pic_value)
                    }
                }
            }
        }).setClickLin { view, item, position, it ->
        val isVideo = item.content_data?.photo_data?.firstOrNull()?.is_video
        // Video posts prefer the content's own action. Without one, they open "NewVideo" for the
        // dongtai_id with text built from the fragment's toUid; for example, a toUid of "42" gives
        // "to_uid,42,11". Non-video posts use the dynamic_data action.
        if (isVideo == "1") {
            if (!item.content_data?.action.isNullOrEmpty()) {
                FocusLink.handleAction(
                    context,
                    item.content_data?.action ?: "",
                    item.content_data?.action_id ?: "",
                    item.content_data?.action_text ?: ""
                )
            } else {
                FocusLink.handleAction(
                    requireContext(),
                    "NewVideo",
                    item.dynamic_data?.dongtai_id ?: "",
                    "to_uid,${getToUid2()},11"
                );
            }
        } else {
            FocusLink.handleAction(
                requireContext(),
                item.dynamic_data?.action,
                item.dynamic_data?.action_id,
                item.dynamic_data?.action_text
            );
        }
    }

    fun setToUid(toUid: String) {
        this.toUid = toUid
    }

    fun setSource(source: String) {
        this.source = source
    }

    fun setEventId(eventId: String) {
        this.eventId = eventId
    }

    fun setCategory(category: String) {
        this.category = category
    }

    fun setHasBottomBar(hasBottomBar: Boolean) {
        this.hasBottomBar = hasBottomBar
    }

    /**
     * Returns the fragment's field, not presenter.toUid, so a uid overridden by the host activity
     * is not reflected here.
     */
    fun getToUid2(): String {
        return toUid
    }

    fun setAgainstId(id: String) {
        this.againstId = id
    }

    /**
     * Applies the same host uid override as initViews, so the isUid check below sees the host's
     * uid before deciding whether to reload page 1.
     */
    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        if (activity is JgNewSpaceActivity) {
            presenter.toUid = activity.toUid
        }
        if (activity is CoachSpaceNewActivity) {
            presenter.toUid = activity.targetUid
        }
        if (SPUtils.isUid(presenter.toUid)) {
            presenter.page = 1
            presenter.getData()
        }
    }


}
