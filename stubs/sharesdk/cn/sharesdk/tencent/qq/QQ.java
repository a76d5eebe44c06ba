// Stand-in for ShareSDK (cn.sharesdk.tencent.qq.QQ): the share platform's name; sharing is not rebuilt.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
