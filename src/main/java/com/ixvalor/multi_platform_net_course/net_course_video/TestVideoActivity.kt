/*
 * Test screen that inflates test_video and passes a fixed remote video URL to its video view.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixvalor.multi_platform_net_course.R
import kotlinx.android.synthetic.main.test_video.*

class TestVideoActivity : AppCompatActivity() {

    private var videoUrl =
            "http://alvideo.ippzone.com/zyvd/98/90/b753-55fe-11e9-b0d8-00163e0c0248"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_video)

        // This needs setContentView to run first, since the synthetic video reference is looked up
        // in the inflated layout.
        video.setUp(videoUrl, "")
    }
}
