/*
 * Runs a score lookup screen with two paged lists: score results, and an institution (jigou)
 * chooser that filters them. Scores can also be filtered by a ceping type and a project. initViews
 * wires the clicks, refresh layouts, adapters and project popup, then asks the presenter for page
 * 1 of both lists. The presenter answers through showSearchResult, showJiGouList, showMessage and
 * showErrorMessage. The filters live in mCepingKeyId, mSelectedProjectPos and mSelectedJiGouIndex,
 * which loadScores reads on every request; the chooser's visibility goes through the
 * activity-scoped statusLiveData, and free-text search opens a separate result screen instead.
 */
package com.lornenex.sporteducation.signup_medo.score_search_fragment

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.higher_education.HigherEduTypeItemClickCallback
import com.lornenex.sporteducation.signup.widget.SignPopupWindow
import com.lornenex.sporteducation.signup_medo.score_search_fragment.holders.ScoreSearchChooseJiGouItemHolder
import com.lornenex.sporteducation.signup_medo.score_search_fragment.holders.ScoreSearchItemHolder
import com.lornenex.sporteducation.signup_medo.score_search_result_activity.startScoreSearchResult
import com.lornenex.sporteducation.signup_medo.signup_main_activity.GetSignupRankProjectBean
import com.lornenex.sporteducation.signup_medo.signup_main_activity.GetSignupRankProjectCallback
import com.lornenex.sporteducation.signup_medo.signup_main_activity.SignUpMainModel
import com.lornenex.sporteducation.signup_medo.signup_main_activity.SignupMainGetTitleCallback
import com.lornenex.sporteducation.signup_release.exam_release.CepingTypeData
import com.jalrinix.medo.ui.level.add_subject_level.ItemDataBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import com.zy.libs.recycler_view.RecyclerViewAdapter

/**
 * As GetSignupRankProjectCallback it receives the ceping types and project items in
 * onRankProjectLoaded; until that arrives, the ceping picker and the project popup only show a "no
 * data" toast.
 */
