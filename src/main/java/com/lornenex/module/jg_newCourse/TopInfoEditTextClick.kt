/*
 * Click callback that opens NewJgEditTextActivity through the activity's editNumberLauncher,
 * passing tel_cn and tel. A null value in either field becomes an empty string.
 */
package com.lornenex.module.jg_newCourse

class TopInfoEditTextClick(
    private val activity: NewJgEditCoachInfoActivity,
    private val topData: NewJGEUserInfoBean.ManyDataBean.UserDataBean
) : () -> Unit {
    override fun invoke() {
        activity.editNumberLauncher.launch(
            NewJgEditTextActivity.createIntent(
                activity,
                topData.tel_cn.orEmpty(),
                topData.tel.orEmpty()
            )
        )
    }
}
