/*
 * Debug screen that overwrites the stored uid and user_role in SPUtils and fires a fixed FocusLink
 * action. jump, save and saveOrg take a View, which is the signature that android:onClick handlers
 * in a layout need. Each input field shows the currently stored value as its hint.
 */
package com.lornenex.common

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink

class TJDebugActivity : AppCompatActivity() {
    private lateinit var mEtUid: EditText
    private lateinit var mOrg: EditText
    fun jump(view: View?) {
        FocusLink.handleAction(
            this,
            "tys_sparring_sy_list",
            "http://203.0.113.10:81/h5/player-ranking?is_app_nav=1",
            ""
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)
        ARouter.init(application)
        mEtUid = findViewById(R.id.etUid)
        // The hint shows the saved uid, so the field displays the current value even while empty.
        mEtUid.hint = SPUtils.getUid()
        mOrg = findViewById(R.id.org)
        mOrg.hint = SPUtils.getString2("user_role", "")
        val view = findViewById<ImageView>(R.id.ivView)
        // The image starts tinted black, and a tap clears the filter to show it untinted.
        view.setColorFilter(resources.getColor(com.lornenex.gdmap.R.color.black))
        view.setOnClickListener {
            view.setColorFilter(0)
        }
    }

    fun save(view: View?) {
        // The predicate trims spaces and control characters at both ends, as String.trim does; an
        // empty field stores an empty uid.
        val text = mEtUid.text.toString().trim { it <= ' ' }
        SPUtils.putString("uid", text)
    }

    fun saveOrg(view: View?) {
        val text = mOrg.text.toString().trim { it <= ' ' }
        // Uses the same "user_role" key that onCreate reads for the hint, so the next launch shows
        // the saved value.
        SPUtils.putString("user_role", text)
    }
}
