/*
 * Wraps a type adapter so that writing can use the class of the actual value instead of the
 * declared type, while reading always goes straight to the wrapped delegate. On write it asks the
 * shared Gson instance for an adapter of the runtime class and uses it, unless that one is
 * reflective and the declared one is not.
 */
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

final class TypeAdapterRuntimeTypeWrapper<T>
  extends TypeAdapter<T>
{
  private final Gson context;
  private final TypeAdapter<T> delegate;
  private final Type type;
  
  TypeAdapterRuntimeTypeWrapper(Gson context, TypeAdapter<T> delegate, Type type)
  {
    this.context = context;
    this.delegate = delegate;
    this.type = type;
  }
  
  @Override
  public T read(JsonReader reader)
    throws IOException
  {
    return this.delegate.read(reader);
  }
  
  @Override
  public void write(JsonWriter writer, T value)
    throws IOException
  {
    TypeAdapter adapter = this.delegate;
    Type runtimeType = getRuntimeTypeIfMoreSpecific(this.type, value);
    // An identity check is enough because getRuntimeTypeIfMoreSpecific returns the same object
    // when it keeps the declared type. For example, a field declared Object that holds a String
    // resolves to String.class and looks up the String adapter.
    if (runtimeType != this.type) {
      adapter = this.context.getAdapter(TypeToken.get(runtimeType));
      // keep the declared adapter when the runtime one would only be reflective
      if ((adapter instanceof ReflectiveTypeAdapterFactory.Adapter) && (!(this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter))) {
        adapter = this.delegate;
      }
    }
    adapter.write(writer, value);
  }
  
  private Type getRuntimeTypeIfMoreSpecific(Type type, Object value)
  {
    // A null value keeps the declared type, and so does any Type that is neither a Class nor a
    // type variable, such as a parameterized type. Every Class declaration, Object included, is
    // replaced by the value's own class.
    if ((value != null) && ((type == Object.class) || ((type instanceof TypeVariable)) || ((type instanceof Class)))) {
      type = value.getClass();
    }
    return type;
  }
}
