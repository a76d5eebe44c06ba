/*
 * Empty view contract for PdfViewActivity that adds nothing beyond IBaseView.
 */
package com.lornenex.module.jiaolian

import com.lornenex.baselib.mvp.view.IBaseView

interface PdfViewActivityView:IBaseView{

}
