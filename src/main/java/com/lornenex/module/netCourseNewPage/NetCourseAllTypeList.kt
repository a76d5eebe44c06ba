/*
 * Fragment that shows one course category's paged list inside NewNetCourseAllTypeActivity's pager.
 * It owns a presenter whose courseParentType comes from `type`. The presenter's page counter
 * decides the flow: reLoad resets it to 1 and loadNextPage increments it before each fetch. When
 * setList gets the rows, it reads that same counter to choose between replacing and appending. Row
 * binding lives in the companion's bindItem and depends only on its arguments. After every list
 * update the fragment asks the host activity to re-measure its pager.
 */
package com.lornenex.module.netCourseNewPage

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ItemHigherEduCourseListAllNewBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.noober.background.drawable.DrawableCreator
import kotlinx.android.synthetic.main.layout_singlist.*

class NetCourseAllTypeList : BaseLazyFragment<NewNetCourseAllTypeView, NewNetCourseAllTypePresenter>(),
    NewNetCourseAllTypeView {

    // Copied into the presenter only when createPresenter runs, so it must be assigned before
    // that; later changes do not reach the presenter.
    var type: String = ""

    private var firstLoad = true

    // The page is bumped before the fetch so that setList sees a page above 1 and appends rather
    // than replaces.
    fun loadNextPage() {
        presenter.page++
        presenter.getTopData()
    }

    override fun createPresenter() {
        presenter = NewNetCourseAllTypePresenter().apply {
            courseParentType = type
        }

    }

    override fun getLayoutResId(): Int = R.layout.layout_singlist

    // Each row is bound through the companion's bindItem, with the fragment's activity as the
    // Context for image loading and actions.
    private val adapter = SimpDataBindingAdapter<CourseData, ItemHigherEduCourseListAllNewBinding>(
        R.layout.item_higher_edu_course_list_all_new
    ) { binding, data, _, _ ->
        bindItem(binding,data, activity)
    }

    companion object {
        /**
         * Hands the row's action, action_id and action_text to FocusLink, which decides what to
         * open; the view argument is not read.
         */
        private fun openAction(activity: Context, data: CourseData, view: View) {
            FocusLink.handleAction(
                activity,
                data.action,
                data.action_id,
                data.action_text
            )
        }

        /**
         * Each optional view is first reset (cleared or gone) and only then shown for non-empty
         * data, because recycled rows would otherwise keep the previous item's author, second
         * price or level tag.
         */
        fun bindItem(
            binding: ItemHigherEduCourseListAllNewBinding,
            data: CourseData,
            activity: Context
        ) {
            val llItemClick = binding.llItemClick
            val ivCourseIcon = binding.ivCourseIcon
            val tvCourseAutherName = binding.tvCourseAutherName
            val tvCourseName = binding.tvCourseName
            val tvCourseDescribe = binding.tvCourseDescribe
            val tvLevel = binding.tvLevel
            val tvRealPrice = binding.tvRealPrice
            val tvRealPrice2 = binding.tvRealPrice2
            val xbanner = binding.xbanner

            // This layout always uses the click container and never the banner.
            llItemClick.show()
            xbanner.gone()

            binding.layoutContent.setOnClickListener {
                openAction(activity, data, it)

            }
            GlideUtils.loadImage(activity, data.course_pic ?: "", ivCourseIcon)

            tvCourseName.text = data.course_name ?: ""

            tvCourseAutherName.text = data.course_writer ?: ""
            // Null and empty authors are both hidden, so no blank line is left in the row.
            if (data.course_writer.isNullOrEmpty()) {
                tvCourseAutherName.gone()
            } else {
                tvCourseAutherName.show()
            }
            // Cleared first so a null course_price does not show the previous row's price.
            tvRealPrice.text = ""
            data.course_price?.apply {
                // Only the literal compared here is shown unstyled; any other value has just its
                // first character (indices 0..1) drawn at 0.6875 of the normal size.
                if (this == "免费") {
                    tvRealPrice.text = this
                } else {
                    // Shrinks the leading currency sign
                    tvRealPrice.text = SpannableStringUtils.setTextIndexSize(
                        this,
                        0,
                        1,
                        0.6875f
                    )
                }
            }
            // The view count is what fills the description field.
            tvCourseDescribe.text = data.view_num ?: ""

            // The second price stays hidden unless the value is non-empty; its first character is
            // scaled to 0.6923077 of the normal size.
            tvRealPrice2.gone()
            data.price?.apply {
                if (isNotEmpty()){
                    tvRealPrice2.show()

                    if (this == "免费"){
                        tvRealPrice2.text = this
                    }else{

                        tvRealPrice2.text = SpannableStringUtils.setTextIndexSize(
                            this,
                            0,
                            1,
                            0.6923077f
                        )
                    }

                }
            }
            // The level tag shows vip_pic as text and appears only when that value is non-empty.
            tvLevel.gone()
            data.vip_pic?.apply {
                if (isNotEmpty()) {
                    tvLevel.show()
                    tvLevel.text = this
                }
            }

            data.color?.apply {
                if (isNotEmpty()) {
                    // The value must be in a format Color.parseColor accepts, such as "#RRGGBB";
                    // any other value throws while the row is bound.
                    val color = Color.parseColor(this)
                    tvRealPrice2.setTextColor(color)

                    // The same color fills the level tag's background, which has rounded 6dp
                    // corners.
                    tvLevel.setBackground(
                        DrawableCreator.Builder().setSolidColor(color)
                            .setCornersRadius(activity.dpToPx(6).toFloat()).build()
                    )
                }
            }
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        // Setup waits until the page is first visible, so pages that are never shown build no
        // list.
        list_content.layoutManager = LinearLayoutManager(activity)

        list_content.adapter = adapter
        // setPadding takes raw pixels, so these are 10px, unlike the minimum height below, which
        // is converted from dp.
        list_content.setPadding(10, 0, 10, 0)

        list_content.setMinimumHeight(activity.dpToPx(500))

        reLoad()

    }



    // Later visits reload from page 1, so the rows are replaced rather than appended.
    override fun onUserVisible() {
        super.onUserVisible()

        reLoad()
    }

    override fun onCourseListLoaded(rsp: HigherEduCourseListRsp) {
        super.onCourseListLoaded(rsp)
    }

    // Also called by the activity's pull-to-refresh callback; a page of 1 makes setList replace
    // the rows.
    fun reLoad() {
        presenter.page = 1
        presenter.getTopData()
    }

    // The choice between replacing and appending uses presenter.page as it is when the response
    // arrives, not as it was when the request was sent.
    override fun setList(list: MutableList<CourseData>?) {
        super.setList(list)

        if (presenter.page == 1) {
            // An empty first page shows the placeholder and stops, but still re-measures the
            // pager; an empty later page hides the placeholder and appends nothing.
            if (list.isNullOrEmpty()) {
                imgNodada.show()
                (activity as NewNetCourseAllTypeActivity).requestPagerLayout()
                return
            }
        }

        imgNodada.gone()

        list?.apply {
            if (presenter.page == 1) {
                // toMutableList hands the adapter its own copy rather than the list it was given.
                adapter.setNewData(this.toMutableList())
            } else {
                adapter.addAll(this.toMutableList())
            }
        }

        (activity as NewNetCourseAllTypeActivity).requestPagerLayout()
    }
}
