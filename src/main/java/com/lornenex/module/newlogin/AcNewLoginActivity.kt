/*
 * Hosts the login screen as a Compose activity. Every field, mode flag and countdown is an
 * observable value on the presenter, so the composables below only read those values and redraw
 * when they change. Taps are passed back to the presenter or to top-level helpers. When launched
 * with a "unionid" extra, the screen enters passwordless mode, which shows only a phone and
 * verification-code form. Tapping a WeChat, Alipay or Douyin icon starts that SDK's authorization
 * and sets the global other_source. When OTHERCODE is non-empty on the next onResume,
 * presenter.otherLogin runs and both globals are cleared; onDestroy clears them as well.
 */
package com.lornenex.module.newlogin

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lornenex.baselib.utils.AESCipherUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.OTHERCODE
import com.lornenex.common.WXAPPID
import com.lornenex.common.other_source
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.placeholderInput
import com.lornenex.common.compose_view.titleBar
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.sporteducation.activitys.FindPassWordActivity
import com.lornenex.sporteducation.isLoggedOut
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.http.RetrofitServiceAccountManager
import com.http.RxUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.functions.Consumer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The activity is both the view interface the presenter talks to and the Compose host, so the
 * presenter can call back into methods such as showNeedSelect.
 */
class AcNewLoginActivity: BaseDataBindComposeActivity<AcNewLoginActivityView,AcNewLoginActivityPresenter>(),
    AcNewLoginActivityView {

    /**
     * Built and registered with WXAPPID only on first access, which happens the first time a
     * WeChat icon is tapped, not when the activity starts.
     */
    val wxapiFactory: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this,WXAPPID).apply {
            registerApp(WXAPPID)
        }
    }
    /**
     * The factory is initialised with the client config before create is called, because create
     * depends on that config. Being lazy, both steps run on the first Douyin tap.
     */
    val douyinOpenApi: DouYinOpenApi by lazy {
        DouYinOpenApiFactory.init(DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY"))
        DouYinOpenApiFactory.create(this)
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun ContextComposeView() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
                verticalArrangement=Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally) {
                // The back action first clears phone, password and code. In passwordless mode
                // reached without a "unionid" extra, it only switches back to the normal form. In
                // every other case it closes the screen: for example, a screen launched with
                // "unionid" finishes at once, because passwordless mode is the only form it has.
                titleBar(title = presenter.title.value) {
                    presenter.password.value=""
                    presenter.phone.value = ""
                    presenter.authCode.value = ""
                    if (presenter.passwordless.value && !intent.hasExtra("unionid")) {
                        presenter.passwordless.value = false
                    }else{
                        finish()
                    }
                    false
                }
                Spacer(Modifier.height(30.dp))
                AsyncImage(model = presenter.logo.value, contentDescription = null,
                    modifier = Modifier
                        .width(99.dp)
                        .height(53.dp), contentScale = ContentScale.FillWidth)

                Spacer(Modifier.height(30.dp))
                // The heading appears only in passwordless mode, where the form is used to verify
                // a phone number.
                if(presenter.passwordless.value) {
                    Text(text = "验证手机号", modifier = Modifier.width(320.dp), color = ColorExpand.CFF333333, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(40.dp))
                }

                // showPage equal to "1" selects the switchable form; any other value, including an
                // empty one, falls through to the combined phone, code and password form.
                if(presenter.showPage.value=="1") {
                    loginViewPage1()
                }else{
                    loginViewPage2()
                }
                Spacer(Modifier.height(32.dp))
                // Validation and the request itself are left to presenter.login; the button only
                // forwards the tap.
                Button(onClick = {
                    presenter.login()
                }, modifier = Modifier.size(320.dp, 38.5.dp), shape = RoundedCornerShape(19.dp)
                    , colors = ButtonDefaults.buttonColors(backgroundColor = ColorExpand.CFFC61F3B, contentColor = ColorExpand.CFFC61F3B)) {
                    loginButtonLambda()
                }
                Spacer(Modifier.height(15.dp))
                // While homeRsp is null, nothing below the button is drawn. That covers the flow
                // row, the third-party heading and the icons.
                presenter.homeRsp.value?.apply {
                    FlowRow(modifier = Modifier.width(320.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalArrangement = Arrangement.Top) {
                        // Both the response bean and this activity are handed over, so the row's
                        // items can read server data and launch screens.
                        flowRowContent(this@apply,this@AcNewLoginActivity)
                    }
                    // Third-party login is hidden in passwordless mode, since that mode already
                    // comes from a third-party identity being bound.
                    if(!presenter.passwordless.value) {
                        Spacer(Modifier.height(100.dp))
                        Text(
                            text = this@apply.other_login_content ?: "",
                            color = ColorExpand.CFF999999,
                            fontSize = 13.sp
                        )
                        Spacer(Modifier.height(15.dp))
                        Row(
                            modifier = Modifier.defaultMinSize(minWidth = 300.dp),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.Top
                        ) {
                            // One icon is drawn for each other_login_data entry. A null list
                            // leaves the row empty, and a null logo loads an empty model.
                            this@apply.other_login_data?.forEach {
                                AsyncImage(it.logo ?: "",
                                    modifier = Modifier
                                        .size(38.5.dp)
                                        .noRippleClickable {
                                            // Without agreement, the tap only opens the consent
                                            // dialog, and no SDK request is made.
                                            if(!presenter.agreementChecked.value){
                                                showNeedSelect()
                                                return@noRippleClickable
                                            }
                                            // Actions are matched by exact string, and an
                                            // unrecognised action does nothing. other_source is
                                            // set right after the request is started; Alipay's
                                            // request is asynchronous, so the global changes
                                            // before its response arrives.
                                            if (it.action == "WeChat_login") {
                                                sendWechatLogin()
                                                other_source = "12"
                                            }
                                            if (it.action == "Alipay_login") {
                                                sendAliLogin()
                                                other_source="11"
                                            }
                                            if (it.action == "Tiktok_login") {
                                                sendTiktokLogin()
                                                other_source="10"
                                            }
                                        }, contentDescription = null)
                            }
                        }
                    }
                }

            }
            // Aligned to the bottom of the outer Box rather than placed in the scrolling Column,
            // so these links stay pinned and can overlap long content.
            Row(modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 40.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                // A separator goes before every item except the first, so three items render as "A
                // | B | C".
                presenter.bottomDataList.forEachIndexed { index, bean ->
                    if (index != 0) {
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = "|", modifier = Modifier.padding(top = 1.dp),
                            color = ColorExpand.CFF999999, fontSize = 13.sp
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                    }
                    Text(
                        text = bean.name ?: "",
                        modifier = Modifier.noRippleClickable {
                            bottomItemClick(bean,this@AcNewLoginActivity)
                        },
                        color = ColorExpand.CFF999999, fontSize = 13.sp
                    )
                }
            }
        }
    }

    /** 登录按钮上的文字：免密（绑定手机号）时为确定，否则为登录 */
    @Composable
    fun loginButtonLambda() {
        Text(text = if (presenter.passwordless.value) "确定" else "登录", color = Color.White, fontSize = 15.sp)
    }

    /**
     * Accepting only ticks the agreement. The login that triggered the dialog is not resumed, so
     * the user has to tap again.
     */
    override fun showNeedSelect() {
        showAlertDialog(
            msgText = "请阅读并同意协议",
            click = {
                presenter.agreementChecked.value = true
            },
            title = "提示", okText = "同意", noText = "取消"
        )
    }

    /**
     * Creates a fresh presenter each time this is called; every screen state lives in it.
     */
    override fun createPresenter() {
        presenter = AcNewLoginActivityPresenter()
    }


    /**
     * defaultPage "1" shows phone plus code and "2" shows account plus password; any other value
     * shows neither form, but the switch row still appears outside passwordless mode.
     */
    @Composable
    fun loginViewPage1(){
        // This scope is handed to authCodeClick and lives only while this composable stays in the
        // composition.
        val scope = rememberCoroutineScope()
        if(presenter.defaultPage.value=="1"){
            Row (modifier = Modifier
                .size(320.dp, 38.5.dp)
                .background(ColorExpand.CFFF0F0F0, shape = RoundedCornerShape(19.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically){
                Spacer(modifier = Modifier.width(19.dp))
                Text(text = "手机号", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.width(20.dp))
                placeholderInput(presenter.phone, "请输入手机号", 13, modifier = Modifier.weight(1f), true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row (modifier = Modifier
                .size(320.dp, 38.5.dp)
                .background(ColorExpand.CFFF0F0F0, shape = RoundedCornerShape(19.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically){
                Spacer(modifier = Modifier.width(19.dp))
                Text(text = "验证码", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.width(20.dp))
                placeholderInput(presenter.authCode, "请输入验证码", 13, modifier = Modifier.weight(1f), true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
                Spacer(modifier = Modifier.width(5.dp))
                // A countdown of exactly 60 counts as idle: the button is red and reads "获取验证码".
                // Any other value turns it grey and shows the remaining seconds, for example 45
                // gives "45秒".
                Box(modifier = Modifier
                    .defaultMinSize(89.dp, 29.dp)
                    .background(
                        if (presenter.countdown.value == 60) ColorExpand.CFFC61F3B else ColorExpand.CFF999999,
                        shape = RoundedCornerShape(14.75.dp)
                    )
                    .noRippleClickable {
                        authCodeClick(scope,this@AcNewLoginActivity)
                    }, contentAlignment = Alignment.Center) {
                    Text(
                        text = if (presenter.countdown.value == 60) "获取验证码" else "${presenter.countdown.value}秒",
                        color = Color.White,
                        fontSize = 13.sp
                    )
                }
                Spacer(modifier = Modifier.width(5.dp))
            }
        }
        if(presenter.defaultPage.value=="2"){
            Row (modifier = Modifier
                .size(320.dp, 38.5.dp)
                .background(ColorExpand.CFFF0F0F0, shape = RoundedCornerShape(19.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically){
                Spacer(modifier = Modifier.width(19.dp))
                Text(text = "账号", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.width(20.dp))
                // The account field reuses presenter.phone, so text typed here carries over when
                // switching back to the SMS form.
                placeholderInput(presenter.phone, "请输入登录账号", 13, modifier = Modifier.weight(1f), true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row (modifier = Modifier
                .size(320.dp, 38.5.dp)
                .background(ColorExpand.CFFF0F0F0, shape = RoundedCornerShape(19.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically){
                Spacer(modifier = Modifier.width(19.dp))
                Text(text = "密码", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.width(20.dp))
                // Input is masked; the hint states the 8 to 16 character rule, but nothing here
                // checks it.
                placeholderInput(presenter.password, "密码8~16位,必须包含大小写字母+数字", 13, modifier = Modifier.weight(1f), true, visualTransformation = PasswordVisualTransformation())
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        if(!presenter.passwordless.value) {
            Row(
                modifier = Modifier
                    .width(320.dp)
                    .padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (presenter.defaultPage.value == "1") "账号密码登录" else "短信登录",
                    fontSize = 13.sp, color = ColorExpand.CFF3EA2FF,
                    modifier = Modifier.noRippleClickable {
                        // Flips between "1" and "2" and clears the secret fields, while the shared
                        // phone/account text is kept.
                        presenter.defaultPage.value =
                            if (presenter.defaultPage.value == "1") "2" else "1"
                        presenter.password.value = ""
                        presenter.authCode.value = ""
                    }
                )

                // An empty spacer keeps two children in the SpaceBetween row, so the switch link
                // stays on the left even when "忘记密码" is absent.
                if (presenter.defaultPage.value == "1") {
                    Spacer(modifier = Modifier)
                } else {
                    Text(
                        text = "忘记密码",
                        modifier = Modifier.noRippleClickable {
                            // Opens password recovery with request code 1000.
                            startActivityForResult(
                                Intent(
                                    this@AcNewLoginActivity,
                                    FindPassWordActivity::class.java
                                ), 1000
                            )
                        },
                        color = ColorExpand.CFF666666,
                        fontSize = 13.sp
                    )
                }
            }
        }
    }


    /**
     * Always shows phone and code. Outside passwordless mode it also adds a password field and the
     * recovery link.
     */
    @Composable
    fun loginViewPage2(){
        // A separate remembered scope is kept for this page's code button, because only one of the
        // two pages is in the composition at a time.
        val scope = rememberCoroutineScope()
        Row (modifier = Modifier
            .size(320.dp, 38.5.dp)
            .background(ColorExpand.CFFF0F0F0, shape = RoundedCornerShape(19.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically){
            Spacer(modifier = Modifier.width(19.dp))
            Text(text = "手机号", fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.width(20.dp))
            placeholderInput(presenter.phone, "请输入手机号", 13, modifier = Modifier.weight(1f), true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row (modifier = Modifier
            .size(320.dp, 38.5.dp)
            .background(ColorExpand.CFFF0F0F0, shape = RoundedCornerShape(19.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically){
            Spacer(modifier = Modifier.width(19.dp))
            Text(text = "验证码", fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.width(20.dp))
            placeholderInput(presenter.authCode, "请输入验证码", 13, modifier = Modifier.weight(1f), true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
            Spacer(modifier = Modifier.width(5.dp))
            Box(modifier = Modifier
                .defaultMinSize(89.dp, 29.dp)
                .background(
                    if (presenter.countdown.value == 60) ColorExpand.CFFC61F3B else ColorExpand.CFF999999,
                    shape = RoundedCornerShape(14.75.dp)
                )
                .noRippleClickable {
                    // Uses the same handler as page 1, so the countdown state in the presenter is
                    // shared by both pages.
                    authCodeClick(scope,this@AcNewLoginActivity)
                }, contentAlignment = Alignment.Center) {
                Text(
                    text = if (presenter.countdown.value == 60) "获取验证码" else "${presenter.countdown.value}秒",
                    color = Color.White,
                    fontSize = 13.sp
                )
            }
            Spacer(modifier = Modifier.width(5.dp))
        }
        if(!presenter.passwordless.value) {
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .size(320.dp, 38.5.dp)
                    .background(ColorExpand.CFFF0F0F0, shape = RoundedCornerShape(19.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(19.dp))
                Text(
                    text = "密码",
                    modifier = Modifier.defaultMinSize(minWidth = 42.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.width(20.dp))
                placeholderInput(
                    presenter.password,
                    "密码8~16位,必须包含大小写字母+数字",
                    13, modifier = Modifier.weight(1f), true,
                    visualTransformation = PasswordVisualTransformation()
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .width(320.dp)
                    .padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The empty text holds the left slot so SpaceBetween pushes "忘记密码" to the right
                // edge.
                Text(text = "")
                Text(text = "忘记密码",
                    modifier = Modifier.noRippleClickable {
                        startActivityForResult(
                            Intent(
                                this@AcNewLoginActivity,
                                FindPassWordActivity::class.java
                            ), 1000
                        )
                    },
                    color = ColorExpand.CFF666666,
                    fontSize = 13.sp
                )
            }
        }
    }

    /**
     * The presenter is touched only after super.onCreate has run. A "unionid" extra whose value is
     * null still turns on passwordless mode, with an empty unionId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("unionid")) {
            presenter.passwordless.value = true
            presenter.unionId=intent.getStringExtra("unionid") ?:""
        }
    }

    /**
     * Clearing the globals here keeps a source or code left over from this screen from starting a
     * login in the next instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        other_source=""
        OTHERCODE = ""
    }

    override fun onResume() {
        super.onResume()
        // The values are cleared only after otherLogin is called, so that call still sees them.
        // Each code is consumed once, and later resumes do nothing until a new code is set.
        if(OTHERCODE.isNotEmpty()) {
            presenter.otherLogin()
            other_source=""
            OTHERCODE = ""
        }
    }

    /**
     * Asks for the snsapi_userinfo scope, and uses the current time in milliseconds as the state
     * value echoed back by WeChat.
     */
    fun sendWechatLogin() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = System.currentTimeMillis().toString()
        wxapiFactory.sendReq(req)
    }

    /**
     * Fetches Alipay authorization parameters from the account service. The body carries a uid and
     * a code made by AES-encrypting a small JSON containing that uid and the stored "SingTime"
     * value.
     */
    fun sendAliLogin(){
        val map = mutableMapOf<String,String>().apply {
            val mSign = "{\"uid\":\"-10001\",\"request_time\":\"" + SPUtils.getString2("SingTime", "")+"\"}"
            val authCode = AESCipherUtils.encryptBcdString(mSign, "YOUR_AUTH_KEY")
            put("csea_auth_code", authCode)
            put("uid", "-10001")
        }
        val params = LinkedHashMap<String, Any?>()
        // the stored uid is sent only when a user is signed in; the entries above take precedence
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        // For example, with a stored uid of 123, "uid" is first set to 123 and then replaced by
        // "-10001". Because the map is a LinkedHashMap, the key keeps its first position.
        params.putAll(map)
        // The map becomes a JSON object and is sent as an application/json request body.
        val requestBody = JSONObject(params as Map<*, *>).toString().toRequestBody("application/json".toMediaTypeOrNull())
        // The response goes to aliLoginCallback with this activity. Errors are only printed, so
        // the user sees no message when the request fails.
        RetrofitServiceAccountManager
            .getInstance()
            .create(Api::class.java)
            .urlPartAccount("/api/auth/get_alipay_auth_params", requestBody)
            .compose(RxUtils.schedulersTransformer())
            .subscribe(aliLoginCallback(this), Consumer<Throwable> { it.printStackTrace() })
    }

    /**
     * Requests the user_info scope. The first call here also builds the lazy API, including the
     * factory init.
     */
    fun sendTiktokLogin() {
        val request = Authorization.Request()
        request.scope = "user_info"
        douyinOpenApi.authorize(request)
    }
}
