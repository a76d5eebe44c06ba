/*
 * Renders one hot-city entry and reports a tap on it to the screen's ChooseCityViewModel. The root
 * view is registered for clicks once when it is created. Each bind copies the city name into the
 * view. A click builds a JiGouChooseAddressBean from the bean and writes it into the view model's
 * address LiveData, whose observers then receive the choice.
 */
package com.lornenex.sporteducation.jigou_list.choose_city.holders

import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.jigou_list.choose_city.ChooseCityViewModel
import com.lornenex.sporteducation.jigou_list.choose_city.JiGouCityItemBean
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.zy.libs.recycler_view.AbsViewHolder

/** 热门城市选择
 *
 */
class ChooseCityHotCityHolder:AbsViewHolder<View, JiGouCityItemBean>(){
    override fun getRootView(): Any =R.layout.layout_select_city_item
    /**
     * The view model is scoped to the hosting activity, so all holders share one instance with the
     * activity. It is first fetched on a click, and the cast throws if the host is not a
     * FragmentActivity.
     */
    private val mModel: ChooseCityViewModel by lazy {
        ViewModelProviders.of(getActivity() as FragmentActivity).get(ChooseCityViewModel::class.java)

    }
    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        bindClick(rootView)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: JiGouCityItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        // The cast assumes getView() returns a TextView and throws otherwise.
        val view=getView() as TextView
        view.text=entity.name
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: JiGouCityItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        val addressLiveData = mModel.getAddressData
        // The city name fills the first three arguments and the fourth is null. No id is passed,
        // unlike the item holder. A missing name or province becomes an empty string.
        val addressBean = JiGouChooseAddressBean(entity.name ?: "",
            entity.name ?: "",
            entity.name ?: "", null,
            province = entity.province_name?:"")
        // setValue must run on the main thread, which is where click callbacks are delivered.
        addressLiveData.value = addressBean

    }
}
