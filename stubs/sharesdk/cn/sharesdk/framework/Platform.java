// Stand-in for ShareSDK (cn.sharesdk.framework.Platform): sharing is not rebuilt; a platform is its name and share parameters.
package cn.sharesdk.framework;

/** A share target, known by its name. */
public abstract class Platform {
    public abstract String getName();

    /** What is shared to a platform. */
    public static class ShareParams {
        private String text;
        private String imageUrl;
        private int shareType;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
