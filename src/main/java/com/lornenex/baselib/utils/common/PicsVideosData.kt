/*
 * Serializable holder pairing a picture string with a video URL, both defaulting to empty.
 */
package com.lornenex.baselib.utils.common

import java.io.Serializable

class PicsVideosData : Serializable {
    var pics = ""
    var videoUrl = ""

    constructor()

    constructor(pics: String, videoUrl: String) {
        this.pics = pics
        this.videoUrl = videoUrl
    }
}
