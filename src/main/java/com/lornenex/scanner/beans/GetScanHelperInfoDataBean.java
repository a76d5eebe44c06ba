package com.lornenex.scanner.beans;

/**
 * The help text shown on the sign-in scan screen.
 */
public class GetScanHelperInfoDataBean {

    private String sign_use_help_str;

    public String getSign_use_help_str() {
        return sign_use_help_str;
    }

    public void setSign_use_help_str(String sign_use_help_str) {
        this.sign_use_help_str = sign_use_help_str;
    }
}
