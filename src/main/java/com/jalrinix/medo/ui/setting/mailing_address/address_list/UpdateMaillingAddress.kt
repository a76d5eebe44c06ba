/*
 * Declares an empty bean type that adds nothing beyond BaseBean.
 */
package com.jalrinix.medo.ui.setting.mailing_address.address_list

import com.lornenex.baselib.beans.BaseBean

class UpdateMaillingAddress : BaseBean()
