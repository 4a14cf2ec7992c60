/*
 * Wraps an Android Handler so tasks can be posted, delayed, moved to the front, replaced or
 * removed until the scheduler is stopped. Each operation returns whether it reached the handler
 * and logs a warning instead of throwing. One stopped flag gates every post and removal; after
 * shutdownAndPost sets it, those calls return false. The handler field is not assigned in this
 * class, so it must be set before use. Warning texts come from decode, which looks up helper
 * methods reflectively and caches them in ReflectionCache.methodCache under fixed integer keys.
 */
package com.assaabloy.mobilekeys.api.internal.scheduler;

import android.os.Handler;

import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2;
import com.crypto.state.DecodeState2;

import java.lang.reflect.Method;
import java.util.Map;

abstract class HandlerScheduler implements Scheduler {
   private static byte[] nameData = null;
   private static long cipherSeed;
   private static final Log4KeysLogger logger = LoggerFactory2.getLogger(HandlerThreadExecutor.class);
   /**
    * Set only by shutdownAndPost and never cleared here, so a shutdown is permanent for the
    * instance.
    */
   private boolean stopped = false;
   Handler handler;

   static {
      // Both must run before any decode call, because decode reads cipherSeed and advance reads
      // nameData through decodeName.
      initNameData();
      initCipherSeed();
   }

   public static void initNameData() {
      nameData = new byte[]{};
   }

   public static void initCipherSeed() {
      cipherSeed = -2309512429064424622L;
   }

