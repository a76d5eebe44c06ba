/*
 * Shows a titled, paged two-column grid of items that NewFindXsthPresenter loads and holds.
 * initViews sets up the title bar, the grid and the adapter, then gives that adapter back to the
 * presenter. The presenter clears or appends to its list and sends the item-range notifications
 * itself. It then calls refreshPage to update the title and the empty-state image. Tapping an item
 * passes its action fields to actionLink, and the title bar's right icon opens a share dialog with
 * the presenter's latest share data.
 */
package com.lornenex.sporteducation.pager

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.ui.activity.dpToPxFloat
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityOneListBinding
import com.lornenex.sporteducation.databinding.LyNewfindXsthGoodlistItemBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.pager.NewFindPageAdapter.XsthDataBean
import com.lornenex.sporteducation.utils.ShareUtils
import com.noober.background.drawable.DrawableCreator

class NewFindXsth : BaseDataBindActivity<ActivityOneListBinding, NewFindXsthView, NewFindXsthPresenter>(),
    NewFindXsthView {
    /**
     * The presenter calls this after each successful non-null load. The title falls back to the
     * fixed text whenever the response carried none.
     */
    override fun refreshPage() {
        binding.titlebar.setTitle(presenter.title?:"限时特惠")

        // The empty-state image reflects the whole accumulated list, not just the page that was
        // last fetched.
        if (presenter.list.isEmpty()) {
            binding.imgNullData.show()
        }else{
            binding.imgNullData.gone()
        }
    }

    override fun createPresenter() {
        presenter = NewFindXsthPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_one_list
    }

    override fun initViews() {
        binding.titlebar.show()
        binding.titlebar.setRightIcon(R.drawable.icon_share_black)
        // binding.sl receives, through setLin, the presenter's reload lambda (page reset to 1) and
        // its next lambda (page incremented).
        binding.sl.setLin(presenter.reLoad,presenter.next)
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        // With GAP_HANDLING_NONE the staggered layout does not shift items between columns to
        // close gaps.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        // 取消局部刷新动画效果
        (binding.rvlist.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        (binding.rvlist.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // A zero change duration plus disabled change animations keep range-changed notifications
        // from animating cells.
        binding.rvlist.itemAnimator?.changeDuration = 0
        binding.rvlist.setPadding(dpToPx(6), 0, dpToPx(6), 0)
        binding.rvlist.layoutManager = layoutManager
        binding.rvlist.adapter = adapter
        adapter.setNewData(presenter.list)
        // The presenter's notify calls are null-safe, so list changes made before this assignment
        // reach no adapter.
        presenter.adapter = adapter
    }


    private val adapter: BaseBindingRecyclerViewAdapter<XsthDataBean, LyNewfindXsthGoodlistItemBinding> = SimpDataBindingAdapter<XsthDataBean, LyNewfindXsthGoodlistItemBinding>(
        R.layout.ly_newfind_xsth_goodlist_item, { mBinding, item, position, adapter ->
            mBinding.img.load(item.activity_pic)
            mBinding.tvTitle.text = item.activity_name ?: ""
            // Tag and price start hidden on every bind so a recycled holder never keeps the
            // previous item's tag or price. They reappear only when tag_data exists, and the price
            // also needs a non-empty value.
            mBinding.tag.gone()
            mBinding.tvMoney.gone()
            item.tag_data?.let {
                // A rounded background is built on each bind from background_color, with a fixed
                // colour when that field is null.
                val drawable: Drawable = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor(it.background_color ?: "#FAE6E6"))
                    .setCornersRadius(dpToPxFloat(8.75))
                    .build();
                mBinding.tag.show()
                mBinding.tag.text = it.name
                mBinding.tag.background = drawable
                mBinding.tag.setTextColor(Color.parseColor(it.name_color ?: "#CE0D0D"))

                if (!it.price.isNullOrEmpty()) {
                    val price: String = it.price!!
                    // If either currency sign appears anywhere in the price, characters 0 to 1 are
                    // styled with the factor. For example, with "¥99" the "¥" is styled.
                    if (price.indexOf("¥") != -1 || price.indexOf("￥") != -1) {
                        mBinding.tvMoney.text = SpannableStringUtils.setTextIndexSize(price, 0, 1, 0.61904764f)
                    } else {
                        mBinding.tvMoney.text = price
                    }
                    mBinding.tvMoney.show()

                }
            }

        }).setClickLin { v, item ->
        this.actionLink(item.action,
            item.action_id,
            item.action_text
        )
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // shareData stays null until the first successful load sets it.
        ShareUtils.showShareDialog(this, presenter.shareData)
    }

}
