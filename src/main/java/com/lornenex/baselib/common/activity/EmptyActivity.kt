/*
 * Opens and closes at once: onCreate sets RESULT_OK with the extra "EMPTY" = "PIC" and finishes,
 * so the caller's onActivityResult gets a result without any screen to use.
 */
package com.lornenex.baselib.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lornenex.baselib.R

class EmptyActivity : BaseActivity() {
    override fun getLayoutResId(): Int = R.layout.activity_transferred

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noStatusImmersionBar(false, false)
        val intent = Intent()
        intent.putExtra("EMPTY", "PIC")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
