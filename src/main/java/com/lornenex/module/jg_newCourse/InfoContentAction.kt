/*
 * Change callback that stores each string it receives directly into jjData.content.
 */
package com.lornenex.module.jg_newCourse

class InfoContentAction(
    private val jjData: NewJGEUserInfoBean.ManyDataBean.JjDataBean
) : (String) -> Unit {
    override fun invoke(content: String) {
        jjData.content = content
    }
}
