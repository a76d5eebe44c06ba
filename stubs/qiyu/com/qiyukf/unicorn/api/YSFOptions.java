// Stand-in for Qiyu Unicorn (com.qiyukf.unicorn.api.YSFOptions): the SDK's options.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class YSFOptions implements Serializable {
    public UICustomization uiCustomization;
}
