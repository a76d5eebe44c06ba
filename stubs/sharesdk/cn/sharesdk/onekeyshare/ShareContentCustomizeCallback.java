// Stand-in for ShareSDK OnekeyShare (cn.sharesdk.onekeyshare.ShareContentCustomizeCallback).
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/** Lets the app change the share parameters for the platform the user picked. */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
