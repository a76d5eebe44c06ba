// Stand-in for the TBS file reader (com.tencent.tbs.reader.ITbsReaderCallback).
package com.tencent.tbs.reader;

/** Hears the reader's events: an action code and two values that go with it. */
public interface ITbsReaderCallback {
    void onCallBackAction(Integer actionType, Object args, Object result);
}
