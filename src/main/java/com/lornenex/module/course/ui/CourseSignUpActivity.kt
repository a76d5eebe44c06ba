/*
 * Shows who has signed up for the product named by the product_id extra, with a header for the
 * product's picture, title and sales volume. Startup sends one request for that product and then
 * builds the list, its divider and the header. The presenter answers through showSignUpResult,
 * which appends entries to signUpList, fills the header and redraws. Tapping an entry or the
 * header picture hands that item's action, action_id and action_text to FocusLink.
 */
package com.lornenex.module.course.ui

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.module.course.adapter.CourseSignUpListAdapter
import com.lornenex.module.course.model.BaomingData
import com.lornenex.module.course.model.CourseSignUpRsp
import com.lornenex.module.course.presenter.CourseSignUpNamePresenter
import com.lornenex.module.course.view.CommentSignUpView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import kotlinx.android.synthetic.main.activity_couse_sign_up.*

class CourseSignUpActivity : RootActivity<CommentSignUpView, CourseSignUpNamePresenter>(),
  CommentSignUpView {

  private var adapter: CourseSignUpListAdapter? = null
  private var signUpList: MutableList<BaomingData> = arrayListOf()
  private lateinit var productImage: RoundImageView
  private lateinit var productTitleView: TextView
  private lateinit var salesVolumeView: TextView

  private fun initRequest(isRefreshRequest: Boolean) {
    // A missing extra sends an empty product_id rather than failing.
    val productId = intent.getStringExtra("product_id") ?: ""
    presenter.signUp(
      linkedMapOf<String, String>().apply {
        put("uid", SPUtils.getString2("uid", ""))
        put("product_id", productId)
      },
      isRefreshRequest
    )
  }

  private fun initView() {
    initGoBack()

    srl_sign_up_lists.apply {
      // The request carries no page number, so load-more is switched off and the whole list comes
      // in one response.
      setEnableAutoLoadmore(false)
      setEnableLoadmore(false)
    }

    adapter = CourseSignUpListAdapter(R.layout.item_course_sign_up, signUpList)
    rv_sign_up_lists.adapter = adapter
    rv_sign_up_lists.layoutManager = GridLayoutManager(activity, 1)
    rv_sign_up_lists.addItemDecoration(
      DividerItemDecoration(
        this,
        DividerItemDecoration.VERTICAL,
      ).apply {
        // The custom divider is applied only when the drawable resolves; otherwise the decoration
        // keeps its default.
        ContextCompat.getDrawable(this@CourseSignUpActivity, R.drawable.item_bg_divider)
          ?.let(this::setDrawable)
      }
    )

    // The header is inflated without a parent, and its three views are kept in fields for
    // showSignUpResult to fill.
    val headerView = layoutInflater.inflate(R.layout.header_sign_up_course, null)
    headerView.run {
      productImage = findViewById(R.id.iv_course_sign_up_pic)
      productTitleView = findViewById(R.id.tv_course_sign_up_name)
      salesVolumeView = findViewById(R.id.tv_course_sign_up_bay_num)
    }

    adapter?.run {
      addHeaderView(headerView)
      setOnItemClickListener { _, _, position ->
        FocusLink.handleAction(
          this@CourseSignUpActivity,
          signUpList[position].action,
          signUpList[position].action_id,
          signUpList[position].action_text
        )
      }
    }
  }

  override fun showSignUpResult(rsp: CourseSignUpRsp) {
    title = rsp.title
    // A null baoming_data leaves the list unchanged; entries are only appended, as nothing here
    // clears signUpList.
    rsp.baoming_data?.run(signUpList::addAll)

    // When product_data is null the header keeps its inflated content and the picture gets no
    // click action.
    rsp.product_data?.run {
      GlideUtils.loadImage(this@CourseSignUpActivity, product_pic_1, productImage)
      productTitleView.text = product_title
      salesVolumeView.text = sales_volume
      productImage.setOnClickListener {
        FocusLink.handleAction(
          this@CourseSignUpActivity, action, action_id, action_text
        )
      }
    }

    adapter?.notifyDataSetChanged()
  }

  // Submit loading callbacks have no visible effect on this screen.
  override fun showSubmitLoading() {}
  override fun hideSubmitLoading() {}

  override fun createPresenter() {
    presenter = CourseSignUpNamePresenter()
  }

  override fun getLayoutResId(): Int {
    return R.layout.activity_couse_sign_up
  }

  override fun initViews() {
    defaultImmersionBar()
    initRequest(true)
    initView()
  }

  companion object

}
