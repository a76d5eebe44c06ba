/*
 * Screen where the user picks a subject and a level from two bottom popups, attaches a photo, and
 * submits all three to the presenter. initViews reads the uid and requests data. showSubjectData
 * copies the returned subjects and levels into itemList and rankList, then builds or refreshes the
 * popups, whose positions index into those lists. Clicks open the popups or the image picker, and
 * onGetToImage keeps the chosen photo. Submit checks all three choices before calling saveLevel,
 * and onSaveSuccess posts a refresh event and closes the screen.
 */
package com.jalrinix.medo.ui.level.add_subject_level

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity
import com.lornenex.sporteducation.signup.widget.SignPopupWindow
import com.jalrinix.medo.ui.level.level_examination.RefreshLevelExaminationBean
import java.io.File

class AddSubjectLevelActivity : AbstractReadImageActivity<AddSubjectLevelView, AddSubjectLevelPresenter>(), AddSubjectLevelView, View.OnClickListener {

    /**
     * Passed to the picker and checked in onGetToImage, so only results for this request are kept.
     */
    private  val imageRequestCode = 0x100
    /**
     * Levels backing the level popup; popup positions index straight into this list, which
     * showSubjectData replaces on each load.
     */
    private val rankList = mutableListOf<ItemRankDataBean>()
    private val itemList = mutableListOf<ItemDataBean>()

    private lateinit var uid: String
    private var subjectPopup: SignPopupWindow? = null
    private var levelPopup: SignPopupWindow? = null
    /**
     * Chosen photo, subject and level; each stays null until picked and is checked before
     * submitting.
     */
    private var photoFile: File? = null
    private var selectedSubject: ItemDataBean? = null
    private var selectedLevel: ItemRankDataBean? = null

    override fun getDataFail(message: String) {
        toast(message)
    }

    override fun onSaveSuccess(message: String) {
        toast(message)
        postEvent(RefreshLevelExaminationBean())
        finish()
    }

    override fun showSubjectData(data: AddSubjectLevelBean) {
        setTitle(data.title ?: "")
        // A null list leaves the matching list and popup as they were, so a partial response keeps
        // earlier data.
        data.item_data?.let { items ->
            itemList.clear()
            itemList.addAll(items)
            obtainSubjectPopup()
        }
        data.rank_data?.let { ranks ->
            rankList.clear()
            rankList.addAll(ranks)
            obtainLevelPopup()
        }
    }

