/*
 * An event carrying a message type string as its only value.
 */
package com.lornenex.tecentimlibrary

import com.lornenex.baselib.beans.BaseBean

data class MessageReadedEvent(
        val messageType: String
) : BaseBean()
