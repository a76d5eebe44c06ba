// Stand-in for ShareSDK (cn.sharesdk.wechat.friends.Wechat): the share platform's name; sharing is not rebuilt.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
