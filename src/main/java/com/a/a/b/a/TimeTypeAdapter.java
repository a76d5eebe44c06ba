/*
 * Converts java.sql.Time values to and from JSON strings for Gson in the 12-hour "hh:mm:ss a"
 * form. FACTORY hands out a new adapter only when the requested raw type is exactly java.sql.Time;
 * for anything else it returns null so Gson moves on. The raw write and read overrides cast and
 * forward to writeTime and readTime, which are synchronized because they share one
 * SimpleDateFormat.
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
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeTypeAdapter
  extends TypeAdapter
{
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory()
  {
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken)
    {
      if (typeToken.getRawType() == Time.class) {
        return (TypeAdapter<T>) new TimeTypeAdapter();
      }
      return null;
    }
  };
  /**
   * The "a" field adds an AM/PM marker in the default locale, e.g. 14:05:09 is written as
   * "02:05:09 PM" in English. Only time fields are parsed, so the date part of a value read back
   * is SimpleDateFormat's default, 1 January 1970.
   */
  private final DateFormat dateFormat = new SimpleDateFormat("hh:mm:ss a");
  
  @Override
  public void write(JsonWriter writer, Object value)
    throws IOException
  {
    writeTime(writer, (Time)value);
  }
  
  @Override
  public Object read(JsonReader reader)
    throws IOException
  {
    return readTime(reader);
  }
  
  public synchronized Time readTime(JsonReader reader)
    throws IOException
  {
    Time time;
    // A JSON null is consumed and yields a null Time.
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      time = null;
    } else {
      try
      {
        // A string that does not fit the pattern throws ParseException, reported to Gson as
        // JsonSyntaxException.
        Date parsed = this.dateFormat.parse(reader.nextString());
        time = new Time(parsed.getTime());
      }
      catch (ParseException e)
      {
        throw new JsonSyntaxException(e);
      }
    }
    return time;
  }
  
  public synchronized void writeTime(JsonWriter writer, Time time)
    throws IOException
  {
    // Null becomes JSON null; any other value becomes the formatted string.
    writer.value(time == null ? null : this.dateFormat.format(time));
  }
}
