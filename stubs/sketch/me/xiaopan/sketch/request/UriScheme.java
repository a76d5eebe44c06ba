// Stand-in for Sketch 2.x (me.xiaopan.sketch.request.UriScheme): where an image uri points.
package me.xiaopan.sketch.request;

public enum UriScheme {
    /** http:// or https:// */
    NET,
    /** an absolute path or file:// */
    FILE,
    /** content:// */
    CONTENT
}
