/*
 * Persists a login response and carries out its side effects: saveUser stores the ids, token and
 * profile fields in SPUtils, resets the Unicorn customer-service session, updates JPush tags and
 * alias, announces the login over EventBus and closes the calling activity. updateUnicornUserInfo
 * reads the stored nickname and icon back, so it must run after saveUser has written them.
 */
package com.lornenex.module.newlogin

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.login.LogInActivity
import com.lornenex.sporteducation.utils.JPushUtil
import com.lornenex.sporteducation.utils.TagAliasOperatorHelper
import com.lornenex.sporteducation.utils.TagAliasOperatorHelper.TagAliasBean
import com.qiyukf.nimlib.sdk.RequestCallback
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

object NewLoginObg {

    fun saveUser(it: NewLoginInRsp, context: Activity) {
        SPUtils.putString("uid", it.uid ?: "") //服务端唯一用户ID
        SPUtils.putString("userActionRole", it.user_role ?: "")
        SPUtils.putString("userToken", it.token ?: "")

        // When IM_data is null, the profile keys are not written here and the Unicorn reset is
        // skipped.
        it.IM_data?.apply {
            SPUtils.putString("userNickName", realname ?: "")
            SPUtils.putString("userIcon", touxiang ?: "")
            SPUtils.putString("userAction", action)
            SPUtils.putString("userActionId", action_id)
            SPUtils.putString("userActionText", action_text)

            // 退出七鱼客服后重新设置客服用户信息
            Unicorn.logout(object : RequestCallback<Void> {
                // Both success and failure of the logout refresh the user info, so the new profile
                // is set even when logout fails.
                override fun onSuccess(result: Void?) {
                    updateUnicornUserInfo()
                    Log.e("NewLoginObg", "onSuccess: ")
                }

                override fun onFailed(code: Int) {
                    updateUnicornUserInfo()
                    Log.e("NewLoginObg", "onFailed: $code")
                }

                override fun onException(throwable: Throwable?) {
                    throwable?.printStackTrace()
                }

            })
        }

        // A missing Jpush_data or push_tag gives an empty list, which falls through to the status
        // check.
        val push_tag: List<String> = it.Jpush_data?.push_tag ?: arrayListOf()
        // Duplicate tags collapse in the set, e.g. [a, a, b] becomes {a, b}, before being applied
        // with action 2.
        if (push_tag.isNotEmpty()) {
            val tags = push_tag.toHashSet()
            val bean = TagAliasBean().apply {
                action = 2
                this.tags = tags
                isAliasAction = false
            }

            TagAliasOperatorHelper.getInstance().apply {
                applyTagAlias(
                    context,
                    0, bean
                )
            }
        }
        else if (TextUtils.equals(it.Jpush_data?.push_tag_status, "1")) {
            val bean = TagAliasBean().apply {
                action = 4
            }

            TagAliasOperatorHelper.getInstance().apply {
                applyTagAlias(
                    context,
                    0, bean
                )
            }
        }
        // Runs in every case, with an empty alias when uid is null.
        JPushUtil.setPushAlias(context.applicationContext, it.uid ?: "")

        // Only subscribers registered at this moment receive the sticky event, because it is
        // removed right after.
        EventBus.getDefault().postSticky(LoginStateChange(true))
        EventBus.getDefault().removeStickyEvent(LoginStateChange::class.java)

        SPUtils.putLong(LogInActivity.loginTimeKey, System.currentTimeMillis())

        // Finishing comes last, so every step above can use the activity before it closes.
        context.finish()
    }

    fun updateUnicornUserInfo() {
        val userInfo = YSFUserInfo().apply {

            this.userId = SPUtils.getUid()

            // Builds [{"key":"real_name","value":nick},{"key":"avatar","value":icon}], where a
            // missing stored value becomes an empty string.
            val array = JSONArray().apply {

                val json1 = JSONObject()
                json1.put("key", "real_name")
                json1.put("value", SPUtils.getString2("userNickName", ""))
                this.put(json1)

                val json2 = JSONObject()
                json2.put("key", "avatar")
                json2.put("value", SPUtils.getString2("userIcon", ""))
                this.put(json2)
            }

            this.data = array.toString()
        }
        Unicorn.setUserInfo(userInfo)
    }
}
