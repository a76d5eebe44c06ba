/*
 * Renders one place row in the picker and hands a tapped row to the shared ChooseCityViewModel.
 * The text and divider views are found once at creation, and the root is bound for clicks. Each
 * bind sets the name and uses the optional "count" extra to decide whether the divider shows. A
 * click on the root builds a JiGouChooseAddressBean carrying the name, province and id, then
 * writes it into the view model's address LiveData.
 */
package com.lornenex.sporteducation.jigou_list.choose_city.holders

import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.jigou_list.choose_city.ChooseCityViewModel
import com.lornenex.sporteducation.jigou_list.choose_city.JiGouCityItemBean
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.zy.libs.recycler_view.AbsViewHolder

/** 省城市区选择item
 *
 */
class ChooseCityItemHolder: AbsViewHolder<View, JiGouCityItemBean>() {

    override fun getRootView(): Any = R.layout.layout_jigou_choose_city_item_holder

    private lateinit var tv_city_item_text: TextView
    private lateinit var line:View

    /**
     * This is the same activity-scoped lookup as the hot-city holder, so both holders write to one
     * LiveData.
     */
    private val mModel: ChooseCityViewModel by lazy {
        ViewModelProviders.of(getActivity() as FragmentActivity).get(ChooseCityViewModel::class.java)

    }

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        tv_city_item_text = findView(R.id.tv_city_item_text)
        line = findView(R.id.line)
        bindClick(rootView)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: JiGouCityItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        tv_city_item_text.text = entity.name ?: ""

        // Without other or a "count" entry, the divider keeps whatever visibility it had, which on
        // a reused view may be the previous row's.
        other?.let {
            // position 等于 count 时隐藏分割线
            if (it["count"] !=null){
                val count=it["count"]
                // With count 9, for example, the row at position 9 hides its divider and every
                // other position shows it. A count that is not an Int always shows it.
                if (count is Int && count == position){
                    line.gone()
                }else{
                    line.show()
                }
            }
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: JiGouCityItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Only a tap on the root itself publishes a selection; a click on any other view is
        // ignored here.
        if (clickView == rootView){
            val addressLiveData = mModel.getAddressData
            // A null id becomes an empty id rather than null.
            val addressBean = JiGouChooseAddressBean(entity.name ?: "",
                entity.name ?: "",
                entity.name ?: "", null,
                province = entity.province_name?:"", id = entity.id ?: "")
            addressLiveData.value = addressBean
        }
    }

}