   // Decodes an obfuscated string through reflectively resolved mixing and stepping methods.
   private static String decode(String encoded, int key) {
      try {
         char[] chars = encoded.toCharArray();
         DecodeState2 state = new DecodeState2();
         state.key = key;
         int length = chars.length;
         // The first pass fills one long per input char; the second pass narrows each to a char.
         long[] mixed = new long[length];
         state.index = 0;
         try {
            while (state.index < chars.length) {
               int index = state.index;
               Map cache = ReflectionCache.methodCache;
               // Caching the Method avoids a class load and getMethod on every character.
               Method mixer = (Method) cache.get(19467782);
               if (mixer == null) {
                  mixer = ((Class) ReflectionCache.loadClass((char) 0, 2233, 19))
                        .getMethod("", int.class, Object.class, Object.class);
                  cache.put(19467782, mixer);
               }
               long value = (Long) mixer.invoke(null, (int) chars[index], state, state);
               // Only the low 16 bits of this result survive the later cast to char.
               mixed[index] = value ^ (cipherSeed ^ 0x2c16bbe08905f4efL);
               advance(state);
            }
            char[] decoded = new char[length];
            state.index = 0;
            while (state.index < chars.length) {
               int index = state.index;
               decoded[index] = (char) (int) mixed[index];
               advance(state);
            }
            return new String(decoded);
         } catch (Throwable e) {
            // Method.invoke wraps failures in InvocationTargetException, so the underlying cause
            // is rethrown when present.
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // Moves the decoding state on to the next character.
   private static void advance(DecodeState2 state) throws Exception {
      Map cache = ReflectionCache.methodCache;
      Method step = (Method) cache.get(839647612);
      if (step == null) {
         Class stepClass = (Class) ReflectionCache.loadClass((char) 0, 1006, 15);
         step = stepClass.getMethod(decodeName((short) 0, (byte) 0, (byte) 0), Object.class, Object.class);
         cache.put(839647612, step);
      }
      step.invoke(null, state, state);
   }

   // Rebuilds a reflective member name from nameData.
   private static String decodeName(short count, byte offset, byte seed) {
      byte[] data = nameData;
      // The output holds count*3+1 bytes; with count 0, as advance passes, the loop stores one
      // byte and returns at once without reading nameData.
      int last = count * 3;
      int position = offset * 4 + 4;
      int value = seed * 4 + 74;
      byte[] out = new byte[last + 1];
      int index = 0;
      if (data == null) {
         position++;
         value += -last;
      }
      while (true) {
         out[index] = (byte) value;
         if (index == last) {
            // This String constructor takes a high byte of 0, so each char is the byte's unsigned
            // value.
            return new String(out, 0);
         }
         index++;
         byte delta = data[position];
         position++;
         value += -delta;
      }
   }

   public boolean postDelayed(Runnable taskToExecute, long delayInMillis) {
      // True only when not stopped and the handler call did not throw; the boolean the Handler
      // returns is not used.
      boolean scheduled = false;

      try {
         if (!this.stopped) {
            this.handler.postDelayed(taskToExecute, delayInMillis);
            scheduled = true;
         } else {
            logger.warn(decode("", 59453).intern());
         }
      } catch (Exception e) {
         logger.warn(decode("", 10337).intern(), e);
      }

      return scheduled;
   }

   @Override
   public boolean post(Runnable taskToExecute) {
      boolean scheduled = false;

      try {
         if (!this.stopped) {
            this.handler.post(taskToExecute);
            scheduled = true;
         } else {
            logger.warn(decode("", 59453).intern());
         }
      } catch (Exception e) {
         logger.warn(decode("", 10337).intern(), e);
      }

      return scheduled;
   }

   public boolean postAtFront(Runnable taskToExecute) {
      boolean scheduled = false;

      try {
         if (!this.stopped) {
            // On the handler's own thread the task runs synchronously, before this method returns,
            // rather than being queued.
            if (this.isOnHandlerThread()) {
               taskToExecute.run();
            } else {
               this.handler.postAtFrontOfQueue(taskToExecute);
            }

            scheduled = true;
         } else {
            logger.warn(decode("", 62861).intern());
         }
      } catch (Exception e) {
         logger.warn(decode("", 10337).intern(), e);
      }

      return scheduled;
   }

   @Override
   public boolean replace(Runnable taskToExecute) {
      // The non-short-circuit & makes postAtFront run even when remove returns false; the result
      // is true only if both succeeded.
      return this.remove(taskToExecute) & this.postAtFront(taskToExecute);
   }

   @Override
   public boolean replaceDelayed(Runnable taskToExecute, long delayInMillis) {
      return this.remove(taskToExecute) & this.postDelayed(taskToExecute, delayInMillis);
   }

   @Override
   public boolean remove(Runnable taskToExecute) {
      boolean removed = false;

      try {
         if (!this.stopped) {
            // removeCallbacks drops every pending post of this same Runnable instance.
            this.handler.removeCallbacks(taskToExecute);
            removed = true;
         }
      } catch (Exception e) {
         logger.warn(decode("", 59333).intern(), e);
      }

      return removed;
   }

   public boolean shutdown() {
      return this.shutdownAndPost(null);
   }

   public boolean shutdownAndPost(Runnable posted) {
      boolean shutdown = false;

      try {
         if (!this.stopped) {
            // The flag is set before clearing, so later post calls are rejected;
            // removeCallbacksAndMessages(null) clears all pending callbacks and messages.
            this.stopped = true;
            this.handler.removeCallbacksAndMessages(null);
            if (posted != null) {
               // Queued straight on the handler after the clear, bypassing the stopped check that
               // post would apply.
               this.handler.post(posted);
            }

            // Does nothing in this class; it is a public hook run after the queue is cleared.
            this.ensureReady();
            shutdown = true;
         }
      } catch (Exception e) {
         logger.warn(decode("", 44351).intern(), e);
      }

      return shutdown;
   }

   public boolean isStopped() {
      return this.stopped;
   }

   public void ensureReady() {
   }

   public boolean isOnHandlerThread() {
      // Compares the calling thread with the looper's thread; a null handler throws here,
      // uncaught.
      return Thread.currentThread().equals(this.handler.getLooper().getThread());
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased, so the throwable leaves unchanged; the RuntimeException return type
      // lets callers write throw sneakyThrow(e).
      throw (T) thrown;
   }
}
