/*
 * Empty ARouter provider interface that declares nothing beyond IProvider.
 */
package com.lornenex.baselib.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface LoadFragmentImp : IProvider {

}
