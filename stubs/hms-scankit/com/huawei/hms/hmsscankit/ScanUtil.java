// Stand-in for HMS ScanKit (com.huawei.hms.hmsscankit.ScanUtil): the camera scanner is a device and is
// not rebuilt. startScan opens no scanner and answers that scanning is not available.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public final class ScanUtil {
    /** Returned by startScan: there is no scanner on this device. */
    public static final int SCAN_NOT_AVAILABLE = -1;

    private ScanUtil() {
    }

    /**
     * Would open the scanner screen and deliver its result to onActivityResult with requestCode.
     * No scanner is there, so nothing opens and no result comes.
     */
    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Log.i("ScanUtil", "no scanner available");
        return SCAN_NOT_AVAILABLE;
    }
}
