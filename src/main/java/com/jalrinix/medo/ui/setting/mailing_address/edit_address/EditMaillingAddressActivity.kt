/*
 * Lets the user add a new mailing address or edit an existing one, choosing add mode when no
 * "addressInfo" extra is passed. Region choice is a chain of presenter calls and view callbacks:
 * loadProvinces, then showProvinces, loadCities, showCities, loadCounties, showCounties, and
 * finally onAddressSelected fills the region text. The province, city and county fields are shared
 * by these steps and by submitAddress, which sends their ids. Leaving with unsaved edits asks
 * first: confirm tries to save and cancel closes. A successful save posts UpdateMaillingAddress
 * and closes the screen.
 */
package com.jalrinix.medo.ui.setting.mailing_address.edit_address

import android.annotation.SuppressLint
import android.view.View
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.common.showOptionsPicker
import com.lornenex.sporteducation.R
import com.jalrinix.medo.ui.persondocument.AddressBean
import com.jalrinix.medo.ui.persondocument.widget.ChooseAtLocationPop
import com.jalrinix.medo.ui.persondocument.widget.GetAddressListener
import com.jalrinix.medo.ui.setting.mailing_address.address_list.MaillingAddressItemBean
import com.jalrinix.medo.ui.setting.mailing_address.address_list.UpdateMaillingAddress
import kotlinx.android.synthetic.main.activity_edit_mailling_address.*

