/*
 * Posts a CoachShareChangeEventBus with a list position and share data, the same event the list
 * fragments post after a first load.
 */
package com.lornenex.sporteducation.coach.signup.fragments

import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.eventbuss.CoachShareChangeEventBus

object ShareDataUtils {
    fun share(position: Int, shareBean: ShareBean) {
        postEvent(CoachShareChangeEventBus(position, shareBean))
    }
}
