/*
 * Bottom popup with three linked wheels for picking a province, a city and a district from a tree
 * of AddressBean items, each level held in its parent's child list. setProvinces loads the top
 * level and builds the wheels from the first branch. When a scroll settles on one wheel, the
 * wheels below it are refilled from the chosen entry. If that entry has no loaded children, the
 * popup asks its GetAddressListener for them, and setCities or setCountries writes the reply into
 * the tree and refreshes the wheel. Confirm dismisses the popup and hands the three picked items
 * to the listener.
 */
package com.jalrinix.medo.ui.persondocument.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.widget.wheelview.OnWheelScrollListener
import com.lornenex.sporteducation.widget.wheelview.WheelView
import com.lornenex.sporteducation.widget.wheelview.adapters.AbstractWheelTextAdapter
import com.jalrinix.medo.ui.persondocument.AddressBean

class ChooseAtLocationPop : PopupWindow {
    private val tag = "ChooseAtLocationPop"
    private var context: Context
    private var inflater: LayoutInflater
    private var contentView: View
    private var provinceWheel: WheelView
    private var cityWheel: WheelView
    private var countryWheel: WheelView
    private var cancelButton: TextView
    private var confirmButton: TextView
    /**
     * Passed to every AddressAdapter as its maxsize and minsize, and applied in sp by
     * updateTextSizes to the centred row and to the other rows.
     */
    private val textSizeSelected = 18
    private val textSizeNormal = 14
    private val visibleItems = 5
    private var addressListener: GetAddressListener? = null

    private lateinit var provinceAdapter: AddressAdapter
    private lateinit var cityAdapter: AddressAdapter
    private lateinit var countryAdapter: AddressAdapter

    /**
     * Root of the address tree. setCities and setCountries fill child lists inside these items in
     * place, and the wheels and the confirm button read those lists later.
     */
    private val provinces: MutableList<AddressBean> = mutableListOf()

    constructor(context: Context) {
        this.context = context
        inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(R.layout.layout_person_choose_location, null, false)
        provinceWheel = contentView.findViewById(R.id.wv_province)
        cityWheel = contentView.findViewById(R.id.wv_city)
        countryWheel = contentView.findViewById(R.id.wv_country)
        cancelButton = contentView.findViewById(R.id.tv_cancel)
        confirmButton = contentView.findViewById(R.id.tv_confirm)
        cancelButton.setOnClickListener { dismiss() }
        confirmButton.setOnClickListener {
            dismiss()
            // Indexing provinces by the wheel position needs at least one loaded province.
            // getOrNull yields null for the city or district when that level is missing or the
            // index is out of range, so the listener may receive nulls for the lower two.
            val provinceItem = provinces[provinceWheel.currentItem]
            val cityItem = provinceItem?.child?.getOrNull(cityWheel.currentItem)
            val countryItem = cityItem?.child?.getOrNull(countryWheel.currentItem)
            addressListener?.onAddressSelected(provinceItem, cityItem, countryItem)
        }
        // Only the down event of the back key, while the popup is showing, closes it and is
        // consumed; every other key passes through.
        contentView.setOnKeyListener { _, keyCode, event ->
            if (this@ChooseAtLocationPop.isShowing && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@setOnKeyListener true
            }
            false
        }

        setContentView(contentView)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = R.style.mypopwindow_anim_style
        update()
    }

    /**
     * Enlarges every row whose text equals the centred item's text and shrinks the rest. With rows
     * A, B and C and B centred, B gets 18 sp and A and C get 14 sp; rows that share a name are all
     * enlarged.
     */
    private fun updateTextSizes(curriteItemText: String, adapter: AbstractWheelTextAdapter) {
        val list = adapter.testViews
        val size = list.size
        for (i in 0 until size) {
            val tv = list[i] as TextView
            if (curriteItemText == tv.text.toString()) {
                tv.textSize = textSizeSelected.toFloat()
            } else {
                tv.textSize = textSizeNormal.toFloat()
            }
        }
    }

