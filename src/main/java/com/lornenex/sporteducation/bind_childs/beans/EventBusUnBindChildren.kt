/*
 * Wraps one GuardianLookGuardianBindBean ChildrenData entry as an event object; entity is a
 * non-null val.
 */
package com.lornenex.sporteducation.bind_childs.beans

import androidx.annotation.Keep

@Keep
data class EventBusUnBindChildren(val entity: GuardianLookGuardianBindBean.Data.ChildrenData)
