// Stand-in for Sketch 2.x (me.xiaopan.sketch.drawable.SketchDrawable): a drawable that knows its image uri.
package me.xiaopan.sketch.drawable;

public interface SketchDrawable {
    String getUri();
}
