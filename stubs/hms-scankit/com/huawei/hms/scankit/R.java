// Stand-in for HMS ScanKit's resource class (com.huawei.hms.scankit.R): the one id the app reads through it.
// In the merged build a library's R carries the app's ids, so it takes the app's value.
package com.huawei.hms.scankit;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int layout = com.lornenex.sporteducation.R.id.layout;
    }
}
