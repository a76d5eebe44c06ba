/*
 * Lazy fragment that inflates fragment_my_question and holds a question list, request parameters
 * and paging state. The type starts at "0", the page at 1, and the keyword, sort order and last id
 * start empty.
 */
package com.lornenex.module.sports_single_recruit.ui.fragment

import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.module.sports_single_recruit.model.QuestionData
import com.lornenex.module.sports_single_recruit.presenter.SportsSingleRecritNetPresenter
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritNetView
import com.lornenex.sporteducation.R

class MyQuestionFragment : BaseLazyFragment<SportsSingleRecritNetView, SportsSingleRecritNetPresenter>() {
    private val questions = mutableListOf<QuestionData>()
    private val params = mutableMapOf<String, String>()
    private var type = "0"
    private var keyword = ""
    private var sortOrder = ""
    private var page = 1
    private var lastId = ""

    companion object {}

    override fun createPresenter() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_my_question
    }
}
