// Stand-in for ShareSDK (cn.sharesdk.sina.weibo.SinaWeibo): the share platform's name; sharing is not rebuilt.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
