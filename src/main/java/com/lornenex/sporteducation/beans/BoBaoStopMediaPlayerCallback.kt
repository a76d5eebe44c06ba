/*
 * Callback contract for asking an implementer to stop its media player.
 */
package com.lornenex.sporteducation.beans

interface BoBaoStopMediaPlayerCallback {
    fun stopMediaPlayer()
}
