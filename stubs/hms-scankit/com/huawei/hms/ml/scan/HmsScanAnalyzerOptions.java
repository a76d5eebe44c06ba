// Stand-in for HMS ScanKit (com.huawei.hms.ml.scan.HmsScanAnalyzerOptions): what a scan looks for.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    /** Bit mask of the code formats to read. */
    private final int mode;
    private final boolean errorCheck;
    private final boolean showGuide;

    private HmsScanAnalyzerOptions(int mode, boolean errorCheck, boolean showGuide) {
        this.mode = mode;
        this.errorCheck = errorCheck;
        this.showGuide = showGuide;
    }

    public static class Creator {
        private int mode;
        private boolean errorCheck;
        private boolean showGuide;

        /** The code formats to read, as bit masks ORed together. */
        public Creator setHmsScanTypes(int type, int... moreTypes) {
            int all = type;
            if (moreTypes != null) {
                for (int t : moreTypes) {
                    all |= t;
                }
            }
            this.mode = all;
            return this;
        }

        public Creator setErrorCheck(boolean errorCheck) {
            this.errorCheck = errorCheck;
            return this;
        }

        public Creator setShowGuide(boolean showGuide) {
            this.showGuide = showGuide;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mode, errorCheck, showGuide);
        }
    }
}
