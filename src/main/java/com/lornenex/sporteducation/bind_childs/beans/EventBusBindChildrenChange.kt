/*
 * Carries one integer state as an event object, defaulting to 0 when none is given.
 */
package com.lornenex.sporteducation.bind_childs.beans

import androidx.annotation.Keep

@Keep
data class EventBusBindChildrenChange(var state: Int = 0)
