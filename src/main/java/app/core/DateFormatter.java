package app.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helper that builds a new formatter on every call, so no formatter state is shared between
 * callers.
 */
public final class DateFormatter
{

		/**
		 * Formats the date with the given pattern and locale.
		 */
		static public String format2(String str, Date date, Locale locale)
		{
				SimpleDateFormat df = new SimpleDateFormat(str, locale);

				return df.format(date);
		}
}
