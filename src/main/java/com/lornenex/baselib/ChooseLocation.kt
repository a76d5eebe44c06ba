package com.lornenex.baselib

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.gdmap.bean.LocationInfo

/**
 * Asks for location, then opens the map picker and hands the place the user picks to chosen.
 * Backing out of the picker calls nothing.
 */
fun FragmentActivity.chooseLocation(chosen: (LocationInfo) -> Unit) {
    requestLocationPermission {
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activityResultRegistry.register(
            "chooseLocation", ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            (result.data?.getSerializableExtra("locationInfo") as? LocationInfo)?.let(chosen)
        }
        launcher.launch(Intent(this, MapActivity::class.java))
    }
}
