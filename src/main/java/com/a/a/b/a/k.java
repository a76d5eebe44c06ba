package com.a.a.b.a;

import com.a.a.r;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Wraps a declared-type adapter. Reads always go to it; writes may switch to the value's runtime
 * type.
 */
final class k<T>
  extends r<T>
{
  private final com.a.a.e a;
  private final r<T> b;
  private final Type c;
  
  k(com.a.a.e context, r<T> delegate, Type type)
  {
    this.a = context;
    this.b = delegate;
    this.c = type;
  }
  
  @Override
  public T b(com.a.a.d.a_2 reader)
  {
    return this.b.b(reader);
  }
  
  @Override
  public void a(com.a.a.d.c writer, T value)
    throws IOException
  {
    r adapter = this.b;
    Type runtimeType = a(this.c, value);
    // An identical type, as for null values or parameterized types, skips the context lookup.
    if (runtimeType != this.c) {
      adapter = this.a.a(com.a.a.c.a_2.a(runtimeType));
      // keep the declared adapter when the runtime one would only be reflective
      if ((adapter instanceof h.a_2) && (!(this.b instanceof h.a_2))) {
        adapter = this.b;
      }
    }
    adapter.a(writer, value);
  }
  
  private Type a(Type type, Object value)
  {
    if ((value != null) && ((type == Object.class) || ((type instanceof TypeVariable)) || ((type instanceof Class)))) {
      type = value.getClass();
    }
    return type;
  }
}