class EditMaillingAddressActivity : RootActivity<EditMaillingAddressView, EditMaillingAddressPresenter>(),
    EditMaillingAddressView, GetAddressListener {

    private lateinit var userId: String
    private var addressItem: MaillingAddressItemBean? = null
    private var addressPop: ChooseAtLocationPop? = null
    // In edit mode these three are rebuilt from the stored item with null for the other two
    // constructor arguments, and each picker step replaces one of them.
    private var province: AddressBean? = null
    private var city: AddressBean? = null
    private var county: AddressBean? = null
    private val addressBeans: MutableList<AddressBean> = mutableListOf()


    override fun createPresenter() {
        presenter = EditMaillingAddressPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_edit_mailling_address
    }

    override fun initViews() {
        // The uid falls back to an empty string and is sent unchanged as the uid of the save
        // request.
        userId = SPUtils.getString2("uid", "")
        // A missing extra casts to null, and that null puts every later branch into add mode.
        addressItem = intent.getSerializableExtra("addressInfo") as MaillingAddressItemBean?
        initTitle()
        initView()
    }

    private fun initTitle() {
        initGoBack { onBackClick(it) }
        // The title follows the mode, so it is fixed before initView reads addressItem again.
        setTitle(getString(if (addressItem == null) R.string.edit_address_add else R.string.edit_address_edit))
        setTitleBackgroundColor(com.lornenex.netlib.R.color.white)
        setTitleBottomLineVisiable(View.GONE)
    }

    private fun initView() {
        if (addressItem == null) {
            et_name.setText(null)
            et_mobile.setText(null)
            tv_basic_address.text = null
            et_more_address.setText(null)
            iv_default_address.isSelected = false
        } else {
            et_name.setText(addressItem?.realname ?: "")
            et_mobile.setText(addressItem?.mobile ?: "")
            tv_basic_address.text = addressItem?.address ?: ""
            et_more_address.setText(addressItem?.address_info ?: "")
            // Only the exact value "Y" selects the checkbox; null, empty or any other value leaves
            // it unselected.
            iv_default_address.isSelected = "Y" == (addressItem?.is_default ?: "")
            province = AddressBean(addressItem?.province ?: "", null, null)
            city = AddressBean(addressItem?.city ?: "", null, null)
            county = AddressBean(addressItem?.county ?: "", null, null)
        }
        // The icon and its label share one toggle, so tapping either flips the same selected state
        // that is later saved.
        val setToDefaultAddress: (View) -> Unit = {
            iv_default_address.isSelected = !iv_default_address.isSelected
        }
        iv_default_address.setOnClickListener(setToDefaultAddress)
        tv_default_address.setOnClickListener(setToDefaultAddress)
        tv_basic_address.setOnClickListener { onBasicAddressClick(it) }
        tv_submit.setOnClickListener { onSubmitClick(it) }
    }

    private fun onBackClick(view: View) {
        // The prompt appears only when at least one field differs from what was loaded; otherwise
        // the screen closes at once.
        if (hasUnsavedChanges()) {
            dialogShowRemind(
                -1,
                getString(com.lornenex.gdmap.R.string.common_tips_title),
                getString(R.string.person_document_change_data_tips_content),
                getString(com.lornenex.gdmap.R.string.common_confirm),
                getString(com.lornenex.gdmap.R.string.common_cancel),
                { onDialogConfirm(it) },
                { onDialogCancel(it) }
            )
        } else {
            finish()
        }
    }

    /**
     * 监听返回关闭按钮_点击确认
     */
    private fun onDialogConfirm(view: View) {
        // Confirm saves rather than discards; if validation fails, submitAddress only shows a
        // toast and the screen stays open.
        submitAddress()
    }

    /**
     * 监听返回关闭按钮_点击取消
     */
    private fun onDialogCancel(view: View) {
        finish()
    }

    private fun onBasicAddressClick(view: View) {
        hideSoftKeyboard()
        // The keyboard is hidden before the picker opens; the result arrives in showProvinces or
        // showProvinceLoadError.
        presenter.loadProvinces()
    }

    @SuppressLint("SetTextI18n")
    override fun onAddressSelected(province: AddressBean?, city: AddressBean?, country: AddressBean?) {
        this.province = province
        this.city = city
        this.county = country
        // Blank parts still keep their separating spaces, e.g. names "A", "B" and null give "A B "
        // with a trailing space.
        tv_basic_address.text = "${province?.name.valueOrEmpty()} ${city?.name.valueOrEmpty()} ${country?.name.valueOrEmpty()}"
    }

    private fun onSubmitClick(view: View) {
        submitAddress()
    }

    override fun onProvinceSelected(provinceId: String) {
        // The listener callbacks reuse the same presenter loads as the picker chain.
        presenter.loadCities(provinceId)
    }

    override fun onCitySelected(provinceId: String, cityId: String) {
        presenter.loadCounties(provinceId, cityId)
    }

    override fun showProvinces(provinceData: List<AddressBean>) {
        val options = provinceData.map { it.name }
        showOptionsPicker(options) { _, index ->
            province = provinceData[index]
            // The province is stored before its cities load; a missing id is sent as an empty
            // string.
            presenter.loadCities(provinceData[index].id ?: "")
        }
    }

    override fun showProvinceLoadError(message: String) {
        toast(message)
    }

    override fun showCities(provinceId: String, cityData: List<AddressBean>) {
        val options = cityData.map { it.name }
        showOptionsPicker(options) { _, index ->
            city = cityData[index]
            // The province id from the earlier step is passed along because county loading needs
            // both ids.
            presenter.loadCounties(provinceId, cityData[index].id ?: "")
        }
    }

    override fun showCityLoadError(provinceId: String, message: String) {
        toast(message)
        addressPop?.clearCities()
    }

    override fun showCounties(provinceId: String, cityId: String, countryData: List<AddressBean>) {
        val options = countryData.map { it.name }
        showOptionsPicker(options) { _, index ->
            county = countryData[index]
            // Choosing a county ends the chain and writes all three stored levels into the region
            // text.
            onAddressSelected(province, city, county)
        }
    }

    override fun showCountyLoadError(provinceId: String, cityId: String, message: String) {
        toast(message)
        addressPop?.clearCountries()
    }

    override fun showSaveSuccess(message: String) {
        toast(message)
        // The event is posted before finish() so other screens can react to the saved address.
        postEvent(UpdateMaillingAddress())
        finish()
    }

    override fun getDataFail(message: String) {
        toast(message)
    }

    private fun submitAddress() {
        // Checks run in order (name, mobile, region, detail), and the first failure shows a toast
        // and stops the save.
        val realName = et_name.text?.toString().orEmpty()
        if (realName.isEmpty()) {
            toast(R.string.address_input_name)
            return
        }
        val mobile = et_mobile.text?.toString().orEmpty()
        if (mobile.isEmpty()) {
            toast(R.string.address_input_mobile)
            return
        } else if (mobile.length < 11) {
            toast(R.string.address_input_mobile_true)
            return
        }
        val basicAddress = tv_basic_address.text?.toString().orEmpty()
        if (basicAddress.isEmpty()) {
            toast(R.string.address_choose_basic_address)
            return
        }
        val moreAddress = et_more_address.text?.toString().orEmpty()
        if (moreAddress.isEmpty()) {
            toast(R.string.address_input_more_address)
            return
        }
        // Region ids, not names, are sent; an unset level gives an empty id, and add mode sends an
        // empty address_id.
        presenter.saveAddress(
            uid = userId,
            realname = realName,
            mobile = mobile,
            province = province?.id.orEmpty(),
            city = city?.id.orEmpty(),
            county = county?.id.orEmpty(),
            address_info = moreAddress,
            is_default = iv_default_address.isSelected,
            address_id = addressItem?.address_id.orEmpty()
        )
    }

    private fun String?.valueOrEmpty(): String {
        // Null, empty, "null" in any letter case, or the literal placeholder all show as blank so
        // no placeholder text reaches the label.
        return if (isNullOrEmpty() || "null".equals(this, true) || "请选择" == this) {
            ""
        } else {
            this
        }
    }

    /**
     * Compares each input with the loaded address, or with an empty form when a field has no stored value.
     */
    private fun hasUnsavedChanges(): Boolean {
        val name = et_name.text?.toString() ?: ""
        val nameChanged = if (addressItem?.realname == null) {
            name.isNotEmpty()
        } else {
            name != (addressItem?.realname ?: "")
        }
        val mobile = et_mobile.text?.toString() ?: ""
        val mobileChanged = if (addressItem?.mobile == null) {
            mobile.isNotEmpty()
        } else {
            mobile != (addressItem?.mobile ?: "")
        }
        val basicAddress = tv_basic_address.text?.toString() ?: ""
        val basicAddressChanged = if (addressItem?.address == null) {
            basicAddress.isNotEmpty()
        } else {
            basicAddress != (addressItem?.address ?: "")
        }
        val moreAddress = et_more_address.text?.toString() ?: ""
        val moreAddressChanged = if (addressItem?.address_info == null) {
            moreAddress.isNotEmpty()
        } else {
            moreAddress != (addressItem?.address_info ?: "")
        }
        // Without a stored flag, only a selected checkbox counts as a change; with stored "Y",
        // clearing it counts as one.
        val defaultChanged = if (addressItem?.is_default == null) {
            iv_default_address.isSelected
        } else {
            ("Y" == (addressItem?.is_default ?: "")) != iv_default_address.isSelected
        }
        // A change in any single field is enough to trigger the back-button prompt.
        return nameChanged || mobileChanged || basicAddressChanged || moreAddressChanged || defaultChanged
    }
}
