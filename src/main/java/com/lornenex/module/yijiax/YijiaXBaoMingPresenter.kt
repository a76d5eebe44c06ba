/*
 * Holds the parameters the activity fills, such as the uploaded photo address.
 */
package com.lornenex.module.yijiax

import com.lornenex.impl.BaseLifePresenter

class YijiaXBaoMingPresenter: BaseLifePresenter<YijiaXBaoMingView>() {
    val params = mutableMapOf<String,String>()

}
