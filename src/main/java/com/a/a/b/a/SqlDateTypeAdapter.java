/*
 * Converts java.sql.Date values to and from JSON strings for Gson, using one "MMM d, yyyy" pattern
 * in both directions. FACTORY is how Gson gets it: for each requested type it returns a fresh
 * adapter only when the raw type is java.sql.Date. The untyped write and read overrides cast and
 * hand off to writeDate and readDate, which share one format instance under the object's lock.
 */
package com.a.a.b.a;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter
  extends TypeAdapter
{
  /**
   * Returns null for every other raw type, so Gson goes on to later factories. The match uses ==,
   * so subclasses of java.sql.Date are not claimed.
   */
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory()
  {
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken)
    {
      if (typeToken.getRawType() == Date.class) {
        return (TypeAdapter<T>) new SqlDateTypeAdapter();
      }
      return null;
    }
  };
  /**
   * SimpleDateFormat keeps mutable parse state, which is why readDate and writeDate are
   * synchronized around this one instance. Month names follow the default locale, e.g. "Jan 5,
   * 2020" in an English locale.
   */
  private final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");
  
  @Override
  public void write(JsonWriter writer, Object value)
    throws IOException
  {
    writeDate(writer, (Date)value);
  }
  
  @Override
  public Object read(JsonReader reader)
    throws IOException
  {
    return readDate(reader);
  }
  
  public synchronized Date readDate(JsonReader reader)
    throws IOException
  {
    Date date;
    // A JSON null is consumed and mapped to a null Date; without nextNull the reader would stay on
    // the null token.
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      date = null;
    } else {
      try
      {
        // Only day, month and year are parsed, so the millisecond value is the start of that day
        // in the default time zone. A string that does not match the pattern throws
        // ParseException, which is rethrown as JsonSyntaxException.
        java.util.Date parsed = this.dateFormat.parse(reader.nextString());
        date = new Date(parsed.getTime());
      }
      catch (ParseException e)
      {
        throw new JsonSyntaxException(e);
      }
    }
    return date;
  }
  
  public synchronized void writeDate(JsonWriter writer, Date date)
    throws IOException
  {
    // A null Date is written as JSON null, not as a string.
    writer.value(date == null ? null : this.dateFormat.format(date));
  }
}
