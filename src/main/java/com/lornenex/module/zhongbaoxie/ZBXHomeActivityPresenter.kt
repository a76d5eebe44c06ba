/*
 * Starts the home load: it shows progress, then passes a LoadDataRequest for the index endpoint to
 * addDisposable, with this presenter as both presenters.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.impl.BaseLifePresenterPost2
import com.lornenex.sporteducation.isLoggedOut

class ZBXHomeActivityPresenter : BaseLifePresenter<ZBXHomeActivityView>() {
    fun loadData(){
        v?.showProgress()
        addDisposable(
            LoadDataRequest(
                "index.php?m=api&c=EventBlq&a=blq_index",
                LinkedHashMap<String, String>().apply {
                    // The uid is only put into the map when the user is not logged out; otherwise
                    // the request carries no parameters.
                    isLoggedOut().let { isLoggedOut ->
                        if (!isLoggedOut) {
                            val uid = SPUtils.getUid()
                            put("uid", uid)
                        }
                    }
                },
                this,
                BaseLifePresenterPost2,
                this
            )
        )
    }

}
