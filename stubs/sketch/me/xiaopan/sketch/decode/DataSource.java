// Stand-in for Sketch 2.x (me.xiaopan.sketch.decode.DataSource): where an image's bytes are read from.
package me.xiaopan.sketch.decode;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {
    /** A new stream over the image's bytes; the caller closes it. */
    InputStream getInputStream() throws IOException;
}
