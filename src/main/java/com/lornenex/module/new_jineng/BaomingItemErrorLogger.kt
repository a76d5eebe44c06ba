package com.lornenex.module.new_jineng

import coil.compose.AsyncImagePainter

/**
 * Prints the error result of a failed image load.
 */
internal object BaomingItemErrorLogger : (AsyncImagePainter.State.Error) -> Unit {

    /**
     * Used as an image onError callback; it only prints the result and leaves the load state as it
     * is.
     */
    override fun invoke(it: AsyncImagePainter.State.Error) {
        println(it.result)
    }
}
