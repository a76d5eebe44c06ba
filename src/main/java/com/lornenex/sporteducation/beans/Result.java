/*
 * Wraps a string-to-string result map in a bean. The constructor copies four known keys into
 * fields and ignores every other key. The getters and toString only read those fields back.
 * Nothing is parsed or validated, so a field stays null when its key is missing or the map is
 * null.
 */
package com.lornenex.sporteducation.beans;

import android.text.TextUtils;

import com.lornenex.baselib.beans.BaseBean;

import java.util.Map;

public class Result extends BaseBean {
    /**
     * 同步返回的结果
     */
    private String resultStatus; // 9000
    private String result;
    private String memo;
    private String uid; // 转账唯一标识

    /**
     * A null map returns at once and leaves resultStatus, result, memo and uid all null.
     */
    public Result(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        // TextUtils.equals tolerates a null key. A key outside the four below is skipped without
        // error.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            } else if (TextUtils.equals(key, "queryOrderUid")) {
                // uid is filled from the key queryOrderUid, not from a key named uid.
                uid = rawResult.get(key);
            }
        }
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "Result{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }
}
