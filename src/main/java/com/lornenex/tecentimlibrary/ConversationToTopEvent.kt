/*
 * An event carrying a conversation position as its only value.
 */
package com.lornenex.tecentimlibrary

import com.lornenex.baselib.beans.BaseBean

data class ConversationToTopEvent(val position: Int) : BaseBean()
