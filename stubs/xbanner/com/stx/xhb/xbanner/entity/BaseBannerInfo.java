// Stand-in for XBanner 1.x (com.stx.xhb.xbanner, not served): only the members this app calls.
package com.stx.xhb.xbanner.entity;

/** One banner page: the image (url, resource id or other model) and an optional title. */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
