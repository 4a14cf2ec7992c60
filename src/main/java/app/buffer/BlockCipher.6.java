package app.buffer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.assaabloy.mobilekeys.api.analytics.util.reflect.ReflectionInvoker;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.crypto.block.BlockMixer;

import app.reflect.AbstractCommand;
import app.reflect.ByteArrays;
import app.security.StringDecoder;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class BlockCipher extends AbstractCommand implements Codec {
   private static final byte[] fieldNameData = null;
   private static final byte[] classNameData = null;
   private static short[] shortTable;
   private static int flowState;
   private static int flowSeed;
   private short base;
   private short position;
   private short limit;
   private byte[] buffer = new byte[17];
   private final StringDecoder delegate;
   private final StringDecoder chainedTransform;
   private Object[] blocks;

   @Override
   public short transform(short slot, short sourceOffset, byte[] data, short offset, short length) {
      try {
         int[] timeClassKey = {};
         Object[] timeClassOut = new Object[1];
         decodeName(true, timeClassKey, "", timeClassOut);
         String timeClassName = ((String) timeClassOut[0]).intern();
         int[] timeMethodKey = {};
         Object[] timeMethodOut = new Object[1];
         decodeName(false, timeMethodKey, "", timeMethodOut);
         String timeMethodName = ((String) timeMethodOut[0]).intern();
         Throwable invokeError;
         invokeFailed: {
            Throwable callError;
            callFailed: {
               byte fieldBase;
               Object[] firstState;
               firstReady: {
                  byte stampIndex;
                  byte stampOffset;
                  // Cached state is reused while its timestamp is recent enough; otherwise it is rebuilt.
                  firstStale: {
                     try {
                        Class holderClass = (Class) ReflectionCache.loadClass((char) (-1 - MotionEvent.axisFromString("")),
                              1112 - View.combineMeasuredStates(0, 0), 19 - Color.alpha(0));
                        fieldBase = (byte) 0;
                        stampIndex = (byte) (fieldBase + 1);
                        stampOffset = (byte) (stampIndex - 1);
                        Object[] stampNameOut = new Object[1];
                        decodeFieldName(fieldBase, stampIndex, stampOffset, stampNameOut);
                        long stamp = holderClass.getField((String) stampNameOut[0]).getLong(null);
                        if (stamp == -1L) {
                           break firstStale;
                        }
                        if (stamp + 2044L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName, null)
                              .invoke(null, null)).longValue()) {
                           break firstStale;
                        }
                     } catch (Exception ignored) {
                        throw new RuntimeException();
                     }
                     char loaderKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                     int classId = MotionEvent.axisFromString("") + 1113;
                     long cpuTime = android.os.Process.getElapsedCpuTime();
                     Class holderClass = (Class) ReflectionCache.loadClass(loaderKey, classId,
                           (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 18);
                     byte nameLength = (byte) fieldNameData.length;
                     Object[] stateNameOut = new Object[1];
                     decodeFieldName(fieldBase, nameLength, (byte) (nameLength - 4), stateNameOut);
                     Object cachedState = holderClass.getField((String) stateNameOut[0]).get(null);
                     try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = 1163209889;
                        args[0] = cachedState;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(234768654);
                        if (method == null) {
                           char resolverKey = (char) TextUtils.getOffsetAfter("", 0);
                           long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                           Class resolverClass = (Class) ReflectionCache.loadClass(resolverKey,
                                 (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 2269,
                                 (ViewConfiguration.getEdgeSlop() >> 16) + 19);
                           Class[] paramTypes = new Class[3];
                           paramTypes[0] = Object[].class;
                           paramTypes[2] = paramTypes[1] = int.class;
                           method = resolverClass.getMethod("", paramTypes);
                           cache.put(234768654, method);
                        }
                        firstState = (Object[]) ((Method) method).invoke(null, args);
                        break firstReady;
                     } catch (Throwable failure) {
                        invokeError = failure;
                        break invokeFailed;
                     }
                  }
                  int[] contextClassKey = {};
                  Object[] contextClassOut = new Object[1];
                  decodeName(false, contextClassKey, "", contextClassOut);
                  Class contextClass = Class.forName(((String) contextClassOut[0]).intern());
                  int[] contextMethodKey = {};
                  Object[] contextMethodOut = new Object[1];
                  decodeName(true, contextMethodKey, "", contextMethodOut);
                  Context context = (Context) ReflectionInvoker.invoke((String) contextMethodOut[0], contextClass,
                        null, null, null);
                  if (context != null) {
                     context = context.getApplicationContext();
                  }
                  int[] hashClassKey = {};
                  Object[] hashClassOut = new Object[1];
                  decodeName(false, hashClassKey, "", hashClassOut);
                  Class<?> hashClass = Class.forName(((String) hashClassOut[0]).intern());
                  int[] hashMethodKey = {};
                  Object[] hashMethodOut = new Object[1];
                  decodeName(false, hashMethodKey, "", hashMethodOut);
                  int identityHash = ((Integer) hashClass.getMethod(((String) hashMethodOut[0]).intern(), Object.class)
                        .invoke(null, this)).intValue();
                  try {
                     Object[] args = new Object[3];
                     args[2] = 1163209889;
                     args[1] = identityHash;
                     args[0] = context;
                     byte[] nameData = classNameData;
                     byte classNameStart = (byte) nameData[286];
                     byte classNameKey = (byte) -nameData[31];
                     Object[] builderClassOut = new Object[1];
                     decodeMemberName(classNameStart, (short) 89, classNameKey, builderClassOut);
                     Class<?> builderClass = Class.forName((String) builderClassOut[0]);
                     byte methodNameStart = (byte) (nameData[34] - 1);
                     byte methodNameKey = (byte) nameData[3];
                     Object[] builderMethodOut = new Object[1];
                     decodeMemberName(methodNameStart, (short) (methodNameStart | 0x59), methodNameKey, builderMethodOut);
                     String builderMethodName = (String) builderMethodOut[0];
                     char typeKey = (char) (android.os.Process.myPid() >> 22);
                     int typeId = KeyEvent.normalizeMetaState(0) - 1385557881;
                     Class[] paramTypes = new Class[3];
                     Object[] typeOut = new Object[1];
                     decodeTypeName(typeKey, "", "",
                           "",
                           typeId, typeOut);
                     paramTypes[0] = Class.forName((String) typeOut[0]);
                     paramTypes[2] = paramTypes[1] = int.class;
                     firstState = (Object[]) builderClass.getMethod(builderMethodName, paramTypes).invoke(null, args);
                  } catch (Throwable failure) {
                     callError = failure;
                     break callFailed;
                  }
                  if (context != null) {
                     int next = flowSeed + 97;
                     flowState = next % 128;
                     firstStoreFailed: {
                        Exception storeError;
                        if (next % 2 != 0) {
                           Class holderClass = (Class) ReflectionCache.loadClass((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                 1112 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                 (android.os.Process.myTid() >> 22) + 19);
                           byte nameLength = (byte) fieldNameData.length;
                           Object[] stateNameOut = new Object[1];
                           decodeFieldName(fieldBase, nameLength, (byte) (nameLength - 4), stateNameOut);
                           holderClass.getField((String) stateNameOut[0]).set(null, firstState);
                           long now;
                           try {
                              now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName, null)
                                    .invoke(null, null)).longValue();
                           } catch (Exception timeError) {
                              storeError = timeError;
                              break firstStoreFailed;
                           }
                           Long stamp = now;
                           float complexToFloat = TypedValue.complexToFloat(0);
                           Class stampClass = (Class) ReflectionCache.loadClass((char) (complexToFloat > 0.0F ? 1
                                 : complexToFloat == 0.0F ? 0 : -1), KeyEvent.getDeadChar(0, 0) + 1112,
                                 View.resolveSize(0, 0) + 19);
                           Object[] stampNameOut = new Object[1];
                           decodeFieldName(fieldBase, stampIndex, stampOffset, stampNameOut);
                           stampClass.getField((String) stampNameOut[0]).set(null, stamp);
                           break firstReady;
                        }
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class holderClass = (Class) ReflectionCache.loadClass((char) (-1
                              - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                              1112 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                              (ViewConfiguration.getTapTimeout() >> 16) + 19);
                        byte nameLength = (byte) fieldNameData.length;
                        Object[] stateNameOut = new Object[1];
                        decodeFieldName(fieldBase, nameLength, (byte) (nameLength - 4), stateNameOut);
                        holderClass.getField((String) stateNameOut[0]).set(null, firstState);
                        long now;
                        try {
                           now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName, null)
                                 .invoke(null, null)).longValue();
                        } catch (Exception timeError) {
                           storeError = timeError;
                           break firstStoreFailed;
                        }
                        Long stamp = now;
                        char stampKey = (char) (-16777216 - Color.rgb(0, 0, 0));
                        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class stampClass = (Class) ReflectionCache.loadClass(stampKey,
                              (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1)
                              + 1113, 19 - View.combineMeasuredStates(0, 0));
                        Object[] stampNameOut = new Object[1];
                        decodeFieldName(fieldBase, stampIndex, stampOffset, stampNameOut);
                        stampClass.getField((String) stampNameOut[0]).set(null, stamp);
                        break firstReady;
                     }
                     throw new RuntimeException();
                  }
               }
               int firstExpected = ((int[]) firstState[1])[0];
               if (((int[]) firstState[0])[0] != firstExpected) {
                  throw null;
               }
               flowSeed = (flowState + 7) % 128;
               int firstKey = ((int[]) firstState[3])[0];
               Map cache;
               Object[] firstOutput;
               try {
                  Object[] args = new Object[3];
                  args[2] = 0;
                  args[1] = firstKey;
                  args[0] = firstState;
                  cache = ReflectionCache.methodCache;
                  Object method = cache.get(234768654);
                  if (method == null) {
                     char resolverKey = (char) Color.green(0);
                     long uptime = SystemClock.elapsedRealtime();
                     Class resolverClass = (Class) ReflectionCache.loadClass(resolverKey,
                           2271 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
                           19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                     Class[] paramTypes = new Class[3];
                     paramTypes[0] = Object[].class;
                     paramTypes[2] = paramTypes[1] = int.class;
                     method = resolverClass.getMethod("", paramTypes);
                     cache.put(234768654, method);
                  }
                  firstOutput = (Object[]) ((Method) method).invoke(null, args);
               } catch (Throwable failure) {
                  invokeError = failure;
                  break invokeFailed;
               }
               Object[] secondState;
               secondReady: {
                  byte stampIndex;
                  byte stampOffset;
                  secondStale: {
                     try {
                        char loaderKey = (char) (TextUtils.lastIndexOf("", '0') + 1);
                        long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        Class holderClass = (Class) ReflectionCache.loadClass(loaderKey,
                              (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 1111,
                              (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 18);
                        stampIndex = (byte) (fieldBase + 3);
                        stampOffset = (byte) (stampIndex - 3);
                        Object[] stampNameOut = new Object[1];
                        decodeFieldName(fieldBase, stampIndex, stampOffset, stampNameOut);
                        long stamp = holderClass.getField((String) stampNameOut[0]).getLong(null);
                        if (stamp == -1L) {
                           break secondStale;
                        }
                        if (stamp + 1951L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName, null)
                              .invoke(null, null)).longValue()) {
                           break secondStale;
                        }
                     } catch (Exception ignored) {
                        throw new RuntimeException();
                     }
                     flowSeed = (flowState + 71) % 128;
                     float minVolume = AudioTrack.getMinVolume();
                     long cpuTime = android.os.Process.getElapsedCpuTime();
                     Class holderClass = (Class) ReflectionCache.loadClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                           1113 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1),
                           ImageFormat.getBitsPerPixel(0) + 20);
                     byte nameIndex = (byte) fieldBase;
                     Object[] stateNameOut = new Object[1];
                     decodeFieldName(fieldBase, nameIndex, (byte) nameIndex, stateNameOut);
                     Object cachedState = holderClass.getField((String) stateNameOut[0]).get(null);
                     try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = 988810983;
                        args[0] = cachedState;
                        Object method = cache.get(234768654);
                        if (method == null) {
                           Class resolverClass = (Class) ReflectionCache.loadClass((char) (ImageFormat.getBitsPerPixel(0) + 1),
                                 2270 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                 19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                           Class[] paramTypes = new Class[3];
                           paramTypes[0] = Object[].class;
                           paramTypes[2] = paramTypes[1] = int.class;
                           method = resolverClass.getMethod("", paramTypes);
                           cache.put(234768654, method);
                        }
                        secondState = (Object[]) ((Method) method).invoke(null, args);
                        break secondReady;
                     } catch (Throwable failure) {
                        invokeError = failure;
                        break invokeFailed;
                     }
                  }
                  int[] hashClassKey = {};
                  Object[] hashClassOut = new Object[1];
                  decodeName(false, hashClassKey, "", hashClassOut);
                  Class<?> hashClass = Class.forName(((String) hashClassOut[0]).intern());
                  int[] hashMethodKey = {};
                  Object[] hashMethodOut = new Object[1];
                  decodeName(false, hashMethodKey, "", hashMethodOut);
                  int identityHash = ((Integer) hashClass.getMethod(((String) hashMethodOut[0]).intern(), Object.class)
                        .invoke(null, this)).intValue();
                  try {
                     Object[] args = new Object[2];
                     args[1] = 988810983;
                     args[0] = identityHash;
                     byte[] nameData = classNameData;
                     byte classNameStart = (byte) nameData[286];
                     byte classNameKey = (byte) nameData[82];
                     Object[] builderClassOut = new Object[1];
                     decodeMemberName(classNameStart, (short) (classNameStart | 0x81), classNameKey, builderClassOut);
                     Class<?> builderClass = Class.forName((String) builderClassOut[0]);
                     byte methodNameStart = (byte) nameData[34];
                     byte methodNameKey = (byte) nameData[3];
                     Object[] builderMethodOut = new Object[1];
                     decodeMemberName(methodNameStart, (short) 166, methodNameKey, builderMethodOut);
                     String builderMethodName = (String) builderMethodOut[0];
                     Class[] paramTypes = new Class[2];
                     paramTypes[1] = paramTypes[0] = int.class;
                     secondState = (Object[]) builderClass.getMethod(builderMethodName, paramTypes).invoke(null, args);
                  } catch (Throwable failure) {
                     callError = failure;
                     break callFailed;
                  }
                  long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  float complexToFloat = TypedValue.complexToFloat(0);
                  Class holderClass = (Class) ReflectionCache.loadClass((char) (1
                        - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1)),
                        1112 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        18 - android.os.Process.getGidForName(""));
                  byte nameIndex = (byte) fieldBase;
                  Object[] stateNameOut = new Object[1];
                  decodeFieldName(fieldBase, nameIndex, (byte) nameIndex, stateNameOut);
                  holderClass.getField((String) stateNameOut[0]).set(null, secondState);
                  long now;
                  try {
                     now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName, null).invoke(null, null))
                           .longValue();
                  } catch (Exception timeError) {
                     throw new RuntimeException();
                  }
                  Long stamp = now;
                  float minVolume = AudioTrack.getMinVolume();
                  Class stampClass = (Class) ReflectionCache.loadClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 1112,
                        19 - View.combineMeasuredStates(0, 0));
                  Object[] stampNameOut = new Object[1];
                  decodeFieldName(fieldBase, stampIndex, stampOffset, stampNameOut);
                  stampClass.getField((String) stampNameOut[0]).set(null, stamp);
               }
               int secondExpected = ((int[]) secondState[1])[0];
               int secondActual = ((int[]) secondState[0])[0];
               if (secondActual != secondExpected) {
                  new ArrayList<>().add((String) secondState[2]);
                  throw new RuntimeException(String.valueOf(secondActual));
               }
               int secondKey = ((int[]) secondState[3])[0];
               Object[] secondOutput;
               try {
                  Object[] args = new Object[3];
                  args[2] = 0;
                  args[1] = secondKey;
                  args[0] = secondState;
                  Object method = cache.get(234768654);
                  if (method == null) {
                     float minVolume = AudioTrack.getMinVolume();
                     float scrollFriction = ViewConfiguration.getScrollFriction();
                     Class resolverClass = (Class) ReflectionCache.loadClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                           2271 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                           19 - (ViewConfiguration.getScrollBarSize() >> 8));
                     Class[] paramTypes = new Class[3];
                     paramTypes[0] = Object[].class;
                     paramTypes[2] = paramTypes[1] = int.class;
                     method = resolverClass.getMethod("", paramTypes);
                     cache.put(234768654, method);
                  }
                  secondOutput = (Object[]) ((Method) method).invoke(null, args);
               } catch (Throwable failure) {
                  invokeError = failure;
                  break invokeFailed;
               }
               Object[] thirdState;
               thirdReady: {
                  byte stampIndex;
                  byte stampOffset;
                  thirdStale: {
                     try {
                        Class holderClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                              1112 - (ViewConfiguration.getEdgeSlop() >> 16), TextUtils.indexOf("", "") + 19);
                        stampIndex = (byte) (fieldBase + 2);
                        stampOffset = (byte) (stampIndex - 2);
                        Object[] stampNameOut = new Object[1];
                        decodeFieldName(fieldBase, stampIndex, stampOffset, stampNameOut);
                        long stamp = holderClass.getField((String) stampNameOut[0]).getLong(null);
                        if (stamp == -1L) {
                           break thirdStale;
                        }
                        if (stamp + 1996L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName, null)
                              .invoke(null, null)).longValue()) {
                           break thirdStale;
                        }
                     } catch (Exception ignored) {
                        throw new RuntimeException();
                     }
                     Class holderClass = (Class) ReflectionCache.loadClass((char) Color.green(0), 1111 - TextUtils.indexOf("", '0'),
                           19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                     byte nameIndex = (byte) (fieldBase + 5);
                     Object[] stateNameOut = new Object[1];
                     decodeFieldName(fieldBase, nameIndex, (byte) (nameIndex - 5), stateNameOut);
                     Object cachedState = holderClass.getField((String) stateNameOut[0]).get(null);
                     try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = -273627486;
                        args[0] = cachedState;
                        Object method = cache.get(234768654);
                        if (method == null) {
                           Class resolverClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarSize() >> 8),
                                 android.os.Process.getGidForName("") + 2271,
                                 19 - Drawable.resolveOpacity(0, 0));
                           Class[] paramTypes = new Class[3];
                           paramTypes[0] = Object[].class;
                           paramTypes[2] = paramTypes[1] = int.class;
                           method = resolverClass.getMethod("", paramTypes);
                           cache.put(234768654, method);
                        }
                        thirdState = (Object[]) ((Method) method).invoke(null, args);
                     } catch (Throwable failure) {
                        invokeError = failure;
                        break invokeFailed;
                     }
                     flowState = (flowSeed + 63) % 128;
                     break thirdReady;
                  }
                  int[] contextClassKey = {};
                  Object[] contextClassOut = new Object[1];
                  decodeName(false, contextClassKey,
                        "",
                        contextClassOut);
                  Class contextClass = Class.forName(((String) contextClassOut[0]).intern());
                  int[] contextMethodKey = {};
                  Object[] contextMethodOut = new Object[1];
                  decodeName(true, contextMethodKey, "",
                        contextMethodOut);
                  Context context = (Context) ReflectionInvoker.invoke((String) contextMethodOut[0], contextClass,
                        null, null, null);
                  if (context != null) {
                     context = context.getApplicationContext();
                  }
                  int[] hashClassKey = {};
                  Object[] hashClassOut = new Object[1];
                  decodeName(false, hashClassKey, "",
                        hashClassOut);
                  Class<?> hashClass = Class.forName(((String) hashClassOut[0]).intern());
                  int[] hashMethodKey = {};
                  Object[] hashMethodOut = new Object[1];
                  decodeName(false, hashMethodKey,
                        "",
                        hashMethodOut);
                  int identityHash = ((Integer) hashClass.getMethod(((String) hashMethodOut[0]).intern(), Object.class)
                        .invoke(null, this)).intValue();
                  try {
                     Object[] args = new Object[3];
                     args[2] = -273627486;
                     args[1] = identityHash;
                     args[0] = context;
                     byte[] nameData = classNameData;
                     byte classNameStart = (byte) nameData[286];
                     byte classNameKey = (byte) -nameData[31];
                     Object[] builderClassOut = new Object[1];
                     decodeMemberName(classNameStart, (short) (classNameStart | 0xa4), classNameKey, builderClassOut);
                     Class<?> builderClass = Class.forName((String) builderClassOut[0]);
                     byte methodNameStart = (byte) nameData[63];
                     byte methodNameKey = (byte) nameData[3];
                     Object[] builderMethodOut = new Object[1];
                     decodeMemberName(methodNameStart, (short) 208, methodNameKey, builderMethodOut);
                     String builderMethodName = (String) builderMethodOut[0];
                     char typeKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                     int typeId = -1385557881 - Color.alpha(0);
                     Class[] paramTypes = new Class[3];
                     Object[] typeOut = new Object[1];
                     decodeTypeName(typeKey, "", "",
                           "",
                           typeId, typeOut);
                     paramTypes[0] = Class.forName((String) typeOut[0]);
                     paramTypes[2] = paramTypes[1] = int.class;
                     thirdState = (Object[]) builderClass.getMethod(builderMethodName, paramTypes).invoke(null, args);
                  } catch (Throwable failure) {
                     callError = failure;
                     break callFailed;
                  }
                  if (context != null) {
                     Class holderClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                           ExpandableListView.getPackedPositionType(0L) + 1112,
                           View.combineMeasuredStates(0, 0) + 19);
                     byte nameIndex = (byte) (fieldBase + 5);
                     Object[] stateNameOut = new Object[1];
                     decodeFieldName(fieldBase, nameIndex, (byte) (nameIndex - 5), stateNameOut);
                     holderClass.getField((String) stateNameOut[0]).set(null, thirdState);
                     long now;
                     try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName, null).invoke(null, null))
                              .longValue();
                     } catch (Exception timeError) {
                        throw new RuntimeException();
                     }
                     Long stamp = now;
                     Class stampClass = (Class) ReflectionCache.loadClass((char) View.getDefaultSize(0, 0),
                           1112 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                           19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                     Object[] stampNameOut = new Object[1];
                     decodeFieldName(fieldBase, stampIndex, stampOffset, stampNameOut);
                     stampClass.getField((String) stampNameOut[0]).set(null, stamp);
                  }
               }
               int thirdExpected = ((int[]) thirdState[1])[0];
               int thirdActual = ((int[]) thirdState[0])[0];
               Object[] thirdOutput;
               if (thirdActual == thirdExpected) {
                  int next = flowState + 83;
                  flowSeed = next % 128;
                  if (next % 2 == 0) {
                     int thirdKey = ((int[]) thirdState[4])[0];
                     try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = thirdKey;
                        args[0] = thirdState;
                        Object method = cache.get(234768654);
                        if (method == null) {
                           char resolverKey = (char) KeyEvent.normalizeMetaState(0);
                           int resolverId = 2270 - (android.os.Process.myTid() >> 22);
                           long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                           Class resolverClass = (Class) ReflectionCache.loadClass(resolverKey, resolverId,
                                 20 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
                           Class[] paramTypes = new Class[3];
                           paramTypes[0] = Object[].class;
                           paramTypes[2] = paramTypes[1] = int.class;
                           method = resolverClass.getMethod("", paramTypes);
                           cache.put(234768654, method);
                        }
                        thirdOutput = (Object[]) ((Method) method).invoke(null, args);
                     } catch (Throwable failure) {
                        invokeError = failure;
                        break invokeFailed;
                     }
                  } else {
                     int thirdKey = ((int[]) thirdState[3])[0];
                     try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = thirdKey;
                        args[0] = thirdState;
                        Object method = cache.get(234768654);
                        if (method == null) {
                           Class resolverClass = (Class) ReflectionCache.loadClass((char) (-1 - MotionEvent.axisFromString("")),
                                 TextUtils.indexOf("", '0', 0, 0) + 2271, Color.green(0) + 19);
                           Class[] paramTypes = new Class[3];
                           paramTypes[0] = Object[].class;
                           paramTypes[2] = paramTypes[1] = int.class;
                           method = resolverClass.getMethod("", paramTypes);
                           cache.put(234768654, method);
                        }
                        thirdOutput = (Object[]) ((Method) method).invoke(null, args);
                     } catch (Throwable failure) {
                        invokeError = failure;
                        break invokeFailed;
                     }
                  }
               } else {
                  Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                  int thirdKey = ((int[]) thirdState[3])[0];
                  try {
                     Object[] args = new Object[3];
                     args[2] = 0;
                     args[1] = thirdKey;
                     args[0] = thirdState;
                     Object method = cache.get(234768654);
                     if (method == null) {
                        Class resolverClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                              (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2270,
                              Drawable.resolveOpacity(0, 0) + 19);
                        Class[] paramTypes = new Class[3];
                        paramTypes[0] = Object[].class;
                        paramTypes[2] = paramTypes[1] = int.class;
                        method = resolverClass.getMethod("", paramTypes);
                        cache.put(234768654, method);
                     }
                     thirdOutput = (Object[]) ((Method) method).invoke(null, args);
                  } catch (Throwable failure) {
                     invokeError = failure;
                     break invokeFailed;
                  }
               }
               // Copies the block, then runs the chained transform over the aligned part and the padded tail.
               if (this.chainedTransform != null) {
                  int next = flowSeed + 85;
                  flowState = next % 128;
                  short copied;
                  short remainder;
                  if (next % 2 != 0) {
                     copied = ByteArrays.copy(sourceOffset, offset, length, (byte[]) this.blocks[slot], data);
                     remainder = (short) (length & 0x67);
                     if (remainder == 0) {
                        this.chainedTransform.transformBlock(offset, length, offset, data, data);
                        return copied;
                     }
                  } else {
                     copied = ByteArrays.copy(sourceOffset, offset, length, (byte[]) this.blocks[slot], data);
                     remainder = (short) (length & 0xf);
                     if (remainder == 0) {
                        this.chainedTransform.transformBlock(offset, length, offset, data, data);
                        return copied;
                     }
                  }
                  short alignedLength = (short) ((length & ~0xf) - 16);
                  short tailOffset = (short) (offset + length - 16);
                  short padOffset = (short) (tailOffset + 16 - remainder);
                  ByteArrays.copy(tailOffset, padOffset, (short) 16, data, data);
                  StringDecoder cipher = this.chainedTransform;
                  int seedA = ((int[]) firstOutput[3])[0];
                  int x1 = seedA * seedA;
                  int x2 = -(696261872 * seedA);
                  int x3 = (x1 & x2) + (x1 | x2);
                  int x4 = -(seedA * 641615532);
                  int x5 = (x3 & x4) + (x4 | x3);
                  int x6 = (x5 & 0x929481c4) + (0x929481c4 | x5);
                  int x7 = x6 >> 16;
                  int x8 = ((x7 & ~0x1fffe) + (x7 | 0xfffe0001)) / 65536;
                  int x9 = (x8 ^ 1) + ((x8 & 1) << 1);
                  int x10 = x6 >> 24;
                  int x11 = ((x10 ^ 0xfffffe01) + ((x10 & ~0x1fe) << 1)) / 256;
                  int x12 = -(((x11 | 1) << 1) - (x11 ^ 1) ^ ((x6 | x9) << 1) - (x9 ^ x6));
                  int x13 = ((x12 | 4) << 1) - (4 ^ x12);
                  int x14 = x13 >> 16;
                  int x15 = (((x14 | 0xfffe0001) << 1) - (x14 ^ 0xfffe0001)) / 65536;
                  int x16 = (x15 & 1) + (x15 | 1);
                  int x17 = 726332 / ((-((x16 & 1) + (x16 | 1)) & x13) * 503);
                  int seedB = ((int[]) secondOutput[3])[0];
                  int y1 = seedB * seedB;
                  int y2 = -(438197303 * seedB);
                  int y3 = ((y1 | y2) << 1) - (y1 ^ y2);
                  int y4 = -(seedB * -462777055);
                  int y5 = ((y3 | y4) << 1) - (y3 ^ y4) - 62803056;
                  int y6 = y5 >> 25;
                  int y7 = (((y6 | 0xffffff01) << 1) - (y6 ^ 0xffffff01)) / 128;
                  int y8 = (y7 ^ 1) + ((y7 & 1) << 1);
                  int y9 = ((y5 >> 19) - 16383) / 8192;
                  int y10 = -((y5 ^ y8) + ((y8 & y5) << 1) ^ (y9 & 1) + (y9 | 1));
                  int y11 = (y10 ^ 6) + ((y10 & 6) << 1);
                  int y12 = ((y11 >> 22) - 2047) / 1024;
                  cipher.transformBlock(padOffset, (short) (-3150540 / ((-((y12 ^ 1) + ((y12 & 1) << 1) + 1) & y11) * 1522) + x17), padOffset, data,
                        data);
                  int bodyEnd = offset + alignedLength;
                  ByteArrays.copy(BlockMixer.mix((short) bodyEnd, padOffset, padOffset, remainder, data, data, data), (short) (bodyEnd + remainder), (short) (16 - remainder),
                        data, data);
                  StringDecoder tailCipher = this.chainedTransform;
                  int seedC = ((int[]) thirdOutput[3])[0];
                  int z1 = seedC * seedC;
                  int z2 = -(953002638 * seedC);
                  int z3 = ((z1 | z2) << 1) - (z1 ^ z2);
                  int z4 = -(seedC * -1604659352);
                  int z5 = (z3 ^ z4) + ((z4 & z3) << 1) - 88705511;
                  int z6 = z5 >> 22;
                  int z7 = ((z6 ^ 0xfffff801) + ((z6 & ~0x7fe) << 1)) / 1024;
                  int z8 = (z7 ^ 1) + ((z7 & 1) << 1);
                  int z9 = z5 >> 16;
                  int z10 = -((z5 ^ z8) + ((z8 & z5) << 1)
                        ^ (((z9 | 0xfffe0001) << 1) - (z9 ^ 0xfffe0001)) / 65536 + 1) + 3;
                  int z11 = z10 >> 15;
                  int z12 = ((~0x3fffe & z11) + (z11 | 0xfffc0001)) / 131072 + 1;
                  tailCipher.transformBlock(offset, (short) (73968 / ((z10 & -((z12 & 1) + (z12 | 1))) * 1541) + alignedLength), offset, data, data);
                  return copied;
               }
               return ByteArrays.copy(sourceOffset, offset, length, (byte[]) this.blocks[slot], data);
            }
            Throwable cause = callError.getCause();
            if (cause != null) {
               throw cause;
            }
            throw callError;
         }
         Throwable cause = invokeError.getCause();
         if (cause != null) {
            throw cause;
         }
         throw invokeError;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }
}
