/*
 * Shows a horizontal, non-looping banner pager with a page indicator and a delete icon, filled
 * from the entity's ad_top_data. onRootViewCreate finds the views, sets up the pager and attaches
 * the adapter, so it must run before onBindViewHolder touches the pager. The adapter reads the
 * same adBeans list that onBindViewHolder refills. A tap on the delete icon sets a flag on the
 * activity-scoped QuestionDetailModel.
 */
package com.lornenex.sporteducation.consultation.question_detail.common_area.holders

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationBottomBannerBean
import com.lornenex.sporteducation.consultation.question_detail.QuestionDetailModel
import com.tmall.ultraviewpager.UltraViewPager
import com.ixvalor.multi_platform_net_course.net_course_list.adapter.CourseFragmentPagerAdapter
import com.zy.libs.recycler_view.AbsViewHolder

class CommonQuestionDetailBottomHolder : AbsViewHolder<View, SelfConsulationBottomBannerBean>() {
    /**
     * Resolved on first use, which only happens in onClickView. The cast throws if the host
     * activity is not a FragmentActivity.
     */
    private val viewModel: QuestionDetailModel by lazy {
        ViewModelProviders.of(activity as FragmentActivity).get(QuestionDetailModel::class.java)
    }


    private lateinit var viewPager : UltraViewPager
    private lateinit var ivDelete : ImageView

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * keeps the same list reference.
     */
    private val adBeans = ArrayList<AdBean>()
    /**
     * Built lazily, and first created by setAdapter in onRootViewCreate.
     */
    private val adapter by lazy {
        CourseFragmentPagerAdapter(adBeans)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: SelfConsulationBottomBannerBean,
        position: Int,
        other: MutableMap<String, Any?>?
    ) {
        // An empty ad_top_data list still yields one page, holding a default AdBean, so the pager
        // never ends up with zero items.
        if (ListUtils.isListEmpty(entity.ad_top_data)) {
            adBeans.clear()
            adBeans.add(AdBean())

            // Needed after each change to adBeans, so the pager redraws its pages from the
            // refilled list.
            viewPager.refresh()


        } else {
            adBeans.clear()
            adBeans.addAll(entity.ad_top_data!!)

            viewPager.refresh()

        }

    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: SelfConsulationBottomBannerBean,
        position: Int,
        other: MutableMap<String, Any?>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // The match is by view identity with the ivDelete reference stored in onRootViewCreate.
        when (clickView) {
            ivDelete -> {
                // Only sets the flag to true here. This holder never resets it.
                viewModel.clearBottomAdData.value = true
            }
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_self_consulation_bottom_banner_holder
    }

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any?>?) {
        ivDelete = findViewAndBindClick(R.id.iv_delete)
        viewPager = rootView.findViewById(R.id.view_pager)

        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)

        viewPager.setAdapter(adapter)

        // Converts dp to pixels for the current density. For example, at density 2.0 the three
        // values are 8, 20 and 30 px. toInt() cuts off any fraction.
        val margin: Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, viewPager.resources.displayMetrics).toInt()
        val bottomMargin : Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, viewPager.resources.displayMetrics).toInt()
        val rightMargin : Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, viewPager.resources.displayMetrics).toInt()

        // Indicator dots use the 4dp value as both radius and spacing. They sit at the bottom-end
        // corner, offset 15dp from the end and 10dp from the bottom.
        val indicator = viewPager.initIndicator()
        indicator.setOrientation(UltraViewPager.Orientation.HORIZONTAL)
            .setFocusColor(Color.GREEN)
            .setNormalColor(Color.WHITE)
            .setRadius(margin)
            .setIndicatorPadding(margin)
            .setMargin(0, 0, rightMargin, bottomMargin)
            .setGravity(Gravity.BOTTOM or Gravity.END)
            .build()

        viewPager.setInfiniteLoop(false)

        viewPager.setRatio(6.818182f)
    }

}
