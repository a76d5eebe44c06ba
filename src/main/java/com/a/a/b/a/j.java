package com.a.a.b.a;

import com.a.a.p;
import com.a.a.r;
import com.a.a.s;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class j
  extends r
{
  /**
   * Serves only exactly java.sql.Time; any other type gets null.
   */
  public static final s a = new s()
  {
    @Override
    public <T> r<T> a(com.a.a.e context, com.a.a.c.a_2<T> typeToken)
    {
      if (typeToken.a() == Time.class) {
        return (r<T>) new j();
      }
      return null;
    }
  };
  /**
   * 12-hour clock: 13:05:09 formats as "01:05:09 PM" in English locales. The methods are
   * synchronized because SimpleDateFormat is not thread-safe.
   */
  private final DateFormat b_3 = new SimpleDateFormat("hh:mm:ss a");
  
  @Override
  public void a(com.a.a.d.c writer, Object value)
    throws IOException
  {
    a(writer, (Time)value);
  }
  
  @Override
  public Object b(com.a.a.d.a_2 reader)
  {
    return a(reader);
  }
  
  public synchronized Time a(com.a.a.d.a_2 reader)
  {
    Time time;
    if (reader.f() == com.a.a.d.b.NULL) {
      reader.j();
      time = null;
    } else {
      try
      {
        Date parsed = this.b_3.parse(reader.h());
        // The day part is the epoch day, since the pattern has no date fields.
        time = new Time(parsed.getTime());
      }
      catch (ParseException e)
      {
        throw new p(e);
      }
    }
    return time;
  }
  
  public synchronized void a(com.a.a.d.c writer, Time time)
    throws IOException
  {
    writer.b(time == null ? null : this.b_3.format(time));
  }
}
