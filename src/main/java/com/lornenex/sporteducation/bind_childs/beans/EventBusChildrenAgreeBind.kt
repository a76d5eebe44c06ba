/*
 * Wraps one GuardianData entry as an event object; the entry cannot be reassigned.
 */
package com.lornenex.sporteducation.bind_childs.beans

import androidx.annotation.Keep

@Keep
data class EventBusChildrenAgreeBind(val entity: ChildLookGuardianBindBean.Data.GuardianData)
