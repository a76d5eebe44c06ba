/*
 * A header row for a city-picker list that holds a search box, a current-location label and a
 * fixed nationwide option, and sends the user's choices to a ChooseCityViewModel shared through
 * the hosting activity. When the root view is created, it wires up the views and shows the global
 * home address if that address has coordinates. It then asks for location permission and resolves
 * the area, passing the result to changeLocation, which updates both the label and the activity's
 * address. Whenever the model's isShouldGetAddress turns true, the lookup runs again. Typing feeds
 * inputContent, and tapping the location label publishes getAddressData.
 */
package com.lornenex.sporteducation.jigou_list.choose_city.holders

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.lornenex.baselib.requestLocationPermission
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.jigou_list.choose_city.ChooseCityViewModel
import com.lornenex.sporteducation.jigou_list.choose_city.JiGouChooseCityActivity
import com.lornenex.sporteducation.jigou_list.choose_city.JiGouCityTopBean
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.jigou.beans.mHomeGlobalAddress
import com.lornenex.sporteducation.jigou_list.utils.GetLocationUtils
import com.lornenex.sporteducation.jigou_list.utils.getLocation
import com.lornenex.sporteducation.jigou_list.utils.requestLocationByArea
import com.zy.libs.recycler_view.AbsViewHolder

class ChooseCityTopHolder : AbsViewHolder<View, JiGouCityTopBean>() {

    private lateinit var et_search: EditText
    private var mAddress: JiGouChooseAddressBean? = null
    private var mGetLocationUtils: GetLocationUtils? = null
    private lateinit var tv_location_curr: TextView
    private lateinit var cl_search_container: ConstraintLayout
    /**
     * Scoped to the hosting activity, so this holder and the activity share one instance. The cast
     * throws if getActivity is not a FragmentActivity.
     */
    private val mModel: ChooseCityViewModel by lazy {
        ViewModelProviders.of(getActivity() as FragmentActivity).get(ChooseCityViewModel::class.java)
    }
    override fun getRootView(): Any = R.layout.layout_jigou_choose_city_top_header

    /**
     * Left empty because the header's content never depends on the bound entity or position.
     */
    override fun onBindViewHolder(
        rootView: View,
        entity: JiGouCityTopBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
    }

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {


        et_search = findView<EditText>(R.id.et_search).apply {
            addTextChangedListener(mTextWatcher)
            setOnEditorActionListener { v, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        hideKeyboard(et_search)
                    }
                    else -> {
                    }
                }
                // Returning true consumes every editor action, not only search, so the keyboard's
                // default handling never runs.
                true
            }
        }





        cl_search_container = findView(R.id.cl_search_container)
        // Binding the click here routes taps to onClickView, where the view is matched by
        // identity.
        tv_location_curr = findViewAndBindClick(R.id.tv_location_curr)
        findView<View>(R.id.tv_location_All)
            .setOnClickListener {
                // Publishes a bean with an empty poi name and address, the fixed label as city and
                // no coordinates.
                mModel.getAddressData.value =
                    JiGouChooseAddressBean("", "", "全国", null)
            }

        // The global address is used only when it has a latLng. Otherwise null is passed and the
        // label shows the placeholder text.
        changeLocation(
            if (mHomeGlobalAddress != null && mHomeGlobalAddress?.latLng != null)
                mHomeGlobalAddress
            else
                null
        )

        // The observer follows the activity's lifecycle rather than this holder's, and false or
        // null values are ignored.
        mModel
            .isShouldGetAddress
            .observe(getActivity() as FragmentActivity, Observer { isShouldGet ->
                if (isShouldGet == true) {


                    initLocation()

                }
            })
        // The lookup also runs once right away, whatever the flag holds.
        initLocation()

    }

    internal fun changeLocation(address: JiGouChooseAddressBean?) {
        // Keeps this holder and the activity pointing at the same address, including null.
        mAddress = address
        (getActivity() as JiGouChooseCityActivity).address = address
        val city = mAddress?.city ?: ""
        // A null or empty city shows the placeholder instead of a blank label.
        tv_location_curr.text = if (TextUtils.isEmpty(city)) "未获取到当前位置..." else city

    }

    @SuppressLint("CheckResult")
    private fun initLocation() {
        // If the context is not a FragmentActivity, no permission request or lookup happens.
        if (cl_search_container.context is FragmentActivity) {
            (cl_search_container.context as FragmentActivity).requestLocationPermission {
                (cl_search_container.context as FragmentActivity).requestLocationByArea {
                    changeLocation(it)
                }
            }
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: JiGouCityTopBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        when (clickView) {
            tv_location_curr -> {
                // With no address held, a fresh location is fetched, and its callback stores and
                // publishes it.
                if (mAddress == null) {
                    (getActivity() as JiGouChooseCityActivity).getLocation {
                        mAddress = it
                        // A null result leaves the label empty instead of showing the placeholder.
                        tv_location_curr.text = it?.city ?: ""
                        mModel.getAddressData.value =
                            JiGouChooseAddressBean(
                                poiName = mAddress?.poiName ?: "",
                                address = mAddress?.address ?: "",
                                city = mAddress?.city ?: "",
                                latLng = mAddress?.latLng

                            )
                    }
                }
                // With an address held, a new bean carrying its four fields is published.
                if (mAddress != null) {
                    mModel.getAddressData.value =
                        JiGouChooseAddressBean(
                            mAddress!!.poiName,
                            mAddress!!.address,
                            mAddress!!.city,
                            mAddress!!.latLng
                        )
                }
            }
        }
    }

    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Every keystroke publishes the whole current text, with null turned into an empty
            // string.
            mModel.inputContent.value = s?.toString() ?: ""
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }


    fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A flags value of 0 hides the keyboard without any extra hide conditions.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
