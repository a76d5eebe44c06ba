package com.a.a.b.a;

import com.a.a.p;
import com.a.a.r;
import com.a.a.s;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Reads and writes java.sql.Date as text in the "MMM d, yyyy" pattern.
 */
public final class i
  extends r
{
  /**
   * Serves only exactly java.sql.Date; any other type gets null.
   */
  public static final s a = new s()
  {
    @Override
    public <T> r<T> a(com.a.a.e context, com.a.a.c.a_2<T> typeToken)
    {
      if (typeToken.a() == Date.class) {
        return (r<T>) new i();
      }
      return null;
    }
  };
  /**
   * SimpleDateFormat is not thread-safe, so both methods below are synchronized; month names
   * follow the default locale.
   */
  private final DateFormat b_3 = new SimpleDateFormat("MMM d, yyyy");
  
  @Override
  public void a(com.a.a.d.c writer, Object value)
    throws IOException
  {
    a(writer, (Date)value);
  }
  
  @Override
  public Object b(com.a.a.d.a_2 reader)
  {
    return a(reader);
  }
  
  public synchronized Date a(com.a.a.d.a_2 reader)
  {
    Date date;
    if (reader.f() == com.a.a.d.b.NULL) {
      reader.j();
      date = null;
    } else {
      try
      {
        java.util.Date parsed = this.b_3.parse(reader.h());
        // The parsed value is local midnight; only its millisecond count is kept.
        date = new Date(parsed.getTime());
      }
      catch (ParseException e)
      {
        throw new p(e);
      }
    }
    return date;
  }
  
  public synchronized void a(com.a.a.d.c writer, Date date)
    throws IOException
  {
    writer.b(date == null ? null : this.b_3.format(date));
  }
}
