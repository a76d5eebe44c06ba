/*
 * Loads a uid's saved application data, shows it in a form (location, detailed address, item,
 * area, rescue count, three area pictures and a fire picture), and submits the edited form with
 * its pictures before opening order payment for the returned order. Every field value lives in
 * formData: getRequest clears it, the background load step and the pickers fill it, and submitForm
 * reads it back through requiredKeys and picKeys. Each request tag is handled in two steps.
 * onLoadStep1InBackgroundThread parses and stores data and returns 1 or -1, then
 * onLoadStep2InUIThread applies the result to views. The three selector popups exist only after a
 * successful info load, because the UI step creates them from option lists that the background
 * step fills.
 */
package com.lornenex.sporteducation.registerpage

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.gdmap.bean.LocationInfo
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.NewBuyVipActivity
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.libs.activity.AbstractReadImageUseBaseActivity
import com.lornenex.sporteducation.net.StepObjectCallBackImpl
import com.lornenex.sporteducation.registerpage.beans.JiGouRegisterStep3InfoBean
import com.lornenex.sporteducation.registerpage.beans.RescueBean
import com.lornenex.sporteducation.signup.widget.SignPopupWindow
import com.lornenex.sporteducation.utils.checkResponse
import com.lornenex.sporteducation.utils.loadImage
import com.lornenex.sporteducation.utils.logTagged
import com.lornenex.sporteducation.utils.nullIfBlank
import com.lornenex.sporteducation.utils.parseResultCode
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.utils.QuickWorkUtils
import java.io.File
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Acts as the click listener for every interactive view wired up in findView, and implements
 * AndroidExtensions by delegating view lookup to extensionsImpl.
 */
