// Stand-in for Sketch 2.x (me.xiaopan.sketch.request.DisplayOptions): how an image is shown.
package me.xiaopan.sketch.request;

public class DisplayOptions {
    private int maxWidth;
    private int maxHeight;
    private boolean decodeGifImage;
    private boolean thumbnailMode;
    private int loadingImage;
    private int errorImage;

    /** Largest size to decode at; a bigger image is read scaled down. */
    public DisplayOptions setMaxSize(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
        return this;
    }

    public DisplayOptions setDecodeGifImage(boolean decodeGifImage) {
        this.decodeGifImage = decodeGifImage;
        return this;
    }

    public DisplayOptions setThumbnailMode(boolean thumbnailMode) {
        this.thumbnailMode = thumbnailMode;
        return this;
    }

    /** Drawable resource shown while loading. */
    public DisplayOptions setLoadingImage(int drawableResId) {
        this.loadingImage = drawableResId;
        return this;
    }

    /** Drawable resource shown when loading fails. */
    public DisplayOptions setErrorImage(int drawableResId) {
        this.errorImage = drawableResId;
        return this;
    }
}