class ScoreSearchFragment : RootFragment<ScoreSearchView, ScoreSearchPresenter>(),
        ScoreSearchView,
        GetSignupRankProjectCallback,
        View.OnClickListener,
        HigherEduTypeItemClickCallback {

	/**
	 * Scoped to the activity so the chooser visibility is shared with the host; first access needs
	 * the fragment attached, or requireActivity() throws.
	 */
	private val mainModel by lazy { ViewModelProviders.of(requireActivity()).get(SignUpMainModel::class.java) }
	/**
	 * Shared by reference with mScoreAdapter and changed in place before notifyDataSetChanged, so
	 * it must not be reassigned or the adapter would keep showing the old list.
	 */
	private val mScoreItems = ArrayList<ScoreSearchItemBean>()
	private val mJiGouItems = ArrayList<ScoreSearchJiGouItemBean>()
	/**
	 * The same map instance goes to both adapters, so the entry added after they are built is
	 * still visible through them.
	 */
	private val mExtras = mutableMapOf<String, Any>()
	private val mCepingTypes = ArrayList<CepingTypeData>()
	private val mProjectItems = ArrayList<ItemDataBean>()
	private var mUid: String = ""
	/**
	 * Next page to request: loadScores(true) resets it to 1, and it only advances when a response
	 * brings data. After two non-empty pages it is 3, and an empty page leaves it there.
	 */
	private var mScorePage = 1
	private var mJiGouPage = 1
	/**
	 * Empty means no ceping filter; it is only set from the picker, and reset does not clear it.
	 */
	private var mCepingKeyId: String = ""
	/**
	 * -1 means no project chosen. Otherwise it indexes mProjectItems, where index 0 is the "全部"
	 * entry that onRankProjectLoaded adds.
	 */
	private var mSelectedProjectPos = -1
	/**
	 * Index into mJiGouItems, or -1 for none; getSelectedJiGouUid turns an out-of-range value into
	 * "".
	 */
	private var mSelectedJiGouIndex = -1
	private var mShareData: ShareBean? = null
	private var mCallback: SignupMainGetTitleCallback? = null
	private var mItemPopup: SignPopupWindow? = null
	private var mPickerView: OptionsPickerView<CepingTypeData>? = null
	private lateinit var mJiGouAdapter: RecyclerViewAdapter<ScoreSearchJiGouItemBean>
	private lateinit var mScoreAdapter: RecyclerViewAdapter<ScoreSearchItemBean>

	/**
	 * Every click first hides the keyboard, dismisses the project popup and posts false. The
	 * institution selector branch then posts true; since postValue only dispatches the last value
	 * posted before the main thread runs, that branch ends with the chooser shown and every other
	 * branch hides it.
	 */
	override fun onClick(v: View) {
		hideSoftKeyboard()
		mItemPopup?.dismiss()
		mainModel.statusLiveData.postValue(false)
		when (v.id) {
			R.id.tvCeping -> {
				if (ListUtils.isListEmpty(mCepingTypes)) {
					toast("暂无数据")
					return
				}
				val tvCeping = requireView().findViewById<TextView>(R.id.tvCeping)
				showCepingPicker(mCepingTypes, tvCeping)
			}
			R.id.tv_project_selector -> {
				if (ListUtils.isListEmpty(mProjectItems)) {
					toast(R.string.fragment_signup_no_projects)
					return
				}
				mItemPopup?.showAtBottom(rootView)
				backgroundAlpha(0.5f)
			}
			R.id.tv_jigou_selector -> {
				mainModel.statusLiveData.postValue(true)
			}
			R.id.view_temp_choose_jigou_top -> {
				mainModel.statusLiveData.postValue(false)
			}
			R.id.tv_search_selector -> {
				performSearch()
			}
			// Clears the project, institution and search text but keeps the ceping choice, then
			// reloads scores from page 1.
			R.id.tv_reset_selector -> {
				val tvSelectProject = requireView().findViewById<TextView>(R.id.tv_project_selector)
				tvSelectProject.text = getString(R.string.text_item_screen)
				mItemPopup?.setSelectedIndex(0)
				mSelectedProjectPos = -1
				val tvSelectJigou = requireView().findViewById<TextView>(R.id.tv_jigou_selector)
				tvSelectJigou.text = getString(R.string.text_jigou_screen)
				mSelectedJiGouIndex = -1
				val etContent = requireView().findViewById<EditText>(R.id.et_input_content)
				etContent.setText(null)
				hideSoftKeyboard()
				loadScores(true)
			}
		}
	}

	/**
	 * Ends the institution list's load-more animation, which would otherwise keep spinning, before
	 * showing the text.
	 */
	override fun showMessage(message: String) {
		val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_jigou_list)
		refreshLayout.finishLoadmore()
		toast(message)
	}

	/**
	 * Ceping types are replaced on every call, even with an empty list. Project items are only
	 * rebuilt when item_data has entries, with the "全部"/"all" entry put at index 0, so popup
	 * position 1 is the first server item. The popup is set to 0 while mSelectedProjectPos goes to
	 * -1, and both mean "no project filter".
	 */
	override fun onRankProjectLoaded(data: GetSignupRankProjectBean) {
		mCepingTypes.clear()
		val cepingTypes = data.ceping_type_data
		if (cepingTypes != null) {
			mCepingTypes.addAll(cepingTypes)
		}
		val itemData = data.item_data
		if (!ListUtils.isListEmpty(itemData)) {
			mProjectItems.clear()
			mProjectItems.add(ItemDataBean("全部", "all"))
			itemData?.forEach {
				mProjectItems.add(ItemDataBean(it.item ?: "", it.item_en ?: ""))
			}
			mItemPopup?.setItems(mProjectItems)
			mItemPopup?.setSelectedIndex(0)
			mSelectedProjectPos = -1
		}
	}

	/**
	 * On page 1 the old rows are cleared first, so a refresh replaces the list; later pages
	 * append. Both refresh and load-more are finished because either gesture may have started the
	 * request.
	 */
	override fun showSearchResult(bean: ScoreSearchBean) {
		mShareData = bean.share_data
		val srlScoreList = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_score_list)
		srlScoreList.finishRefresh()
		srlScoreList.finishLoadmore()
		mCallback?.onTitleChanged(1, "成绩查询")
		if (mScorePage == 1) {
			mScoreItems.clear()
		}
		if (!ListUtils.isListEmpty(bean.score_data)) {
			mScoreItems.addAll(bean.score_data!!)
			mScorePage += 1
		}
		mScoreAdapter.notifyDataSetChanged()
	}

	/**
	 * Same paging rule as the score list: page 1 replaces, later pages append, and an empty page
	 * leaves mJiGouPage unchanged.
	 */
	override fun showJiGouList(bean: ScoreSearchJiGouBean) {
		val srlJiGouList = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_jigou_list)
		srlJiGouList.finishLoadmore()
		val jiGouListData: List<ScoreSearchJiGouItemBean>? = bean.jigou_data
		if (mJiGouPage == 1) {
			mJiGouItems.clear()
		}
		if (!ListUtils.isListEmpty(jiGouListData)) {
			mJiGouItems.addAll(jiGouListData!!)
			mJiGouPage += 1
		}
		mJiGouAdapter.notifyDataSetChanged()
	}

	override fun showErrorMessage(message: String) {
		val srlScoreList = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_score_list)
		srlScoreList.finishRefresh()
		srlScoreList.finishLoadmore()
		toast(message)
	}

	override fun getLayoutResId(): Int {
		return R.layout.fragment_score_search
	}

	override fun createPresenter() {
		presenter = ScoreSearchPresenter()
	}

	/**
	 * Listeners, refresh layouts and adapters are set up before the first loads, because the
	 * responses call notifyDataSetChanged on the lateinit adapters and would throw if they were
	 * not yet built.
	 */
	override fun initViews() {
		MobclickAgent.onEvent(activity, "Grade_select")
		mUid = SPUtils.getString2("uid", "")
		bindClickListeners()
		initRefreshLayouts()
		// bind data to recycler views
		initRecyclerViews()
		// show projects
		initProjectPopup()
		// get jigou list and score list
		loadJiGouList()
		loadScores(true)
	}

	override fun onResume() {
		super.onResume()
		MobclickAgent.onPageStart("Grade_select")
		MobclickAgent.onResume(activity)
	}

	override fun onPause() {
		super.onPause()
		MobclickAgent.onPageEnd("Grade_select")
		MobclickAgent.onPause(activity)
	}

	/**
	 * position indexes mJiGouItems. Tapping the institution that is already selected only closes
	 * the chooser, without a reload.
	 */
	override fun onTypeItemClick(position: Int) {
		mainModel.statusLiveData.postValue(false)
		if (position == mSelectedJiGouIndex) {
			return
		}
		mSelectedJiGouIndex = position
		val jigou_name = mJiGouItems[position].text
		val tvSelectJigou = requireView().findViewById<TextView>(R.id.tv_jigou_selector)
		tvSelectJigou.text = jigou_name
		loadScores(true)
	}

	fun setTitleCallback(callback: SignupMainGetTitleCallback) {
		mCallback = callback
	}

	private fun bindClickListeners() {
		requireView().findViewById<TextView>(R.id.tvCeping).setOnClickListener(this)
		requireView().findViewById<TextView>(R.id.tv_project_selector).setOnClickListener(this)
		val iv_selector_project_arrow = requireView().findViewById<ImageView>(R.id.iv_selector_project_arrow)
		tintArrowIcon(iv_selector_project_arrow)
		requireView().findViewById<TextView>(R.id.tv_jigou_selector).setOnClickListener(this)
		val iv_selector_jigou_arrow = requireView().findViewById<ImageView>(R.id.iv_selector_project_arrow)
		tintArrowIcon(iv_selector_jigou_arrow)
		requireView().findViewById<TextView>(R.id.tv_search_selector).setOnClickListener(this)
		requireView().findViewById<TextView>(R.id.tv_reset_selector).setOnClickListener(this)
		requireView().findViewById<View>(R.id.view_temp_choose_jigou_top).setOnClickListener(this)
		val etInputContent = requireView().findViewById<EditText>(R.id.et_input_content)
		// The keyboard's search action runs the same path as the search button; returning true
		// consumes the action, and other actions fall through to the default handling.
		etInputContent.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				performSearch()
				return@OnEditorActionListener true
			}
			false
		})
		// Tied to viewLifecycleOwner so it stops with the view. A null value counts as hidden.
		mainModel.statusLiveData.observe(viewLifecycleOwner, Observer { visible ->
			hideSoftKeyboard()
			val clChooseJiGouContainer = requireView().findViewById<ConstraintLayout>(R.id.cl_choose_jigou_container)
			clChooseJiGouContainer?.visibility = if (visible == true) View.VISIBLE else View.GONE
		})
	}

	private fun initRefreshLayouts() {
		val srlScoreList = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_score_list)
		// Pull-to-refresh restarts at page 1, while load-more asks for the current mScorePage.
		srlScoreList.setOnRefreshListener { refreshLayout -> loadScores(true) }
		srlScoreList.setOnLoadmoreListener { refreshLayout -> loadScores(false) }
		val srlJiGouList = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_jigou_list)
		// Auto load-more is off, so the institution list only fetches its next page on the
		// load-more gesture.
		srlJiGouList.setEnableAutoLoadmore(false)
		srlJiGouList.setOnLoadmoreListener { refreshLayout -> loadJiGouList() }
	}

	private fun initRecyclerViews() {
		var rvScoreList = requireView().findViewById<RecyclerView>(R.id.rv_score_list)
		mScoreAdapter = RecyclerViewAdapter<ScoreSearchItemBean>(this, rvScoreList, mScoreItems, mExtras).apply {
			registerViewHolder(16, ScoreSearchItemHolder::class.java)
		}
		rvScoreList = requireView().findViewById(R.id.rv_score_list)
		rvScoreList.layoutManager = LinearLayoutManager(rvScoreList.context)
		rvScoreList.adapter = mScoreAdapter
		mExtras["eduTypeItemClick"] = this

		val rvJiGouList = requireView().findViewById<RecyclerView>(R.id.rv_jigou_list)
		mJiGouAdapter = RecyclerViewAdapter<ScoreSearchJiGouItemBean>(this, rvJiGouList, mJiGouItems, mExtras).apply {
			registerViewHolder(768, ScoreSearchChooseJiGouItemHolder::class.java)
		}
		rvScoreList = requireView().findViewById(R.id.rv_jigou_list)
		rvScoreList.layoutManager = LinearLayoutManager(rvScoreList.context)
		rvScoreList.adapter = mJiGouAdapter
	}

	private fun loadJiGouList() {
		presenter.getJiGouDatas(mJiGouPage)
	}

	/**
	 * Every request sends all the current filters at once, with "" meaning unfiltered. The fifth
	 * argument is always passed as "".
	 */
	private fun loadScores(isRefresh: Boolean) {
		if (isRefresh) {
			mScorePage = 1
		}
		presenter.requestScores(mCepingKeyId, mUid, getSelectedProjectItem(), getSelectedJiGouUid(), "", mScorePage)
	}

	/**
	 * Needs non-empty text. Only the text and the ceping key go to the result screen; the project
	 * and institution filters do not.
	 */
	private fun performSearch() {
		val inputContent = requireView().findViewById<EditText>(R.id.et_input_content).text?.toString() ?: ""
		if (TextUtils.isEmpty(inputContent)) {
			toast(R.string.score_search_input_search_content_tips)
			return
		}
		hideSoftKeyboard()
		requireView().findViewById<EditText>(R.id.et_input_content).context.startScoreSearchResult(inputContent, mCepingKeyId)
	}

	private fun tintArrowIcon(iv: ImageView) {
		val drawable = ContextCompat.getDrawable(iv.context, R.mipmap.icon_arrow_bottom)
		drawable?.let {
			// mutate() gives this icon its own drawable state, so the tint does not change other
			// users of the same resource.
			val arrowBottomDrawable = DrawableCompat.wrap(it).mutate()
			DrawableCompat.setTint(arrowBottomDrawable, ContextCompat.getColor(iv.context, R.color.word6))
			iv.setImageDrawable(arrowBottomDrawable)
		}
	}

	/**
	 * A new picker is built on each call. Choosing an option sets the label and the key (a null
	 * key becomes "", meaning no filter) and reloads page 1.
	 */
	private fun showCepingPicker(data: MutableList<CepingTypeData>, tvCeping: TextView) {
		if (data.isEmpty()) {
			return
		}
		mPickerView = OptionsPickerBuilder(activity, OnOptionsSelectListener { options1, option2, options3, v ->
			tvCeping.text = data[options1].text
			mCepingKeyId = data[options1].key_id ?: ""
			loadScores(true)
		})
				.setSubmitText("确定")
				.setCancelText("取消")
				.build()
		mPickerView?.let {
			it.setPicker(data)
			if (!it.isShowing()) {
				it.show()
			}
		}
	}

	private fun initProjectPopup() {
		mItemPopup = SignPopupWindow(context, 4)
		mItemPopup?.let {
			it.setTitleRes(R.string.text_item_screen)
			it.setItems(mProjectItems)
			// Picking the position that is already selected does nothing. Any other pick updates
			// the label and reloads page 1.
			it.setItemClickListener { position ->
				if (position == mSelectedProjectPos) {
					return@setItemClickListener
				}
				mSelectedProjectPos = position
				val item = mProjectItems[position].text
				val tvSelectProject = requireView().findViewById<TextView>(R.id.tv_project_selector)
				tvSelectProject.text = item
				loadScores(true)
			}
			// Undoes the 0.5 dimming that onClick applies when the popup is shown.
			it.setOnDismissListener {
				backgroundAlpha(1f)
			}
		}
	}

	/**
	 * Returns "" when nothing is chosen, the index is past the end after a rebuild, or the entry's
	 * item equals "全部". For example, with items ["全部", X] position 1 returns X's item and position
	 * 0 returns "".
	 */
	private fun getSelectedProjectItem(): String {
		if (mSelectedProjectPos < 0 || mProjectItems.size <= mSelectedProjectPos) {
			return ""
		}
		val item = mProjectItems[mSelectedProjectPos].item ?: ""
		return if ("全部" == item) "" else item
	}

	/**
	 * Returns "" when nothing is chosen or the index falls past a list that has since shrunk; a
	 * null jigou_uid also becomes "".
	 */
	private fun getSelectedJiGouUid(): String {
		if (mSelectedJiGouIndex < 0 || mJiGouItems.size <= mSelectedJiGouIndex) {
			return ""
		}
		return mJiGouItems[mSelectedJiGouIndex].jigou_uid ?: ""
	}
}
