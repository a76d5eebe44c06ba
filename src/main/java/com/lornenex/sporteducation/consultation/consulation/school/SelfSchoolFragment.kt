/*
 * Shows a paged, pull-to-refresh list of colleges for the consult type given in its arguments.
 * Refresh and load-more both go through loadData, which asks SelfSchoolPresenter for the current
 * page. The presenter answers through showSchoolData or showError. Both callbacks stop the refresh
 * and load-more indicators. showSchoolData clears the shared colleges list on page one, then
 * appends and notifies the adapter.
 */
package com.lornenex.sporteducation.consultation.consulation.school

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.school.holders.SelfSchoolHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.fragment_self_school.*

class SelfSchoolFragment : RootFragment<SelfSchoolView, SelfSchoolPresenter>(),SelfSchoolView {

    companion object {
        fun newInstance(consultType: String): SelfSchoolFragment {
            val fragment = SelfSchoolFragment()
            val args = Bundle()
            args.putString("consultType", consultType)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var adapter: RecyclerViewAdapter<SelfSchoolCollegeBean>
    private val colleges = mutableListOf<SelfSchoolCollegeBean>()
    private val params = mutableMapOf<String, Any>()
    // Next page to request; 1 means the next result replaces the list.
    private var page: Int = 1
    private var consultType="";
    private fun initRecyclerView() {
        // Must be filled before the adapter is constructed, because params is handed to it here.
        params["consultType"] = consultType
        adapter = RecyclerViewAdapter(this, rv_school, colleges, params)
        adapter.registerViewHolder(98, SelfSchoolHolder::class.java)
        rv_school?.let {
            it.layoutManager = LinearLayoutManager(it.context).apply {
                orientation = RecyclerView.VERTICAL
            }
            it.adapter = adapter
        }
    }

    private fun initRefresh() {
        refresh_school?.let {
            it.setOnRefreshListener { onRefresh() }
        }
        refresh_school?.let {
            it.setOnLoadMoreListener { onLoadMore() }
        }
    }

    private fun onLoadMore(): Unit {
        loadData(false)
    }

    private fun onRefresh(): Unit {
        loadData(true)
    }
    private fun loadData(ref:Boolean) {
        if (ref){
            page = 1;
        }
        presenter.loadSchoolList(consultType,page);
    }
    override fun showError(msg: String) {
        refresh_school?.finishRefresh()
        refresh_school?.finishLoadMore()
        toast(msg)
    }

    override fun showSchoolData(bean: SelfSchoolBean) {
        refresh_school?.finishRefresh()
        refresh_school?.finishLoadMore()
        if (page== 1)
            colleges.clear()
        // Page advances only on a non-empty result. After page 1 returns 10 rows, page becomes 2;
        // if page 2 comes back empty, page stays 2 and the next load-more asks for it again.
        if (bean.college_data != null && !ListUtils.isListEmpty(bean.college_data)) {
            colleges.addAll(bean.college_data)
            page++
        }
        adapter.notifyDataSetChanged()
    }

    override fun createPresenter(){
        presenter = SelfSchoolPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_self_school
    }

    override fun initViews() {
        consultType = arguments?.getString("consultType", "") ?:""
        initRefresh()
        initRecyclerView()
        // Runs after initRecyclerView because showSchoolData touches the lateinit adapter.
        loadData(true);
    }
}
