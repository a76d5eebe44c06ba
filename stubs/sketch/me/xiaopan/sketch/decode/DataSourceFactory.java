// Stand-in for Sketch 2.x (me.xiaopan.sketch.decode.DataSourceFactory): finds an image's bytes.
package me.xiaopan.sketch.decode;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import me.xiaopan.sketch.request.UriInfo;
import me.xiaopan.sketch.util.SketchUtils;

public final class DataSourceFactory {
    private DataSourceFactory() {
    }

    /**
     * The bytes of the image the uri names: a file, a content uri, or for a web image the copy a
     * SketchImageView downloaded. downloadResult is not used (null). Throws when there are none.
     */
    public static DataSource makeDataSource(Context context, UriInfo uriInfo, Object downloadResult) throws DecodeException {
        if (uriInfo == null || uriInfo.getScheme() == null) {
            throw new DecodeException("unknown uri");
        }
        switch (uriInfo.getScheme()) {
            case NET: {
                File cached = SketchUtils.diskCacheFile(context, uriInfo.getUri());
                if (!cached.isFile()) {
                    throw new DecodeException("not downloaded: " + uriInfo.getUri());
                }
                return fileSource(cached);
            }
            case FILE: {
                File file = new File(uriInfo.getContent());
                if (!file.isFile()) {
                    throw new DecodeException("no file: " + file);
                }
                return fileSource(file);
            }
            case CONTENT: {
                Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                Uri uri = Uri.parse(uriInfo.getContent());
                return () -> {
                    InputStream in = app.getContentResolver().openInputStream(uri);
                    if (in == null) {
                        throw new IOException("can't open " + uri);
                    }
                    return in;
                };
            }
            default:
                throw new DecodeException("unsupported uri: " + uriInfo.getUri());
        }
    }

    private static DataSource fileSource(File file) {
        return () -> new FileInputStream(file);
    }
}
