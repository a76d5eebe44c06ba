package com.a.a.b.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Wraps a declared-type adapter. Reads always go to it; writes may switch to the value's runtime
 * type.
 */
final class k<T>
  extends TypeAdapter<T>
{
  private final Gson a;
  private final TypeAdapter<T> b;
  private final Type c;
  
  k(Gson context, TypeAdapter<T> delegate, Type type)
  {
    this.a = context;
    this.b = delegate;
    this.c = type;
  }
  
  @Override
  public T read(JsonReader reader)
    throws IOException
  {
    return this.b.read(reader);
  }
  
  @Override
  public void write(JsonWriter writer, T value)
    throws IOException
  {
    TypeAdapter adapter = this.b;
    Type runtimeType = a(this.c, value);
    // An identical type, as for null values or parameterized types, skips the context lookup.
    if (runtimeType != this.c) {
      adapter = this.a.getAdapter(TypeToken.get(runtimeType));
      // keep the declared adapter when the runtime one would only be reflective
      if ((adapter instanceof ReflectiveTypeAdapterFactory.Adapter) && (!(this.b instanceof ReflectiveTypeAdapterFactory.Adapter))) {
        adapter = this.b;
      }
    }
    adapter.write(writer, value);
  }
  
  private Type a(Type type, Object value)
  {
    if ((value != null) && ((type == Object.class) || ((type instanceof TypeVariable)) || ((type instanceof Class)))) {
      type = value.getClass();
    }
    return type;
  }
}
