// Stand-in for Sketch 2.x (me.xiaopan.sketch.decode.DecodeException).
package me.xiaopan.sketch.decode;

/** The image's data can't be had. */
public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
