// Stand-in for Sketch 2.x (me.xiaopan.sketch.SketchImageView): an ImageView that shows an image uri.
// Files and content uris are decoded with BitmapFactory; a web image is first downloaded into the
// disk cache that DataSourceFactory reads. Pinch zoom and the progress ring are not rebuilt.
package me.xiaopan.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.xiaopan.sketch.decode.DataSource;
import me.xiaopan.sketch.decode.DataSourceFactory;
import me.xiaopan.sketch.decode.DecodeException;
import me.xiaopan.sketch.drawable.SketchDrawable;
import me.xiaopan.sketch.request.DisplayOptions;
import me.xiaopan.sketch.request.UriInfo;
import me.xiaopan.sketch.request.UriScheme;
import me.xiaopan.sketch.util.SketchUtils;

public class SketchImageView extends ImageView {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private boolean zoomEnabled;
    private boolean showDownloadProgressEnabled;
    private boolean clickRetryOnDisplayErrorEnabled;
    /** The uri of the latest display call; results for an older uri are dropped. */
    private String displayingUri;
    /** True while the click listener is the retry one set after a failed display. */
    private boolean retryListenerSet;
    private DisplayOptions options;

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SketchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The display options (size limit, GIF decoding, placeholders) for later displays. */
    public void setOptions(DisplayOptions options) {
        this.options = options;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setShowDownloadProgressEnabled(boolean showDownloadProgressEnabled) {
        this.showDownloadProgressEnabled = showDownloadProgressEnabled;
    }

    /** When a display fails, a click on the view tries it again. */
    public void setClickRetryOnDisplayErrorEnabled(boolean clickRetryOnDisplayErrorEnabled) {
        this.clickRetryOnDisplayErrorEnabled = clickRetryOnDisplayErrorEnabled;
    }

    /** Shows the image at uri (http(s) url, file path, file:// or content://). */
    public void displayImage(String uri) {
        displayingUri = uri;
        UriInfo uriInfo = UriInfo.make(uri);
        if (uriInfo == null) {
            onDisplayFailed(uri);
            return;
        }
        Context context = getContext().getApplicationContext() != null ? getContext().getApplicationContext() : getContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int maxWidth = metrics.widthPixels;
        int maxHeight = metrics.heightPixels;
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try {
                if (uriInfo.getScheme() == UriScheme.NET) {
                    download(uriInfo.getUri(), SketchUtils.diskCacheFile(context, uriInfo.getUri()));
                }
                bitmap = decode(DataSourceFactory.makeDataSource(context, uriInfo, null), maxWidth, maxHeight);
            } catch (IOException | DecodeException e) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            MAIN.post(() -> {
                if (!uri.equals(displayingUri)) {
                    return;
                }
                if (result == null) {
                    onDisplayFailed(uri);
                } else {
                    if (retryListenerSet) {
                        retryListenerSet = false;
                        setOnClickListener(null);
                        setClickable(false);
                    }
                    setImageDrawable(new SketchBitmapDrawable(this, uri, result));
                }
            });
        });
    }

    private void onDisplayFailed(String uri) {
        if (clickRetryOnDisplayErrorEnabled && uri != null) {
            retryListenerSet = true;
            setOnClickListener(v -> displayImage(uri));
        }
    }

    /** Downloads url into target unless it is there already. */
    private static void download(String url, File target) throws IOException {
        if (target.isFile() && target.length() > 0) {
            return;
        }
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(target)) {
            throw new IOException("can't move " + part + " to " + target);
        }
    }

    /** Decodes scaled down by powers of two until it fits in maxWidth x maxHeight. */
    private static Bitmap decode(DataSource source, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = source.getInputStream()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / sample > maxWidth * 2 || options.outHeight / sample > maxHeight * 2) {
            sample *= 2;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sample;
        try (InputStream in = source.getInputStream()) {
            return BitmapFactory.decodeStream(in, null, decodeOptions);
        }
    }

    /** The drawable a SketchImageView shows; it remembers the uri it came from. */
    private static final class SketchBitmapDrawable extends BitmapDrawable implements SketchDrawable {
        private final String uri;

        SketchBitmapDrawable(ImageView view, String uri, Bitmap bitmap) {
            super(view.getResources(), bitmap);
            this.uri = uri;
        }

        @Override
        public String getUri() {
            return uri;
        }
    }
}
