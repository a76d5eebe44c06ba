/*
 * Wraps a nullable list of select beans, readable anywhere but assignable only inside the class.
 */
package com.lornenex.module.zhongbaoxie

class ZBXScoreItemBean {

    var itmeArr: List<ZBXScoreSelectBean>? = null
        private set
}
