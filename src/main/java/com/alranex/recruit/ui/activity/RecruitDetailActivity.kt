/*
 * Shows one job position's details and lets the user share, edit, apply to or bookmark it.
 * initViews registers for EventBus, wires the title-bar clicks and requests the detail through
 * RecruitPresenter, using the position id from the launching intent. onRecruitDetailSuccess stores
 * the response that later clicks read from. It fills in the text, skill tags and organization
 * info, and centers the AMap MapView on the organization's coordinates with a marker. Applying and
 * bookmarking report back through RecruitView callbacks, which show dialogs, post refresh events
 * and request the detail again.
 */
package com.alranex.recruit.ui.activity

import android.graphics.Point
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.baselib.widget.bar.TitleBar
import com.alranex.recruit.R
import com.alranex.recruit.model.AlreadyResumeFragmentRefresh
import com.alranex.recruit.model.CollectionResumeRefresh
import com.alranex.recruit.model.RecruitDetailRsp
import com.alranex.recruit.model.SubmitBean
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.view.RecruitView
import com.alranex.utils.GlideUtils
import com.alranex.utils.jump
import com.alranex.utils.share
import com.http.BaseResponse
import com.kongzue.dialog.v3.MessageDialog
import com.noober.background.view.BLTextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecruitDetailActivity : RootActivity<RecruitView, RecruitPresenter>(), RecruitView {
    /**
     * Latest detail response; it stays null until the first success, so share and bookmark clicks
     * do nothing before then.
     */
    private var mRecruitDetailRsp: RecruitDetailRsp? = null
    /**
     * Set from the intent extra under ID on every initRequest, or an empty string if the extra is
     * absent; the edit and apply clicks send whatever value it holds.
     */
    private var mPositionId: String = ""

    override fun createPresenter() {
        presenter = RecruitPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_recruit_detail
    }

    override fun initTitleBarListener(titleBar: TitleBar?) {
        super.initTitleBarListener(titleBar)
        // Sharing runs only when both the response and its share_data are non-null; otherwise the
        // click is silently ignored.
        findViewById<ImageView>(R.id.ivMore).setOnClickListener {
            mRecruitDetailRsp?.apply {
                share_data?.apply {
                    this@RecruitDetailActivity.share(this)
                }
            }
        }

        findViewById<TextView>(R.id.tvEdit).setOnClickListener {
            this@RecruitDetailActivity.startOrgRefruitInfoPushActivity(mPositionId)
        }

        findViewById<TextView>(R.id.btSubmit).setOnClickListener {
            // On OK, the uid and position_id are sent with show=true, and the outcome arrives in
            // onRecruitDeliverResumeSuccess.
            MessageDialog.show(this@RecruitDetailActivity, "提示", "是否确认投递该职位", "确认", "取消")
                .setOnOkButtonClickListener { baseDialog, v ->
                    val map = mutableMapOf<String, String>()
                    map["uid"] = SPUtils.getUid()
                    map["position_id"] = mPositionId
                    presenter.recruitDeliverResume(true, map)
                    false
                }.setOnCancelButtonClickListener { baseDialog, v ->
                    false
                }
        }

        // The request chosen depends on the cached share_data, so the toggle is only as current as
        // the last detail load; missing source fields are sent as empty strings.
        findViewById<LinearLayout>(R.id.llCollection).setOnClickListener {
            mRecruitDetailRsp?.apply {
                share_data?.also { share ->
                    val map = mutableMapOf<String, String>()
                    map["uid"] = SPUtils.getUid()
                    map["collection_source"] = share.collection_source ?: ""
                    map["collection_source_id"] = share.collection_source_id ?: ""
                    // TextUtils.equals accepts null, so a null is_collection counts as not
                    // bookmarked and leads to addCollection.
                    if (TextUtils.equals("Y", share.is_collection)) {
                        presenter.cancelCollection(true, map)
                    } else {
                        presenter.addCollection(true, map)
                    }
                }
            }

        }
    }

    /**
     * The EventBus registration made here is released in onDestroy.
     */
    override fun initViews() {
        registerEventBus(this)
        initTitleBarListener(findViewById(R.id.titleBar))
        noStatusImmersionBar(false, true)
        initRequest(true)
        initMap()
        initView()
    }

    private fun initMap() {

    }

    private fun initView() {

    }

    private fun initRequest(show: Boolean) {
        // The extra is read again on each call, so every refresh reloads the same position.
        mPositionId = intent?.getStringExtra(ID) ?: ""

        val map = mutableMapOf<String, String>()
        map["uid"] = SPUtils.getUid()
        map["position_id"] = mPositionId
        // show is true for the first load and for SubmitBean refreshes, and false for the quiet
        // reloads after a bookmark toggle.
        presenter.getRecruitDetail(show, map)
    }

    override fun onResume() {
        super.onResume()
        // The MapView gets each lifecycle callback forwarded from the activity, right after the
        // matching super call.
        findViewById<MapView>(R.id.mapView).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.mapView).onPause()
    }

    /**
     * This overload is called only for activities that persist across reboots; both overloads save
     * the map state into outState.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        findViewById<MapView>(R.id.mapView).onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.mapView).onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // findViewById runs right after super.onCreate, so the layout with mapView must already be
        // in place by then.
        findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.mapView).onDestroy()
        unregisterEventBus(this)
    }

    override fun onRecruitDetailSuccess(rsp: RecruitDetailRsp) {
        super.onRecruitDetailSuccess(rsp)
        mRecruitDetailRsp = rsp
        rsp.position_data?.apply {
            // The edit entry is shown only when the position's uid matches the stored user and the
            // role check passes; the share icon is visible in both branches.
            if (SPUtils.isUid(uid ?: "") && SPUtils.isRole2()) {
                findViewById<ImageView>(R.id.ivMore).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvEdit).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.ivMore).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvEdit).visibility = View.GONE
            }

            // The label and the icon tint both come from share_data.is_collection: "Y" gives the
            // bookmarked text and _CD121B, while any other value, including null, gives _303133.
            findViewById<TextView>(R.id.tvCollection).text =
                if (TextUtils.equals(rsp.share_data?.is_collection, "Y")) {
                    "已收藏"
                } else {
                    "收藏"
                }
            findViewById<ImageView>(R.id.ivCollection).setColorFilter(
                resources.getColor(
                    if (TextUtils.equals(rsp.share_data?.is_collection, "Y")) {
                        R.color._CD121B
                    } else {
                        R.color._303133
                    }
                )
            )

            findViewById<TextView>(R.id.tvName).text = position_name ?: ""
            findViewById<TextView>(R.id.tvArea).text = region ?: ""
            findViewById<TextView>(R.id.tvAge).text = years ?: ""
            findViewById<TextView>(R.id.tvXueli).text = education ?: ""

            findViewById<TextView>(R.id.tvDetailDes).text = position_duty ?: ""

            // Skills arrive as one comma-joined string, for example "Java,SQL" becomes two tags; a
            // null or empty value becomes a list with one empty string, so a single blank tag is
            // shown.
            val list = (position_skill ?: "").split(",")

            findViewById<TagFlowLayout>(R.id.tagFlowLayout).adapter = object :
                TagAdapter<String>(list) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    t: String?
                ): View {
                    val view =
                        View.inflate(
                            this@RecruitDetailActivity,
                            R.layout.item_recruit_list_tag,
                            null
                        )
                    // Reads list[position] rather than t; both hold the same string for that
                    // index.
                    view.findViewById<TextView>(R.id.tvName).text = list[position]
                    return view
                }
            }
        }

        rsp.jigou_data?.apply {
            GlideUtils.glide(
                this@RecruitDetailActivity,
                (toxuiang ?: ""),
                findViewById<ImageView>(R.id.ivOrgIcon)
            )
            findViewById<ImageView>(R.id.ivOrgIcon).setOnClickListener {
                this@RecruitDetailActivity.jump(
                    action ?: "",
                    action_id ?: "",
                    action_text ?: ""
                )
            }
            findViewById<TextView>(R.id.tvOrgName).setOnClickListener {
                this@RecruitDetailActivity.jump(
                    action ?: "",
                    action_id ?: "",
                    action_text ?: ""
                )
            }
            findViewById<TextView>(R.id.tvOrgName).text = realname ?: ""

            findViewById<BLTextView>(R.id.tvAddress).text = address ?: ""

            val view = View.inflate(this@RecruitDetailActivity, R.layout.dialog_location_view, null)
            view.findViewById<TextView>(R.id.tvLocationName).text = address ?: ""
            // Coordinates arrive as strings; a missing or unparsable value falls back to 0.0, for
            // example lat "31.2" with lng null gives LatLng(31.2, 0.0).
            val la = lat ?: "0"
            val lo = lng ?: "0"
            val latLng = LatLng(la.toDoubleOrNull() ?: 0.0, lo.toDoubleOrNull() ?: 0.0)
            // The CameraPosition arguments are target, zoom 18, tilt 0 and bearing 0, a close,
            // flat, north-up view of the address.
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    latLng,
                    18F,
                    0F,
                    0F
                )
            )
            findViewById<MapView>(R.id.mapView).map.moveCamera(cameraUpdate)
            // The marker is added only after the map has loaded, so the projection used for the
            // screen point matches the camera move above.
            findViewById<MapView>(R.id.mapView).map.addOnMapLoadedListener {
                // The screen pixel of latLng is worked out at load time, and setPositionByPixels
                // below places the marker at that pixel.
                val artworksBitmap: Point =
                    findViewById<MapView>(R.id.mapView).map.projection.toScreenLocation(latLng)
                val markerOption = MarkerOptions()
                markerOption.position(latLng)
                val marker: Marker = findViewById<MapView>(R.id.mapView).map.addMarker(markerOption)
                marker.`object` = "tag"
                marker.isDraggable = false
                marker.isClickable = false
                marker.isVisible = true
                // Anchor (0.5, 0.5) centers the icon on the point instead of using its bottom
                // edge.
                marker.setAnchor(0.5f, 0.5f)
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_tag))
                marker.showInfoWindow()
                marker.setPositionByPixels(artworksBitmap.x, artworksBitmap.y)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shouldRefreshData(bean: SubmitBean) {
        initRequest(true)
    }

    override fun onRecruitDeliverResumeSuccess(data: BaseResponse<*>?, msg: String) {
        super.onRecruitDeliverResumeSuccess(data, msg)
        // The error code is compared in text form, so a null data or error becomes "null" and goes
        // to the generic branch. Code 3 offers a jump to the user-info screen for the current uid.
        if (TextUtils.equals("3", data?.error.toString())) {
            MessageDialog.show(
                this@RecruitDetailActivity,
                "提示",
                data?.message ?: "",
                "填写信息",
                "取消"
            ).setOnOkButtonClickListener { baseDialog, v ->
                this@RecruitDetailActivity.startUserManagerActivity(SPUtils.getUid())
                false
            }.setOnCancelButtonClickListener { baseDialog, v ->
                false
            }
        } else {
            // Shows the server message when it is non-empty and falls back to msg otherwise; the
            // cancel label is an empty string.
            MessageDialog.show(
                this@RecruitDetailActivity,
                "提示",
                if (!TextUtils.isEmpty(data?.message ?: "")) {
                    data?.message ?: ""
                } else {
                    msg
                },
                "确认",
                ""
            ).setOnOkButtonClickListener { baseDialog, v ->
                false
            }.setOnCancelButtonClickListener { baseDialog, v ->
                false
            }
        }
    }

    override fun onAddCollectionSuccess() {
        super.onAddCollectionSuccess()
        // Other screens are told to refresh their bookmark lists. The label and tint change at
        // once, and a quiet reload then updates share_data.is_collection, which the next toggle
        // reads.
        EventBus.getDefault()
            .post(CollectionResumeRefresh())
        EventBus.getDefault()
            .post(AlreadyResumeFragmentRefresh())
        findViewById<TextView>(R.id.tvCollection).text = "已收藏"
        findViewById<ImageView>(R.id.ivCollection).setColorFilter(resources.getColor(R.color._CD121B))
        initRequest(false)
    }


    override fun onCancelCollectionSuccess() {
        // Mirror of onAddCollectionSuccess, with the un-bookmarked text and the _303133 tint.
        super.onCancelCollectionSuccess()
        EventBus.getDefault()
            .post(CollectionResumeRefresh())
        EventBus.getDefault()
            .post(AlreadyResumeFragmentRefresh())
        findViewById<TextView>(R.id.tvCollection).text = "收藏"
        findViewById<ImageView>(R.id.ivCollection).setColorFilter(resources.getColor(R.color._303133))
        initRequest(false)
    }

    companion object {
        /**
         * Intent extra key that callers must use for the position id; initRequest reads it.
         */
        const val ID: String ="position_id"
    }
}
