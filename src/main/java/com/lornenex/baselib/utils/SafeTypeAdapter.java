/*
 * Wraps another Gson TypeAdapter so that a value which fails to parse becomes null instead of
 * aborting the whole read. Writing passes straight to the wrapped adapter.
 */
package com.lornenex.baselib.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SafeTypeAdapter<T> extends TypeAdapter<T> {
    private final TypeAdapter<T> delegate;

    public SafeTypeAdapter(TypeAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        try {
            return delegate.read(in);
        } catch (Exception e) {
            // Skips the current JSON value so the reader can go on to the next one; this assumes
            // the failed read left the reader before that value.
            in.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        delegate.write(out, value);
    }
}