    override fun createPresenter() {
        presenter = AddSubjectLevelPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_add_subject_level

    override fun initViews() {
        // An absent uid yields an empty string, which is still sent to the presenter.
        uid = SPUtils.getString2("uid", "")
        initTitle()
        bindClickListeners()
        presenter.getSubjectData(uid)
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(com.lornenex.netlib.R.color.white)
        setTitleBottomLineVisiable(0)
    }

    /**
     * Creates the level popup on the first call and reuses it afterwards, refreshing its items and
     * column count from rankList each time.
     */
    private fun obtainLevelPopup(): SignPopupWindow {
        if (levelPopup == null) {
            levelPopup = SignPopupWindow(getActivity(), 4).apply {
                setTitleRes(R.string.title_select_level)
                setSelectedIndex(0)
                setItemClickListener { position -> onLevelSelected(this@AddSubjectLevelActivity, position) }
                setOnDismissListener { onLevelPopupDismissed(this@AddSubjectLevelActivity) }
            }
        }

        levelPopup?.setItems(rankList)

        // Column count follows list size up to three, and more than four gives four (for example,
        // six levels give 4 columns); exactly four or zero items leave the count as already set.
        when {
            rankList.size == 1 -> levelPopup?.setColumnCount(1)
            rankList.size == 2 -> levelPopup?.setColumnCount(2)
            rankList.size == 3 -> levelPopup?.setColumnCount(3)
            rankList.size > 4 -> levelPopup?.setColumnCount(4)
        }
        return levelPopup!!
    }

    private fun onLevelSelected(activity: AddSubjectLevelActivity, position: Int) {
        // The whole bean is kept so that submit can send dict_value while the label shows
        // dict_name.
        activity.selectedLevel = activity.rankList[position]
        activity.findViewById<TextView>(R.id.tv_select_level).text = activity.selectedLevel?.dict_name ?: ""
    }

    private fun onLevelPopupDismissed(activity: AddSubjectLevelActivity) {
        // Undoes the 0.5 dimming applied when the popup was shown.
        activity.backgroundAlpha(1f)
    }

    private fun obtainSubjectPopup(): SignPopupWindow {
        if (subjectPopup == null) {
            subjectPopup = SignPopupWindow(getActivity(), 4).apply {
                setTitleRes(R.string.title_select_subject)
                setSelectedIndex(0)
                setItemClickListener { position -> onSubjectSelected(this@AddSubjectLevelActivity, position) }
                setOnDismissListener { onSubjectPopupDismissed(this@AddSubjectLevelActivity) }
            }
        }

        subjectPopup?.setItems(itemList)

        // Uses the same size rule as the level popup: 1–3 items map directly, more than four caps
        // at four, and exactly four leaves the count unchanged.
        when {
            itemList.size == 1 -> subjectPopup?.setColumnCount(1)
            itemList.size == 2 -> subjectPopup?.setColumnCount(2)
            itemList.size == 3 -> subjectPopup?.setColumnCount(3)
            itemList.size > 4 -> subjectPopup?.setColumnCount(4)
        }
        return subjectPopup!!
    }

    private fun onSubjectSelected(activity: AddSubjectLevelActivity, position: Int) {
        activity.selectedSubject = activity.itemList[position]
        activity.findViewById<TextView>(R.id.tv_select_subject).text = activity.selectedSubject?.item ?: ""
    }

    private fun onSubjectPopupDismissed(activity: AddSubjectLevelActivity) {
        activity.backgroundAlpha(1f)
    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tv_select_subject).setOnClickListener(this@AddSubjectLevelActivity)
        findViewById<TextView>(R.id.tv_select_level).setOnClickListener(this@AddSubjectLevelActivity)
        findViewById<ImageView>(R.id.iv_choose_pic).setOnClickListener(this@AddSubjectLevelActivity)
        findViewById<TextView>(R.id.tv_submit_certificate).setOnClickListener(this@AddSubjectLevelActivity)
    }

    /**
     * Matches the clicked view by identity against each registered view; other views do nothing.
     */
    override fun onClick(view: View) {
        when {
            view === findViewById<TextView>(R.id.tv_select_subject) -> {
                // An empty list, whether from no data yet or a null item_data, shows a toast
                // instead of an empty popup.
                if (ListUtils.isListEmpty(itemList)) {
                    toast(R.string.fragment_signup_no_projects)
                    return@onClick
                }
                subjectPopup?.showAtBottom(getRootView())
                backgroundAlpha(0.5f)
            }

            view === findViewById<TextView>(R.id.tv_select_level) -> {
                if (ListUtils.isListEmpty(rankList)) {
                    toast(R.string.fragment_signup_no_grades)
                    return@onClick
                }
                levelPopup?.showAtBottom(getRootView())
                backgroundAlpha(0.5f)
            }

            view === findViewById<ImageView>(R.id.iv_choose_pic) -> {
                setAspectWH_and_outWH(imageRequestCode, 5, 4, 0, 0)
                showFromWhere(imageRequestCode)
            }

            view === findViewById<TextView>(R.id.tv_submit_certificate) -> {
                // Checks run in the order subject, level, photo, so only the first missing choice
                // is reported.
                when {
                    selectedSubject == null -> {
                        toast(R.string.add_project_project_cannot_empty)
                        return@onClick
                    }
                    selectedLevel == null -> {
                        toast(R.string.add_project_level_cannot_empty)
                        return@onClick
                    }
                    photoFile == null -> {
                        toast(R.string.add_project_photo_cannot_empty)
                        return@onClick
                    }
                }
                // Sends the subject's item text and the level's dict_value; photoFile is non-null
                // here because the null case returned above.
                presenter.saveLevel(
                    uid,
                    selectedSubject?.item ?: "",
                    selectedLevel?.dict_value ?: "",
                    photoFile!!
                )
            }
        }
    }

    override fun onGetToImage(id: Int, imageFile: File, fileUri: Uri?) {
        // Results for other request codes are ignored, and the chosen image replaces the picker
        // icon as a preview.
        if (imageRequestCode != id) return
        photoFile = imageFile
        GlideApp.with(this).load(photoFile).into(findViewById<ImageView>(R.id.iv_choose_pic))
    }
}