class JiGouRegisterStep3Activity : AbstractReadImageUseBaseActivity(), View.OnClickListener,
    AndroidExtensions {

    private lateinit var locationAddressView: TextView
    private lateinit var detailedAddressView: AppCompatEditText
    private lateinit var itemSelectorView: TextView
    private lateinit var areaSelectorView: TextView
    private lateinit var area1View: ImageView
    private lateinit var area2View: ImageView
    private lateinit var area3View: ImageView
    private lateinit var fireControlView: ImageView
    private lateinit var rescueSelectorView: TextView
    private lateinit var checkBoxAgreeView: ImageView
    private lateinit var jgAgreementView: TextView
    private lateinit var buyView: AppCompatTextView
    /**
     * Created in onCreate and used only in the background load step, to reverse-geocode
     * coordinates returned by the server.
     */
    private lateinit var geocodeSearch: GeocodeSearch

    /**
     * Holds the last successfully checked info response. The agreement link, button text and saved
     * selections read from it, so it stays null until the first info load passes checkResponse.
     */
    private var infoBean: JiGouRegisterStep3InfoBean? = null

    /**
     * All three popups stay null until the info load succeeds, so clicking a selector before that
     * does nothing.
     */
    private var itemPopup: SignPopupWindow? = null
    private var areaPopup: SignPopupWindow? = null
    private var rescuePopup: SignPopupWindow? = null
    private var title = ""

    /**
     * requestInfoTag and submitTag are the two tags routed through getRequest and the two load
     * steps. Any other tag makes step 1 return 0.
     */
    private val requestInfoTag = 0
    private val submitTag = 1
    /**
     * These ids come back in onGetToImage to tell which picture slot a chosen image belongs to.
     */
    private val area1RequestCode = 1
    private val area2RequestCode = 2
    private val area3RequestCode = 3
    private val fireRequestCode = 4
    private val mapRequestCode = 1

    private val itemOptions = ArrayList<JiGouRegisterStep3InfoBean.Data.ItemData>()
    private val areaOptions = ArrayList<JiGouRegisterStep3InfoBean.Data.AreaData>()
    private val rescueOptions = ArrayList<RescueBean>()

    private val basicIdKey = "basic_id"
    private val lngKey = "lng"
    private val latKey = "lat"
    private val locationAddressKey = "location_address"
    private val addressKey = "address"
    private val itemKey = "item"
    private val areaDictIdKey = "area_dict_id"
    private val area1PicKey = "area_pic_1"
    private val area2PicKey = "area_pic_2"
    private val area3PicKey = "area_pic_3"
    private val firePicKey = "fire_pic"
    private val rescueKey = "rescue"
    private val uidKey = "uid"
    /**
     * Counts how many of the three area pictures the server already holds. submitForm treats a
     * non-zero count as meeting the one-area-picture rule.
     */
    private val hasAreaFormKey = "KEY_HAS_AREA_FORM_NET"
    private val provinceKey = "province"
    private val cityKey = "city"
    private val countyKey = "county"
    private val poiNameKey = "poiname"
    private val orderNumberKey = "order_number"
    private val orderToKey = "order_to"

    // Required form keys and the message shown when one is missing
    private val hintMessages = mapOf(
        itemKey to "选择项目",
        areaDictIdKey to "选择场地信息",
        uidKey to "请登录"
    )

    /**
     * Only keys in this list, plus the fixed location and address keys, are copied into the submit
     * form body. A selected value whose key is not listed is never sent.
     */
    private val requiredKeys = mutableListOf(uidKey, itemKey, areaDictIdKey)
    /**
     * Starts with all three area keys. Each picture the user picks appends its key, and each area
     * picture already stored on the server removes one occurrence, so the fire key is present only
     * after a local pick.
     */
    private val picKeys = mutableListOf(area1PicKey, area2PicKey, area3PicKey)

    /**
     * Holds mixed value types: strings for text fields, File objects for picked pictures, and an
     * Int counter under hasAreaFormKey.
     */
    private val formData = mutableMapOf<String, Any?>()

    /**
     * Keys listed in requiredKeys, with the location and address keys, are handed to the submit
     * request as text fields. requiredKeys starts
     * with uid, item and area_dict_id, gains basic_id when the info response carries one, and
     * gains rescue once a rescue option is selected.
     */
    private val netDownloader =
        OkDownLoadData(JiGouRegisterStep3Activity::class.java.simpleName)

    override fun getLayoutResId(): Int = R.layout.activity_ji_gou_register_step3
    override fun initViews() {
        initGoBack()
    }

    override fun createPresenter() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findView()
        geocodeSearch = GeocodeSearch(this)
        // Ties detailedAddressView to the address entry of formData, which is the entry submitForm
        // later sends.
        QuickWorkUtils.bindEditListener(addressKey, formData, detailedAddressView)
        // Pairs the stateful setup with requestInfoTag, the only tag for which getRequest builds a
        // request.
        setStatefulFlags(true, true, requestInfoTag)

    }

    override fun registerStatefulLayout(statefulLayoutResIds: java.util.HashSet<Int>) {
        statefulLayoutResIds.add(R.id.statefulLayout)
    }

    override fun registerTagAndStatefulContact(tagAndStatefulLayoutResIds: java.util.HashMap<Int, Int>) {
        // Only the info tag is paired with statefulLayout. The submit result is handled without
        // changing the stateful layout.
        tagAndStatefulLayoutResIds.put(requestInfoTag, R.id.statefulLayout)
    }


    /**
     * Returns null for every tag except requestInfoTag.
     */
    override fun getRequest(requestBuilder: Request.Builder, tag: Int): Request? {
        var request: Request? = null
        if (tag == requestInfoTag) {
            // Clearing here makes each info reload start from an empty form. Selections, pictures
            // and coordinates from an earlier load are dropped before the response refills them.
            formData.clear()
            val stringExtra = intent?.getStringExtra("strUid").orEmpty()
            // An empty or missing "strUid" extra falls back to the stored uid from SPUtils. The
            // uid is saved so the submit check for "请登录" sees it.
            val resolvedUid = if (stringExtra.isEmpty()) SPUtils.getUid() else stringExtra
            formData[uidKey] = resolvedUid
            request = QuickWorkUtils.buildGetRequest(requestBuilder, OkNetUrl.buildApplySkillKaodianUrl(resolvedUid))
        }
        return request
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only map-picker results are handled here. A cancelled pick or a missing intent leaves
        // the form unchanged.
        if (resultCode == RESULT_OK && data != null && requestCode == mapRequestCode) {
            (data.getSerializableExtra("locationInfo") as? LocationInfo)?.apply {
                val location = location.orEmpty()
                // An empty location shows the tap-to-get-address tip instead of blank text, but
                // the empty string is still stored in formData below.
                locationAddressView.text = if (location.isEmpty()) getString(
                    R.string.tip_click_get_address
                ) else location

                val locationInfo = locationInfo.orEmpty()
                detailedAddressView.setText(locationInfo)
                detailedAddressView.setSelection(locationInfo.length)

                // Coordinates are stored as strings, matching the string lat and lng that the info
                // response puts under the same keys.
                formData[latKey] = latitude.toString()
                formData[lngKey] = longitude.toString()
                formData[locationAddressKey] = location
                formData[provinceKey] = province.orEmpty()
                formData[cityKey] = city.orEmpty()
                formData[countyKey] = district.orEmpty()
                // The picker's street is saved under the poiname key, the same key the background
                // step fills from the reverse-geocode street.
                formData[poiNameKey] = street.orEmpty()

                // Opens the keyboard on the detailed address so the user can refine the text the
                // picker filled in.
                showKeyBoard(detailedAddressView)
            }
        }
    }

    /**
     * Dispatches by view identity. Views not listed here, such as detailedAddressView, fall
     * through with no action.
     */
    override fun onClick(v: View) {
        when {
            v == locationAddressView -> {
                startActivityForResult(Intent(this, MapActivity::class.java), mapRequestCode)
            }

            v == itemSelectorView -> {
                backgroundAlpha(0.8f)
                itemPopup?.showAtBottom(rootView)
            }

            v == areaSelectorView -> {
                backgroundAlpha(0.8f)
                areaPopup?.showAtBottom(rootView)
            }

            v == rescueSelectorView -> {
                backgroundAlpha(0.8f)
                rescuePopup?.showAtBottom(rootView)
            }

            v == area1View -> showFromWhere(area1RequestCode)
            v == area2View -> showFromWhere(area2RequestCode)
            v == area3View -> showFromWhere(area3RequestCode)
            v == fireControlView -> showFromWhere(fireRequestCode)
            // The image's selected state serves as the agreement checkbox, flipped on each tap.
            v == checkBoxAgreeView -> checkBoxAgreeView.isSelected =
                !checkBoxAgreeView.isSelected

            // Passes the agreement value from the last info response. Before any successful load
            // this value is null.
            v == jgAgreementView -> FocusLink.handleAction(
                this,
                "wap",
                infoBean?.data?.jg_agreement,
                ""
            )

            v == buyView -> submitForm()
        }
    }

    /**
     * Saves the picked File under the slot's key, previews it, and appends that key to picKeys so
     * submitForm uploads it.
     */
    override fun onGetToImage(id: Int, imageFile: File, fileUri: Uri) {
        when (id) {
            area1RequestCode -> {
                formData[area1PicKey] = imageFile
                area1View.loadImage(imageFile.absolutePath)
                // Picking the same slot twice overwrites the File but appends the key again, so
                // picKeys can list a key more than once.
                picKeys.add(area1PicKey)
            }

            area2RequestCode -> {
                formData[area2PicKey] = imageFile
                area2View.loadImage(imageFile.absolutePath)
                picKeys.add(area2PicKey)
            }

            area3RequestCode -> {
                formData[area3PicKey] = imageFile
                area3View.loadImage(imageFile.absolutePath)
                picKeys.add(area3PicKey)
            }

            fireRequestCode -> {
                formData[firePicKey] = imageFile
                fireControlView.loadImage(imageFile.absolutePath)
                picKeys.add(firePicKey)
            }
        }
    }

    /**
     * Returns 1 on success, -1 on failure and 0 for unknown tags. onLoadStep2InUIThread receives
     * that value as loadResultState.
     */
    override fun onLoadStep1InBackgroundThread(
        responseBody: ResponseBody?,
        response: Response?,
        dataString: String?,
        tag: Int,
        step1Result: Step1Result
    ): Int {
        when (tag) {
            requestInfoTag -> {
                // The body is read once here. The title is taken before the check below, so it is
                // set even if later parsing fails.
                val json = responseBody?.string().orEmpty()
                val dataBean = QuickWorkUtils.parseJson(json, JiGouRegisterStep3InfoBean::class.java)
                title = dataBean?.data?.title.orEmpty()

                QuickWorkUtils.showErrorMessage(this, json, false, "确定", null)
                // A null result from checkResponse ends the load as a failure, and infoBean and
                // the option lists keep their previous content.
                checkResponse(dataBean, JiGouRegisterStep3InfoBean::class.java) ?: return -1

                QuickWorkUtils.copyList(dataBean?.data?.item_data, itemOptions, true)
                QuickWorkUtils.copyList(dataBean?.data?.area_data, areaOptions, true)

                rescueOptions.clear()
                // basic_id is sent with the form only when the server returned one, which it does
                // by joining requiredKeys.
                dataBean?.data?.info_data?.basic_id?.let {
                    formData[basicIdKey] = it
                    requiredKeys.add(basicIdKey)
                }
                dataBean?.data?.rescue_data?.forEach {
                    rescueOptions.add(RescueBean(it))
                }

                infoBean = dataBean
                val address = dataBean?.data?.jigou_address_data?.address.orEmpty()
                formData[addressKey] = address

                val lat = dataBean?.data?.jigou_address_data?.lat
                val lng = dataBean?.data?.jigou_address_data?.lng
                // With both coordinates present, the region fields come from reverse geocoding
                // rather than from the response. Otherwise only the location text is stored and
                // the province, city, county and poiname keys stay unset.
                if (QuickWorkUtils.allNotBlank(lat, lng)) {
                    formData[lngKey] = lng
                    formData[latKey] = lat
                    // A coordinate that fails to parse falls back to 0.0. For example, lat "abc"
                    // with lng "116.4" queries the point (0.0, 116.4).
                    val latD = QuickWorkUtils.parseDoubleOr(lat, 0.0).toDouble()
                    val lngD = QuickWorkUtils.parseDoubleOr(lng, 0.0).toDouble()
                    val latLng = LatLonPoint(latD, lngD)
                    // Reverse-geocode the stored coordinates to fill in the region fields
                    val query = RegeocodeQuery(latLng, 200f, "autonavi")
                    // The synchronous getFromLocation call is made here in the background step. It
                    // queries within a 200 metre radius of the point, using AMap coordinates.
                    val result = geocodeSearch.getFromLocation(query)
                    formData[locationAddressKey] =
                        dataBean?.data?.jigou_address_data?.location_address.orEmpty()
                    formData[provinceKey] = result.province.orEmpty()
                    formData[cityKey] = result.city.orEmpty()
                    formData[countyKey] = result.district.orEmpty()
                    formData[poiNameKey] = result.streetNumber?.street.orEmpty()
                } else {
                    formData[locationAddressKey] =
                        dataBean?.data?.jigou_address_data?.location_address.orEmpty()
                }

                return 1
            }

            submitTag -> {
                QuickWorkUtils.showErrorMessage(this, dataString, true, "确定", null)
                // On a failure code, order values left over from an earlier submit are removed, so
                // the UI step never pays for a stale order.
                if (parseResultCode(dataString) == -1) {
                    formData.remove(orderNumberKey)
                    formData.remove(orderToKey)
                    return -1
                }
                // Both fields are read from the nested data object of the response. A missing or
                // blank one fails the submit even when the result code is not -1.
                val orderNumber =
                    QuickWorkUtils.findJsonField(dataString, String::class.java, "data", "order_number")
                val orderTo = QuickWorkUtils.findJsonField(dataString, String::class.java, "data", "order_to")
                if (QuickWorkUtils.allNotBlank(orderNumber, orderTo)) {
                    formData[orderNumberKey] = orderNumber
                    formData[orderToKey] = orderTo
                    return 1
                } else {
                    return -1
                }
            }

            else -> return 0
        }
    }

    override fun onLoadStep2InUIThread(
        loadResultState: Int,
        tag: Int,
        step1Result: Step1Result
    ) {
        // On a failed info load, only the stateful error message is shown. The popups are not
        // created, so the selectors stay inactive.
        if (tag == requestInfoTag) {
            if (loadResultState == 1) {
                setTitle(title)
                // Blank location text leaves the view's existing text in place. A non-blank value
                // is written back unchanged.
                QuickWorkUtils.getStringOr(locationAddressKey, formData, "")?.nullIfBlank()?.let {
                    locationAddressView.text = it
                    formData[locationAddressKey] = it
                }

                detailedAddressView.setText(QuickWorkUtils.getStringOr(addressKey, formData, ""))
                buyView.text = infoBean?.data?.note_1.orEmpty()

                // The indexes stay 0 unless a saved value is found. Any popup without a saved
                // value therefore preselects its first option, although formData stays unset until
                // the user picks one.
                var itemIndex = 0
                var areaIndex = 0
                var rescueIndex = 0

                // Each non-blank saved picture URL is previewed and its key removed from picKeys.
                // Area pictures also add 1 to the server-picture counter. For example, saved
                // pictures 1 and 3 give a count of 2 and leave only area2PicKey among the area
                // keys.
                infoBean?.data?.info_data?.let { info ->
                    info.area_pic_1?.nullIfBlank()?.let {
                        area1View.loadImage(it)
                        picKeys.remove(area1PicKey)
                        QuickWorkUtils.addToValue(hasAreaFormKey, formData, 1)
                    }
                    info.area_pic_2?.nullIfBlank()?.let {
                        area2View.loadImage(it)
                        picKeys.remove(area2PicKey)
                        QuickWorkUtils.addToValue(hasAreaFormKey, formData, 1)
                    }
                    info.area_pic_3?.nullIfBlank()?.let {
                        area3View.loadImage(it)
                        picKeys.remove(area3PicKey)
                        QuickWorkUtils.addToValue(hasAreaFormKey, formData, 1)
                    }
                    info.fire_pic?.nullIfBlank()?.let {
                        fireControlView.loadImage(it)
                        picKeys.remove(firePicKey)
                    }
                    info.item?.nullIfBlank()?.let { item ->
                        itemIndex = QuickWorkUtils.indexOfItem(itemOptions, item) { data, value ->
                            QuickWorkUtils.safeEquals(data.dict_value, value)
                        }
                        // selectItem ignores -1, so a saved item absent from itemOptions leaves
                        // the selector empty.
                        selectItem(itemIndex)
                    }
                    info.area_dict_id?.nullIfBlank()?.let { dictId ->
                        areaIndex = QuickWorkUtils.indexOfItem(areaOptions, dictId) { data, value ->
                            QuickWorkUtils.safeEquals(data.dict_id, value)
                        }
                        selectArea(areaIndex)
                    }
                    info.rescue?.nullIfBlank()?.let { rescue ->
                        rescueIndex = QuickWorkUtils.indexOfItem(rescueOptions, rescue) { data, value ->
                            QuickWorkUtils.safeEquals(data.resuce, value)
                        }
                        // Rescue options are matched on their resuce field, which is also the
                        // value that selectRescue stores.
                        selectRescue(rescueIndex)
                    }
                }

                // Popups are rebuilt on each successful load, so they show the current option
                // lists with the restored selection.
                itemPopup = createItemPopup(itemIndex)
                areaPopup = createAreaPopup(areaIndex)
                rescuePopup = createRescuePopup(rescueIndex)
                showStatefulState(R.id.statefulLayout)
            } else {
                setStatefulMessage(R.id.statefulLayout, "网络异常", requestInfoTag)
            }
        } else if (tag == submitTag) {
            if (loadResultState == 1) {
                // The same uid is passed as both of the first two arguments, followed by the order
                // number and target that step 1 stored.
                val uid = QuickWorkUtils.getStringOr(uidKey, formData, "")
                NewBuyVipActivity.startOrderPay(
                    this,
                    uid,
                    uid,
                    "",
                    QuickWorkUtils.getStringOr(orderNumberKey, formData, ""),
                    QuickWorkUtils.getStringOr(orderToKey, formData, "")
                )
            }
        }
    }

    /**
     * Delegates to extensionsImpl, which backs the cached view lookup required by
     * AndroidExtensions.
     */
    override fun <T : View> findViewByIdCached(
        owner: AndroidExtensionsBase,
        id: Int,
        viewClass: Class<T>
    ): T? = extensionsImpl.findViewByIdCached(owner, id, viewClass)


    private fun findView() {
        locationAddressView = findView2<TextView>(R.id.view_location_address)
        locationAddressView.setOnClickListener(this)

        detailedAddressView = findView2<AppCompatEditText>(R.id.view_detailed_address)
        detailedAddressView.setOnClickListener(this)
        // The hint string is parsed as HTML, so markup in that resource is rendered rather than
        // shown as text.
        detailedAddressView.hint = Html.fromHtml(getString(R.string.jigou_reg_step2_address_hint))

        itemSelectorView = findView2<TextView>(R.id.view_selector_item)
        itemSelectorView.setOnClickListener(this)

        areaSelectorView = findView2<TextView>(R.id.view_selector_area)
        areaSelectorView.setOnClickListener(this)

        area1View = findView2<ImageView>(R.id.view_area1)
        area1View.setOnClickListener(this)

        area2View = findView2<ImageView>(R.id.view_area2)
        area2View.setOnClickListener(this)

        area3View = findView2<ImageView>(R.id.view_area3)
        area3View.setOnClickListener(this)

        fireControlView = findView2<ImageView>(R.id.view_fire_control)
        fireControlView.setOnClickListener(this)

        rescueSelectorView = findView2<TextView>(R.id.view_selector_rescue)
        rescueSelectorView.setOnClickListener(this)

        checkBoxAgreeView = findView2<ImageView>(R.id.view_check_box_agree)
        checkBoxAgreeView.setOnClickListener(this)

        jgAgreementView = findView2<TextView>(R.id.view_jg_agreement)
        jgAgreementView.setOnClickListener(this)

        buyView = findView2<AppCompatTextView>(R.id.view_buy)
        buyView.setOnClickListener(this)
    }

    private fun createItemPopup(defaultPosition: Int): SignPopupWindow =
        SignPopupWindow(activity, 3).apply {
            setTitle("项目")
            setItems(itemOptions)
            // A default position of -1 means no saved match was found, and it is mapped to the
            // first option. The other two popup builders apply the same rule.
            setSelectedIndex(if (defaultPosition == -1) 0 else defaultPosition)
            setItemClickListener { selectItem(it) }
            setOnDismissListener { backgroundAlpha(1f) }
        }

    private fun createAreaPopup(defaultPosition: Int): SignPopupWindow =
        SignPopupWindow(activity, 3).apply {
            setTitle("场地")
            setItems(areaOptions)
            setSelectedIndex(if (defaultPosition == -1) 0 else defaultPosition)
            setItemClickListener { selectArea(it) }
            setOnDismissListener { backgroundAlpha(1f) }
        }

    private fun createRescuePopup(defaultPosition: Int): SignPopupWindow =
        SignPopupWindow(activity, 3).apply {
            setTitle("救援人员数量")
            setItems(rescueOptions)
            setSelectedIndex(if (defaultPosition == -1) 0 else defaultPosition)
            setItemClickListener { selectRescue(it) }
            setOnDismissListener { backgroundAlpha(1f) }
        }

    private fun selectItem(position: Int) {
        // Position -1 comes from a failed lookup in onLoadStep2InUIThread and is ignored here. Any
        // other position must be inside itemOptions.
        if (position == -1) return
        itemSelectorView.text = itemOptions[position].dict_value
        formData[itemKey] = itemOptions[position].dict_value
    }

    private fun selectArea(position: Int) {
        if (position == -1) return
        areaSelectorView.text = areaOptions[position].dict_name
        formData[areaDictIdKey] = areaOptions[position].dict_id
    }

    private fun selectRescue(position: Int) {
        if (position == -1) return
        rescueSelectorView.text = rescueOptions[position].resuce
        formData[rescueKey] = rescueOptions[position].resuce
        // After any rescue pick, rescue joins the submitted keys. Each later pick adds the key
        // again.
        requiredKeys.add(rescueKey)
    }

    /**
     * Runs three gates in order: the required-field messages, the area-picture rule, then the
     * multipart upload. Either of the first two gates stops the method after showing a dialog.
     */
    private fun submitForm() {
        val errorBuilder = StringBuilder()
        logTagged(this, "doBuy: other = $formData")
        // Every missing field contributes one line, so all the problems appear in a single dialog.
        // For example, with no item and no area chosen, two lines are shown.
        hintMessages.forEach { (key, message) ->
            if (!QuickWorkUtils.allKeysNonEmpty(formData, key)) {
                errorBuilder.appendLine(message)
            }
        }
        if (errorBuilder.isNotEmpty()) {
            QuickWorkUtils.showMessage(this, "请处理以下信息：\n$errorBuilder", true, "知道了", null)
            return
        }

        // Without area pictures from the server, at least one local area picture is required
        if (QuickWorkUtils.getIntOr(hasAreaFormKey, formData, 0) == 0 &&
            !QuickWorkUtils.hasEnoughKeys(formData, 1, area1PicKey, area2PicKey, area3PicKey)
        ) {
            QuickWorkUtils.showMessage(this, "请至少设置一张场地图", true, "确定", null)
            return
        }

        // The text body is built from requiredKeys plus the fixed location and address keys.
        // Pictures are sent separately, keyed by picKeys.
        val formBody = QuickWorkUtils.pickKeys(
            formData, *requiredKeys.toTypedArray(), lngKey, latKey, locationAddressKey,
            addressKey, provinceKey, cityKey, countyKey, poiNameKey
        )
        val imageMap = QuickWorkUtils.pickKeys(formData, *picKeys.toTypedArray())
        // The callback carries submitTag, the tag the submit branches of both load steps handle.
        netDownloader.pic_word_video(
            OkNetUrl.getApplySkillKaodianActionUrl(),
            formBody,
            imageMap,
            null,
            StepObjectCallBackImpl(submitTag, this, this, -1, false)
        )
    }
    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window bounds. The comparisons are strict, so a field at left 40 with width 200 treats a
     * touch at x 240 as outside.
     */
    private fun isShouldHideInput(v: View?, ev: MotionEvent): Boolean {
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
        }
        return false
    }

    /**
     * On touch down, the keyboard is hidden when the touch lands outside the focused field, then
     * normal dispatch continues. Other actions go to the window first and fall back to
     * onTouchEvent.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(currentFocus, ev)) {
                hideSoftKeyboard()
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }
    /**
     * Backs findViewByIdCached. It is initialized with the instance, so its position after the
     * methods that use it makes no difference.
     */
    private val extensionsImpl: AndroidExtensionsImpl = AndroidExtensionsImpl()
}