    /**
     * Builds the province wheel, then builds the city and district wheels from the first province
     * and its first city. Returns at once when no provinces are loaded.
     */
    private fun setupWheels() {
        if (ListUtils.isListEmpty(provinces))
            return
        provinceWheel.currentItem = 0
        provinceWheel.visibleItems = visibleItems
        provinceAdapter = AddressAdapter(context, provinces, 0, textSizeSelected, textSizeNormal)
        provinceWheel.viewAdapter = provinceAdapter
        provinceWheel.addChangingListener { wheel, oldValue, newValue ->
            val currentText = provinceAdapter.getItemText(wheel.currentItem).toString()
            updateTextSizes(currentText, provinceAdapter)
        }
        provinceWheel.addScrollingListener(object : OnWheelScrollListener {
            // Lower wheels are rebuilt only when a scroll settles, not on each change the changing
            // listener sees.
            override fun onScrollingFinished(wheel: WheelView) {
                val provinceItem = provinces[wheel.currentItem]
                // A missing id becomes empty, and the checks below treat an empty id as nothing to
                // request.
                val provinceId = provinceItem?.id ?: ""
                // No cities are loaded for this province, so the listener is asked for them and
                // the city wheel keeps its current rows.
                if (ListUtils.isListEmpty(provinceItem.child)) {
                    // 未获取下级城市
                    if (!TextUtils.isEmpty(provinceId))
                        addressListener?.onProvinceSelected(provinceId)
                    return
                }
                // 设定城市
                cityAdapter =
                    AddressAdapter(context, provinceItem.child!!, 0, textSizeSelected, textSizeNormal)
                cityWheel.currentItem = 0
                cityWheel.viewAdapter = cityAdapter
                // The district wheel follows the first city, matching the reset just above.
                val cityItem = provinceItem.child?.get(0)
                if (cityItem != null && !ListUtils.isListEmpty(cityItem.child)) {
                    // 设定区县
                    countryAdapter = AddressAdapter(
                        context,
                        cityItem.child!!,
                        0,
                        textSizeSelected,
                        textSizeNormal
                    )
                    countryWheel.currentItem = 0
                    countryWheel.viewAdapter = countryAdapter
                } else {
                    // 未获取下级区县
                    if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityItem?.id ?: ""))
                        addressListener?.onCitySelected(provinceId, cityItem?.id ?: "")
                }
            }

            override fun onScrollingStarted(wheel: WheelView) {
            }
        })
        // The city wheel is filled here only when the first province already has children. Its
        // listeners are added either way, so a wheel filled later by setCities also has them.
        if (!ListUtils.isListEmpty(provinces) && !ListUtils.isListEmpty(provinces[0].child)) {
            cityWheel.currentItem = 0
            cityWheel.visibleItems = visibleItems
            cityAdapter =
                AddressAdapter(context, provinces[0].child!!, 0, textSizeSelected, textSizeNormal)
            cityWheel.viewAdapter = cityAdapter
        }
            cityWheel.addChangingListener { wheel, oldValue, newValue ->
                val currentText = cityAdapter.getItemText(wheel.currentItem).toString()
                updateTextSizes(currentText, cityAdapter)
            }
            cityWheel.addScrollingListener(object : OnWheelScrollListener {
                override fun onScrollingFinished(wheel: WheelView) {
                    // The city is taken from the province currently centred on the province wheel,
                    // at this wheel's index.
                    val cityItem =
                        provinces[provinceWheel.currentItem].child?.get(wheel.currentItem)
                    val cityId = cityItem?.id ?: ""
                    // This city has no districts, so both ids go to the listener and the district
                    // wheel keeps its rows.
                    if (ListUtils.isListEmpty(cityItem?.child)) {
                        // 未获取下级区县
                        if (!TextUtils.isEmpty(cityId))
                            addressListener?.onCitySelected(
                                provinces[provinceWheel.currentItem].id ?: "",
                                cityId
                            )
                        return
                    }
                    // 设定区县
                    countryAdapter = AddressAdapter(
                        context,
                        cityItem!!.child!!,
                        0,
                        textSizeSelected,
                        textSizeNormal
                    )
                    countryWheel.currentItem = 0
                    countryWheel.viewAdapter = countryAdapter
                }

                override fun onScrollingStarted(wheel: WheelView) {
                }

            })
            // From here on, the district wheel gets its adapter and its size listener only when
            // the first province's first city has districts.
            if (ListUtils.isListEmpty(provinces[0].child)) {
                return
            }
            if (ListUtils.isListEmpty(provinces[0].child?.get(0)?.child)) {
                return
            }
            countryWheel.currentItem = 0
            countryWheel.visibleItems = visibleItems
            countryAdapter = AddressAdapter(
                context,
                provinces[0].child?.get(0)?.child!!,
                0,
                textSizeSelected,
                textSizeNormal
            )
            countryWheel.viewAdapter = countryAdapter
            countryWheel.addChangingListener { wheel, oldValue, newValue ->
                val currentText = countryAdapter.getItemText(wheel.currentItem).toString()
                updateTextSizes(currentText, countryAdapter)
            }
    }

    /**
     * Replaces the matching province's child list with cityList, then shows it from the first row.
     * provinceId must match a loaded province, because indexing the filter result at 0 throws when
     * nothing matches.
     */
    fun setCities(provinceId: String, cityList: List<AddressBean>) {
        val provinceItem = provinces.filter {
            it.id == provinceId
        }[0]
        if (provinceItem.child == null)
            provinceItem.child = mutableListOf()
        provinceItem.child?.clear()
        provinceItem.child?.addAll(cityList)
        cityAdapter = AddressAdapter(context, provinceItem?.child!!, 0, textSizeSelected, textSizeNormal)
        cityWheel.currentItem = 0
        cityWheel.viewAdapter = cityAdapter
    }

    /**
     * Finds the province, then its city by cityId, stores countryList as that city's child list
     * and shows it from the first row. Both ids must match loaded entries.
     */
    fun setCountries(provinceId: String, cityId: String, countryList: List<AddressBean>) {
        val countryItem = provinces.filter {
            it.id == provinceId
        }[0]?.child?.let {
            it.filter {
                it.id == cityId
            }[0]
        }
        if (countryItem?.child == null)
            countryItem?.child = mutableListOf()
        countryItem?.child?.clear()
        countryItem?.child?.addAll(countryList)
        countryAdapter = AddressAdapter(context, countryItem?.child!!, 0, textSizeSelected, textSizeNormal)
        countryWheel.currentItem = 0
        countryWheel.viewAdapter = countryAdapter
    }

    /**
     * Empties the city wheel and, through clearCountries, the district wheel; the address tree is
     * left unchanged.
     */
    fun clearCities() {
        cityAdapter = AddressAdapter(context, mutableListOf(), 0, textSizeSelected, textSizeNormal)
        cityWheel.currentItem = 0
        cityWheel.viewAdapter = cityAdapter
        clearCountries()
    }

    fun clearCountries() {
        countryAdapter = AddressAdapter(context, mutableListOf(), 0, textSizeSelected, textSizeNormal)
        countryWheel.currentItem = 0
        countryWheel.viewAdapter = countryAdapter
    }

    /**
     * Replaces the province list and rebuilds the wheels. An empty list leaves the wheels as they
     * were, because setupWheels returns at once.
     */
    fun setProvinces(provinceList: List<AddressBean>) {
        provinces.clear()
        provinces.addAll(provinceList)
        setupWheels()
    }

    /**
     * Anchors the popup to the bottom of the root's window with no offset.
     */
    fun showAtBottom(root: View) {
        showAtLocation(root, Gravity.BOTTOM, 0, 0)
    }

    override fun showAsDropDown(anchor: View) {
        // On API 24 only, the height becomes the space from the anchor's visible bottom to the
        // screen bottom. For example, a 1920 px screen with the anchor bottom at 600 gives 1320.
        if (Build.VERSION.SDK_INT == 24) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            val h: Int = anchor.resources.displayMetrics.heightPixels - rect.bottom
            height = h
        }
        super.showAsDropDown(anchor)
    }

    fun setAddressListener(addressListener: GetAddressListener) {
        this.addressListener = addressListener
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        // Applies the same API 24 height rule as the one-argument overload before the offsets are
        // passed on.
        if (Build.VERSION.SDK_INT == 24) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            val h: Int = anchor.resources.displayMetrics.heightPixels - rect.bottom
            height = h
        }
        super.showAsDropDown(anchor, xoff, yoff)
    }
}
