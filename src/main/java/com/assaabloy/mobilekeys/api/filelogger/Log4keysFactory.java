/*
 * Keeps one Log4KeysLogger per name in a static map and creates each logger on its first request.
 * It does so by reflectively calling a String constructor of a class resolved through
 * ReflectionCache. Both getLogger overloads funnel into the String version, which holds the map's
 * lock across lookup, creation and insertion, so concurrent callers for one name get the same
 * instance. Reflection failures are unwrapped to their cause and rethrown unchecked.
 */
package com.assaabloy.mobilekeys.api.filelogger;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class Log4keysFactory {
  private Log4keysFactory() {

  }

  /**
   * HashMap is not synchronized itself, so every access goes through the synchronized block on
   * this map.
   */
  private static final Map<String, Log4KeysLogger> loggerMap = new HashMap<String, Log4KeysLogger>();

  public static Log4KeysLogger getLogger(Class<?> clz) {
    // Keys by the fully qualified class name, so classes sharing a simple name in different
    // packages get separate loggers.
    return getLogger(clz.getName());
  }

  public static Log4KeysLogger getLogger(String loggerName) {
    try {
      synchronized (loggerMap) {
        if (!loggerMap.containsKey(loggerName)) {
          Object logger;
          try {
            Object[] args = {loggerName};
            Map cache = ReflectionCache.cache;
            // The constructor is stored in the shared ReflectionCache.cache, so the class lookup
            // happens once per process and serves every logger name.
            Object constructor = cache.get(-48523684);
            if (constructor == null) {
              constructor = ((Class<?>) ReflectionCache.loadClass((char) Color.argb(0, 0, 0, 0),
                  TextUtils.indexOf("", "", 0) + 339,
                  47 - ExpandableListView.getPackedPositionType(0L)))
                  .getDeclaredConstructor(String.class);
              cache.put(-48523684, constructor);
            }
            logger = ((Constructor<?>) constructor).newInstance(args);
          } catch (Throwable e) {
            // newInstance wraps exceptions thrown by the constructor in InvocationTargetException,
            // so the cause is rethrown when present.
            Throwable e2 = e.getCause();
            if (e2 != null) {
              throw e2;
            }
            throw e;
          }
          loggerMap.put(loggerName, (Log4KeysLogger) logger);
        }
        return loggerMap.get(loggerName);
      }
    } catch (Throwable e) {
      // sneakyThrow lets checked throwables escape without a throws clause, and its
      // RuntimeException return type lets this line be written as a throw.
      throw sneakyThrow(e);
    }
  }

  // Rethrows a checked throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
