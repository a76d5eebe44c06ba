// Stand-in for ShareSDK OnekeyShare (cn.sharesdk.onekeyshare.OnekeyShare): sharing is not rebuilt.
// The setters keep what the app sets; show() opens no panel and shares nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The one-key share panel's content and extra buttons. */
public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String imagePath;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;
    private String platform;
    private boolean ssoDisabled;
    private ShareContentCustomizeCallback customizeCallback;
    private final List<CustomerLogo> customerLogos = new ArrayList<>();

    /** An extra button in the panel. */
    private static final class CustomerLogo {
        final Bitmap logo;
        final String label;
        final View.OnClickListener listener;

        CustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
            this.logo = logo;
            this.label = label;
            this.listener = listener;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /** Shares straight to this platform instead of showing the panel. */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLogos.add(new CustomerLogo(logo, label, listener));
    }

    /** The share service is not there: no panel opens and nothing is shared. */
    public void show(Context context) {
        Log.i("OnekeyShare", "share not available: " + (platform != null ? platform : "panel") + " \"" + title + "\"");
    }
}
