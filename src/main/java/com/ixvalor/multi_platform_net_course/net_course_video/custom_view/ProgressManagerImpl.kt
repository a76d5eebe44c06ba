package com.ixvalor.multi_platform_net_course.net_course_video.custom_view

import android.text.TextUtils
import android.util.LruCache
import xyz.doikki.videoplayer.player.ProgressManager

/**
 * Keeps the last playback position of up to 100 videos in memory, keyed by the hash of their
 * url, so a video opened again resumes where it stopped. A position of 0 (played to the end or
 * never started) forgets the url.
 */
class ProgressManagerImpl : ProgressManager() {

    override fun saveProgress(url: String?, progress: Long) {
        if (TextUtils.isEmpty(url)) return
        if (progress == 0L) {
            clearSavedProgressByUrl(url!!)
            return
        }
        cache.put(url!!.hashCode(), progress)
    }

    override fun getSavedProgress(url: String?): Long {
        if (TextUtils.isEmpty(url)) return 0
        return cache.get(url!!.hashCode()) ?: 0
    }

    fun clearSavedProgressByUrl(url: String) {
        cache.remove(url.hashCode())
    }

    companion object {
        private val cache = LruCache<Int, Long>(100)
    }
}
