/*
 * Shows live entries from the presenter's list, either as a two-column grid or as a single-column
 * list, following the host activity's showType. Both adapters get presenter.list. When the
 * presenter calls loadList, both adapters are refreshed and the empty-state image is toggled. In
 * initViews, type and toUid must be copied to the presenter before onCreate runs, and the host
 * must be a NewLiveListActivity for the cast to work. The next and reLoad methods pass paging
 * requests on to the presenter.
 */
package com.lornenex.module.live.activity

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.live.bean.LiveData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutSinglistBinding
import com.lornenex.sporteducation.databinding.LyNewLiveItemBinding
import com.lornenex.sporteducation.databinding.LyNewLiveItemListBinding
import com.lornenex.sporteducation.focuslink.actionLink

@StabilityInferred(parameters = 0)
class NewLiveListFragmnet(

) : BaseDataBindFragment<LayoutSinglistBinding, NewLiveListFragmnetView, NewLiveListFragmnetPresenter>(),
    NewLiveListFragmnetView {
    /**
     * The caller sets these before the view is built, because initViews copies type and touid into
     * the presenter.
     */
    var type: String = ""
    var title: String = ""
    var touid: String = ""

    /**
     * This is the grid cell binder. A live_status of "1" or "0" picks a badge, and any other value
     * hides the badge and the status text. Both views are shown again first, because a recycled
     * cell may still be hidden from an earlier item.
     */
    val adap: BaseBindingRecyclerViewAdapter<LiveData, LyNewLiveItemBinding> =
        SimpDataBindingAdapter<LiveData,LyNewLiveItemBinding>(R.layout.ly_new_live_item,{   item: LyNewLiveItemBinding, bean: LiveData, position: Int, adapter: SimpDataBindingAdapter<LiveData, LyNewLiveItemBinding> ->
            item.liveData=bean
            item.radiusImageView.show()
            item.tvStatus.show()
            if (bean.live_status=="1"){
                item.radiusImageView.setImageResource(R.drawable.ic_zb_zbz)
            }else if (bean.live_status=="0"){
                item.radiusImageView.setImageResource(R.drawable.ic_zb_jjzb)
            }else{
                item.radiusImageView.gone()
                item.tvStatus.gone()
            }
        })
            .setClickLin({ item: View, info: LiveData ->
                actionLink(activity, info.action, info.action_id, info.action_text)
            })

    /**
     * The list-row binder follows the same live_status rules as adap but uses larger badge images.
     */
    val adapType2: BaseBindingRecyclerViewAdapter<LiveData, LyNewLiveItemListBinding> =
        SimpDataBindingAdapter<LiveData,LyNewLiveItemListBinding>(R.layout.ly_new_live_item_list,{   item: LyNewLiveItemListBinding, bean: LiveData, position: Int, adapter: SimpDataBindingAdapter<LiveData, LyNewLiveItemListBinding> ->
            item.liveData=bean
            item.imgStatus.show()
            item.tvStatus.show()
            if (bean.live_status=="1"){
                item.imgStatus.setImageResource(R.drawable.ic_zb_zbz_big)
            }else if (bean.live_status=="0"){
                item.imgStatus.setImageResource(R.drawable.ic_zb_jjzb_big)
            }else{
                item.imgStatus.gone()
                item.tvStatus.gone()
            }
        })
            .setClickLin({ item: View, info: LiveData ->
                actionLink(activity, info.action, info.action_id, info.action_text)
            })


    override fun getLayoutResId(): Int = R.layout.layout_singlist

    protected override fun initViews() {
        super.initViews()
        presenter!!.type = type

        // The 7.5dp side padding goes on the RecyclerView itself, which evens out the gutters
        // around the grid columns.
        val space7 = dpToPx(activity, 7.5)
        binding!!.listContent.setPadding(space7, 0, space7, 0)
        // The grid is the starting layout and stays until showType emits a value.
        binding!!.listContent.setAdapter(adap)
        binding!!.listContent.setLayoutManager(GridLayoutManager(activity, 2))
        // loadList only calls notifyDataSetChanged, so a refresh shows whatever list these
        // adapters hold.
        adap.setNewData(presenter!!.list)
        adapType2.setNewData(presenter!!.list)
        presenter!!.toUid = touid

        // show type 1 uses the grid, anything else the single-column list
        (getActivity() as NewLiveListActivity).showType.observe(this, Observer<Int?> {
            // A null showType fails this check, so it falls through to the linear list.
            if(it==1) {
                binding!!.listContent.setLayoutManager(GridLayoutManager(activity, 2))
                binding!!.listContent.setAdapter(adap)
            }
            else{
                binding!!.listContent.setLayoutManager(LinearLayoutManager(activity))
                binding!!.listContent.setAdapter(adapType2)
            }



        })

        // This comes last so that the presenter starts with type, toUid and both adapters already
        // set up.
        presenter!!.onCreate()

    }

    override fun createPresenter() {
        presenter = NewLiveListFragmnetPresenter()
    }

    override fun loadList() {
        adap.notifyDataSetChanged()
        adapType2.notifyDataSetChanged()
        // An empty list shows the no-data image. A null list gives null rather than true here, so
        // the image is hidden.
        if(presenter!!.list?.isNullOrEmpty()==true){
            binding!!.imgNodada.show()
        }else{
            binding!!.imgNodada.gone()
        }

    }

    /**
     * This asks the presenter for the next page, and the result comes back through loadList.
     */
    fun next() {
        presenter!!.next()
    }

    /**
     * This asks the presenter to reload from the start, and the result also comes back through
     * loadList.
     */
    fun reLoad() {
        presenter!!.reLoad()
    }

}
