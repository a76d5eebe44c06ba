// Stand-in for XBanner 1.x (com.stx.xhb.xbanner, not served): only the members this app calls.
package com.stx.xhb.xbanner.entity;

/** A banner page without a title. */
public abstract class SimpleBannerInfo implements BaseBannerInfo {
    @Override
    public String getXBannerTitle() {
        return null;
    }
}
