// Stand-in for the TBS file reader (com.tencent.tbs.reader.TbsFileInterfaceImpl): the document reader
// engine is not there, so opening a file fails with an error code and shows nothing.
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public final class TbsFileInterfaceImpl {
    /** Returned by openFileReader: the reader engine is not available. */
    public static final int ERROR_READER_NOT_AVAILABLE = -1;

    private static final TbsFileInterfaceImpl INSTANCE = new TbsFileInterfaceImpl();

    private TbsFileInterfaceImpl() {
    }

    public static TbsFileInterfaceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Would show the file params names ("filePath", "fileExt", "tempPath") inside container.
     * Returns 0 on success; here always ERROR_READER_NOT_AVAILABLE.
     */
    public int openFileReader(Context context, Bundle params, ITbsReaderCallback callback, FrameLayout container) {
        return ERROR_READER_NOT_AVAILABLE;
    }

    public void closeFileReader() {
    }
}
