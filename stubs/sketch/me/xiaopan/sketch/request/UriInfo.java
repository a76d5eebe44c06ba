// Stand-in for Sketch 2.x (me.xiaopan.sketch.request.UriInfo): an image uri split into scheme and content.
package me.xiaopan.sketch.request;

public class UriInfo {
    private final String uri;
    private final String content;
    private final UriScheme scheme;

    private UriInfo(String uri, String content, UriScheme scheme) {
        this.uri = uri;
        this.content = content;
        this.scheme = scheme;
    }

    /** Parses the uri; null when it is empty or of a kind that can't be loaded. */
    public static UriInfo make(String uri) {
        if (uri == null || uri.isEmpty()) {
            return null;
        }
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            return new UriInfo(uri, uri, UriScheme.NET);
        }
        if (uri.startsWith("file://")) {
            return new UriInfo(uri, uri.substring("file://".length()), UriScheme.FILE);
        }
        if (uri.startsWith("/")) {
            return new UriInfo(uri, uri, UriScheme.FILE);
        }
        if (uri.startsWith("content://")) {
            return new UriInfo(uri, uri, UriScheme.CONTENT);
        }
        return null;
    }

    public String getUri() {
        return uri;
    }

    /** The part that names the image: the url, the file path or the content uri. */
    public String getContent() {
        return content;
    }

    public UriScheme getScheme() {
        return scheme;
    }
}
