/*
 * Top-level response with integer response and error codes, a message, and a nested Data object
 * whose single field is vod_cloud_signature. Getters and setters store and return values
 * unchanged.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 获取腾讯云接口
 *
 */

public class GetTecentYunUploadSignBean extends BaseBean {
    private int response;
    private int error;
    private String message;
    /**
     * Data is a static nested class, so it can be created without an enclosing bean. This field is
     * null until setData is called.
     */
    private Data data;

    public static class Data extends BaseBean{
        /**
         * The signature string is stored and returned unchanged. This class neither validates it
         * nor records when it was set.
         */
        private String vod_cloud_signature;

        public String getVod_cloud_signature() {
            return vod_cloud_signature;
        }

        public void setVod_cloud_signature(String vod_cloud_signature) {
            this.vod_cloud_signature = vod_cloud_signature;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "vod_cloud_signature='" + vod_cloud_signature + '\'' +
                    '}';
        }
    }
    public Data getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getResponse() {
        return response;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    @Override
    public String toString() {
        // The nested Data prints through its own toString, so an instance whose Data has no
        // signature set shows data=Data{vod_cloud_signature='null'}.
        return "GetTecentYunUploadSignBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
