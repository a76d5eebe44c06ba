/*
 * Wraps one GuardianLookGuardianBindBean ChildrenData entry as an event object with a non-null,
 * read-only entity.
 */
package com.lornenex.sporteducation.bind_childs.beans

import androidx.annotation.Keep

@Keep
data class EventBusDeleteBindingChildren(val entity: GuardianLookGuardianBindBean.Data.ChildrenData)
