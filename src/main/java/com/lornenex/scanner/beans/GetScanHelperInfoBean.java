package com.lornenex.scanner.beans;

/**
 * The reply of the sign-in help request; the help text is inside data.
 */
public class GetScanHelperInfoBean {

    private GetScanHelperInfoDataBean data;

    public GetScanHelperInfoDataBean getData() {
        return data;
    }

    public void setData(GetScanHelperInfoDataBean data) {
        this.data = data;
    }
}
