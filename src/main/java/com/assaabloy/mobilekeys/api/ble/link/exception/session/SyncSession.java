/*
 * Serves as a BLE data channel for one device at a time. matches() binds a device, starts the
 * ConnectionStateMachine with the configured timeouts and obtains a Session2 link. write() accepts
 * incoming packets, parses them, and either ends the exchange through onStart() or feeds the
 * MessageAssembler. When a message is complete, loadPending passes it through the link and splits
 * it into the OutboundQueue, which read() drains one message per call back out through the
 * BleWriter. The queue's messages list and index are the state shared by isOpen, read, matches,
 * disconnect and loadPending; log text is built at runtime by decodeString and decodeTable.
 */
package com.assaabloy.mobilekeys.api.ble.link.exception.session;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.ble.Device;
import com.assaabloy.mobilekeys.api.ble.exception.BleChannel;
import com.assaabloy.mobilekeys.api.ble.exception.BleConnectionConfig;
import com.assaabloy.mobilekeys.api.ble.exception.BleWriter;
import com.assaabloy.mobilekeys.api.ble.exception.Session2;
import com.assaabloy.mobilekeys.api.ble.exception.SessionProvider;
import com.assaabloy.mobilekeys.api.ble.link.exception.session.message.EotMessage;
import com.assaabloy.mobilekeys.api.ble.link.exception.session.message.Encoder;
import com.assaabloy.mobilekeys.api.ble.link.exception.session.message.MessageAssembler;
import com.assaabloy.mobilekeys.api.ble.link.exception.session.message.OutboundQueue;
import com.assaabloy.mobilekeys.api.ble.link.exception.session.message.ParsedMessage;
import com.assaabloy.mobilekeys.api.ble.reflect.ConnectionEvent;
import com.assaabloy.mobilekeys.api.ble.reflect.ConnectionStateMachine;
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.scheduler.Scheduler;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2;
import com.guard.crypto.CharDecoder2;
import com.guard.crypto.DecodeState2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

/**
 * Subclasses supply only onStart(); every other channel and listener method is final, so the queue
 * and timer handling here cannot be overridden.
 */
public abstract class SyncSession implements BleChannel, ConnectionStateMachine.StateListener {
  /**
   * Byte deltas that decodeName adds up to build reflected method names.
   */
  private static byte[] nameData;
  private static int nameSeed;
  private static long decodeKey;
  private static char[] charTable;
  /**
   * Key, table and offset read by the two string decoders; they are set once from the static
   * initializer.
   */
  private static int charOffset;
  private static boolean decodeFromString;
  private static boolean decodeFromBytes;

  static {
    // Both tables are filled before the logger field below is initialised, and so before any
    // instance method can call the decoders.
    initNameData();
    initDecodeTables();
  }

  private static final Log4KeysLogger logger = LoggerFactory2.getLogger(SyncSession.class);

  private final BleConnectionConfig config;
  private final BleWriter store;
  private final Encoder parser;

  private final Scheduler controller;
  private final SessionProvider linkFactory;
  /**
   * Collects parsed packets until isComplete() reports a whole message; it is emptied by
   * disconnect().
   */
  private final MessageAssembler assembler;
  /**
   * Messages waiting for read(); index points at the next one, so index == messages.size() means
   * nothing is left.
   */
  private final OutboundQueue outboundQueue;
  private final ConnectionStateMachine transport;
  /**
   * Stays null until the first matches() call binds a device; isLinkReady treats null as not
   * connected.
   */
  private Session2 link;
  /**
   * Cleared by disconnect() and by the response branch of write(); matches() compares its address
   * with a returning device.
   */
  private Device connectedDevice;
  /**
   * Copied from the config on each new binding in matches() and consulted by setMtu; it is false
   * until then.
   */
  private boolean negotiateMtu;

  /**
   * Only stores the collaborators; no timers start and no link exists until matches() is called.
   */
  public SyncSession(BleWriter writer, Encoder encoder, SessionProvider linkFactory, Scheduler controller, BleConnectionConfig config, MessageAssembler assembler, OutboundQueue outboundQueue, ConnectionStateMachine transportLayer) {
    this.negotiateMtu = false;
    this.store = writer;
    this.parser = encoder;
    this.linkFactory = linkFactory;
    this.controller = controller;
    this.config = config;
    this.assembler = assembler;
    this.outboundQueue = outboundQueue;
    this.transport = transportLayer;
  }

  // Selects between returning the transport and loading pending messages, depending on the key arguments.
  public static Object dispatch(Object[] args, int selector, int key, int hash) {
    // The hash term cancels out: for small trial values such as selector 1, key 1, hash 0 the
    // expression yields 2, i.e. selector + key. getTransport passes a sum of 1 and gets the
    // transport; write and loadNextMessages pass a sum of 0 and run loadPending.
    int notHash = ~hash;
    Object result;
    if ((selector | ~(~key | notHash)) * 160 + ((~(notHash | selector) | ~(selector | key)) * -160 + ((~selector | key) * 160 + (key * -159 + selector * -159))) != 1) {
      result = loadPending(args);
    } else {
      SyncSession session = (SyncSession) args[0];
      result = session.transport;
    }
    return result;
  }

  /**
   * decodeTable checks decodeFromBytes before decodeFromString, so these flags pick which input
   * form it reads.
   */
  public static void initDecodeTables() {
    decodeKey = -2439350644933739360L;
    charTable = new char[]{};
    charOffset = -834329761;
    decodeFromString = true;
    decodeFromBytes = true;
  }

  /**
   * decodeName reads nameData from an offset and adds each byte to a running value.
   */
  public static void initNameData() {
    nameData = new byte[]{};
    nameSeed = 67;
  }

  @Override
  public final boolean matches(Device device) {
    Object[] message = new Object[1];
    decodeString("", 9923 - View.resolveSizeAndState(0, 0, 0), message);
    logger.trace(((String) message[0]).intern(), device.address());
    if (!isLinkReady()) {
      this.connectedDevice = device;
      this.negotiateMtu = this.config.shouldNegotiateMtu();
      // The state machine gets the controller, this listener and the four timeouts before a link
      // is requested or any timer is touched.
      this.transport.init(controller, this, config.getConnectionTimeout(), this.config.getDisconnectionTimeout(), this.config.getApduTimeout(), this.config.getApduFragmentTimeout());
      this.link = this.linkFactory.getSession();
      this.transport.completeRead();
      return true;
    }
    Device current = this.connectedDevice;
    if (current != null && current.address().equals(device.address())) {
      OutboundQueue queue = this.outboundQueue;
      // Index 0 with a non-empty list means loadPending queued a reply that read() has not yet
      // started sending, so the reconnect can still collect it.
      if (queue.index == 0 && !queue.messages.isEmpty()) {
        Object[] debugMessage = new Object[1];
        decodeTable(null, KeyEvent.normalizeMetaState(0) + 127, null, "", debugMessage);
        logger.debug(((String) debugMessage[0]).intern(), this.connectedDevice);
        return true;
      }
    }
    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
    Object[] warnMessage = new Object[1];
    // The sign of the elapsed CPU time (-1, 0 or 1) is added to the constant to form the decode
    // key.
    decodeString("", (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 38958, warnMessage);
    logger.warn(((String) warnMessage[0]).intern(), this.connectedDevice);
    return false;
  }

  public final ConnectionStateMachine getTransport() {
    // Goes through dispatch with selector + key equal to 1, so the result is the transport field.
    return (ConnectionStateMachine) dispatch(new Object[]{this}, 1113149002, -1113149001, System.identityHashCode(this));
  }

  @Override
  public final void disconnect() {
    Object[] message = new Object[1];
    decodeString("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 26141, message);
    logger.trace(((String) message[0]).intern());
    cancelTimers();
    this.link.close();
    this.assembler.reset();
    OutboundQueue queue = this.outboundQueue;
    queue.messages = new ArrayList<>();
    queue.index = 0;
    this.connectedDevice = null;
    this.transport.abortConnect();
  }

  @Override
  public final void connect() {
    this.transport.abortRead();
    this.transport.completeRead();
  }

  @Override
  public final boolean isOpen() {
    Object[] message = new Object[1];
    decodeString("", 43283 - TextUtils.getOffsetBefore("", 0), message);
    logger.trace(((String) message[0]).intern());
    OutboundQueue queue = this.outboundQueue;
    if (queue.index == queue.messages.size()) {
      return false;
    }
    return true;
  }

  @Override
  public final byte[] read() {
    boolean firstMessage = false;
    Object[] message = new Object[1];
    decodeString("", View.combineMeasuredStates(0, 0) + 38993, message);
    logger.trace(((String) message[0]).intern());
    if (isOpen()) {
      OutboundQueue queue = this.outboundQueue;
      // Must be checked before the index is advanced below, since afterwards index is no longer 0.
      if (queue.index == 0 && !queue.messages.isEmpty()) {
        firstMessage = true;
      }
      OutboundQueue pending = this.outboundQueue;
      ParsedMessage parsedMessage = pending.messages.get(pending.index++);
      if (firstMessage) {
        this.transport.abortWrite();
      }

      byte[] bytes = parsedMessage.toBytes();
      this.store.sendBytes(bytes);
      return bytes;
    }
    Object[] warnMessage = new Object[1];
    decodeString("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 38543, warnMessage);
    logger.warn(((String) warnMessage[0]).intern());
    return null;
  }

  @Override
  public final void write(byte[] packet) {
    if (!link.isConnected()) {
      if (link.isAuthenticated()) {
        Object[] message = new Object[1];
        decodeString("", 25601 - TextUtils.indexOf("", "", 0), message);
        logger.trace(((String) message[0]).intern(), HexUtils.toHex(packet));
        return;
      }
      this.link.getPendingData();
    }
    Object[] message = new Object[1];
    decodeTable(null, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127, null, "", message);
    logger.trace(((String) message[0]).intern(), HexUtils.toHex(packet));
    this.store.receiveBytes(packet);
    transport.abortRead();

    // parse packet
    ParsedMessage parsedMessage = parser.parse(packet);
    Object[] args = new Object[]{parsedMessage};
    // ParsedMessage.resolve uses the same selector/key/identity-hash call form as dispatch; its
    // Boolean result chooses between the two branches below.
    boolean apiResponse = (Boolean) ParsedMessage.resolve(args, -1584284938, 1584284938, System.identityHashCode(parsedMessage));
    if (apiResponse) {
      this.transport.completeClose();
      new EotMessage(parsedMessage.getHeader()).encode(this.config.getEotPayload());
      // onStart runs after the EotMessage is encoded and before the device binding is cleared and
      // the header is written raw.
      onStart();
      this.connectedDevice = null;
      this.store.writeRaw(parsedMessage.getHeader());
    } else {
      // add the packet to the message assembler and check if message is complete
      this.assembler.add(parsedMessage);
      // Only a complete message stops the timers and is unwrapped into the queue; otherwise only
      // failPending is called on the transport.
      if (this.assembler.isComplete()) {
        this.transport.completeClose();
        this.transport.completeWrite();
        // Selector + key is 0 here, so dispatch runs loadPending on this session.
        dispatch(new Object[]{this}, -1811569655, 1811569655, System.identityHashCode(this));
      } else {
        // message is not complete yet
        this.transport.failPending();
      }
    }
  }

  private void loadNextMessages() {
    // Same dispatch call as in write(): the selector and key sum to zero, which selects
    // loadPending.
    dispatch(new Object[]{this}, -1811569655, 1811569655, System.identityHashCode(this));
  }

  // Unwraps the assembled message and queues its parts for reading.
  private static Object loadPending(Object[] pool) {
    SyncSession session = (SyncSession) pool[0];
    byte[] assembled = session.assembler.assemble();
    byte[] decryptedData = session.link.transform(assembled);
    if (session.link.isAuthenticated()) {
      return null;
    }
    OutboundQueue queue = session.outboundQueue;
    queue.messages = session.getParser().split(decryptedData);
    queue.index = 0;

    return null;
  }

  /**
   * Called from write() when a parsed packet resolves to true, after the timers are completed and
   * the EotMessage is encoded.
   */
  public abstract void onStart();

  @Override
  public final void setMtu(int mtu) {
    if (this.negotiateMtu) {
      parser.updateMtu(mtu);
    }
  }

  @Override
  public final void onStateChanged(Object action, long timestamp) {
    handleTimeout((ConnectionEvent) action, timestamp);
  }

  /**
   * Logs the event label and the long value, stops all timers, hands the event to the BleWriter
   * and closes the link. The queue and the assembler are left as they are.
   */
  private void handleTimeout(ConnectionEvent event, long delay) {
    Object[] message = new Object[1];
    decodeString("", TextUtils.indexOf("", '0') + 15608, message);
    logger.trace(((String) message[0]).intern(), event.label, Long.valueOf(delay));
    cancelTimers();
    this.store.setListener(event);
    this.link.close();
  }

  /** Stops every timeout the connection state machine runs for this session. */
  private void cancelTimers() {
    this.transport.abortRead();
    this.transport.abortConnect();
    this.transport.abortWrite();
    // completeClose is used here as the way to stop the close timer, matching its use in write().
    this.transport.completeClose();
  }

  /**
   * False before the first matches() call, when link is still null, and whenever the link reports
   * it is not connected.
   */
  private boolean isLinkReady() {
    Session2 current = this.link;
    return (current != null && current.isConnected());
  }

  private Encoder getParser() {
    return parser;
  }

  // Decodes a string by xoring each reflected character value with the key.
  private static void decodeString(String s, int key, Object[] out) {
    try {
      char[] chars = s != null ? s.toCharArray() : null;
      DecodeState2 state = new DecodeState2();
      state.key = key;
      int length = chars.length;
      long[] values = new long[length];
      state.position = 0;
      Throwable failure;
      decode: {
        while (true) {
          int index = state.position;
          if (index >= chars.length) {
            break;
          }
          char current = chars[index];
          Map cache;
          long value;
          try {
            Object[] args = new Object[3];
            args[2] = state;
            args[1] = state;
            args[0] = (int) current;
            cache = ReflectionCache.methods;
            // Methods are resolved once and cached under fixed ids in ReflectionCache.methods; the
            // id 839647612 is shared by both passes here and by each decodeString call.
            Object method = cache.get(19467782);
            if (method == null) {
              long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
              method = ((Class) ReflectionCache.loadClass((char) (1
                  - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                  (ViewConfiguration.getScrollBarSize() >> 8) + 2233, Color.green(0) + 19))
                  .getMethod("", int.class, Object.class, Object.class);
              cache.put(19467782, method);
            }
            value = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break decode;
          }
          // The xor mask is decodeKey combined with a fixed constant, so changing decodeKey
          // changes every decoded character.
          values[index] = value ^ (decodeKey ^ 0x2c16bbe08905f4efL);
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Object method = cache.get(839647612);
            if (method == null) {
              Class type = (Class) ReflectionCache.loadClass((char) Color.green(0),
                  TextUtils.getOffsetAfter("", 0) + 1006, 15 - TextUtils.indexOf("", ""));
              Object[] names = new Object[1];
              decodeName((byte) 0, (byte) 0, (byte) 0, names);
              method = type.getMethod((String) names[0], Object.class, Object.class);
              cache.put(839647612, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break decode;
          }
        }
        char[] result = new char[length];
        state.position = 0;
        while (true) {
          int index = state.position;
          if (index >= chars.length) {
            out[0] = new String(result);
            return;
          }
          result[index] = (char) (int) values[index];
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Map cache = ReflectionCache.methods;
            Object method = cache.get(839647612);
            if (method == null) {
              char first = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
              float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
              Class type = (Class) ReflectionCache.loadClass(first,
                  (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1006,
                  (ViewConfiguration.getFadingEdgeLength() >> 16) + 15);
              Object[] names = new Object[1];
              decodeName((byte) 0, (byte) 0, (byte) 0, names);
              method = type.getMethod((String) names[0], Object.class, Object.class);
              cache.put(839647612, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break decode;
          }
        }
      }
      // Reflective calls wrap the target's exception in an InvocationTargetException, so the cause
      // is thrown when present, and the wrapper itself otherwise.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      // rethrow passes checked throwables on unchanged without declaring them.
      throw rethrow(thrown);
    }
  }

  // Decodes a string through the character table, read backwards from bytes, ints or chars.
  private static void decodeTable(int[] ints, int offset, String s, String bytesText, Object[] out) {
    try {
      byte[] bytes = bytesText != null ? bytesText.getBytes("") : null;
      char[] chars = s != null ? s.toCharArray() : null;
      CharDecoder2 state = new CharDecoder2();
      char[] table = charTable;
      Throwable failure;
      decode: {
        if (table != null) {
          int length = table.length;
          char[] mapped = new char[length];
          for (int index = 0; index < length; index++) {
            char current = table[index];
            char value;
            try {
              Object[] args = {(int) current};
              Map cache = ReflectionCache.methods;
              Object method = cache.get(729814081);
              if (method == null) {
                method = ((Class) ReflectionCache.loadClass((char) (KeyEvent.getMaxKeyCode()
                    >> 16), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 479,
                    53 - Color.argb(0, 0, 0, 0))).getMethod("", int.class);
                cache.put(729814081, method);
              }
              value = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            mapped[index] = value;
          }
          // Later lookups use the mapped copy; the static charTable itself is never modified.
          table = mapped;
        }
        int tableOffset = charOffset;
        int shift;
        try {
          Object[] args = {tableOffset};
          Map cache = ReflectionCache.methods;
          Object method = cache.get(1603121196);
          if (method == null) {
            Class type = (Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getTouchSlop()
                >> 8) + 52143), Drawable.resolveOpacity(0, 0) + 1736,
                20 - View.resolveSizeAndState(0, 0, 0));
            Object[] names = new Object[1];
            decodeName((byte) 0, (byte) 0, (byte) 1, names);
            method = type.getMethod((String) names[0], int.class);
            cache.put(1603121196, method);
          }
          shift = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable thrown) {
          failure = thrown;
          break decode;
        }
        if (decodeFromBytes) {
          // Assigning state.length inside the array size keeps the loop bound and the array length
          // equal.
          char[] result = new char[state.length = bytes.length];
          state.position = 0;
          while (true) {
            int position = state.position;
            int last = state.length;
            if (position >= last) {
              out[0] = new String(result);
              return;
            }
            // Decrementing the local copy makes last the final index, so last - position mirrors
            // position from the end.
            last--;
            result[position] = (char) (table[bytes[last - position] + offset] - shift);
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Map cache = ReflectionCache.methods;
              Object method = cache.get(-547433537);
              if (method == null) {
                method = ((Class) ReflectionCache.loadClass((char) (-1
                    - TextUtils.indexOf("", '0', 0)),
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 89,
                    MotionEvent.axisFromString("") + 48)).getMethod("", Object.class, Object.class);
                cache.put(-547433537, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
          }
        }
        if (!decodeFromString) {
          char[] result = new char[state.length = ints.length];
          state.position = 0;
          while (true) {
            int position = state.position;
            int last = state.length;
            if (position >= last) {
              break;
            }
            last--;
            result[position] = (char) (table[ints[last - position] - offset] - shift);
            // This branch advances the position itself; the byte and char branches rely on the
            // reflective call to do it.
            position++;
            state.position = position;
          }
          out[0] = new String(result);
          return;
        }
        char[] result = new char[state.length = chars.length];
        state.position = 0;
        while (true) {
          int position = state.position;
          int last = state.length;
          if (position >= last) {
            out[0] = new String(result);
            return;
          }
          last--;
          result[position] = (char) (table[chars[last - position] - offset] - shift);
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Map cache = ReflectionCache.methods;
            Object method = cache.get(-547433537);
            if (method == null) {
              method = ((Class) ReflectionCache.loadClass((char) Color.green(0),
                  89 - (ViewConfiguration.getTapTimeout() >> 16), TextUtils.indexOf("", "") + 47))
                  .getMethod("", Object.class, Object.class);
              cache.put(-547433537, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break decode;
          }
        }
      }
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Builds a reflected method name from the name data.
  private static void decodeName(int lengthSeed, short offsetSeed, short valueSeed, Object[] out) {
    int offset = 4 - offsetSeed * 3;
    int value = valueSeed * 2 + 74;
    int length = 1 - lengthSeed * 3;
    byte[] data = nameData;
    byte[] result = new byte[length];
    int index = 0;
    if (data == null) {
      offset++;
      value = length + value;
    }
    while (true) {
      int next = index + 1;
      result[index] = (byte) value;
      if (next == length) {
        // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte into a char
        // whose high byte is zero.
        out[0] = new String(result, 0);
        return;
      }
      byte delta = data[offset];
      offset++;
      value += delta;
      index = next;
    }
  }

  /**
   * The cast to the type variable is erased, so checked throwables pass through without a throws
   * clause. The RuntimeException return type lets callers write throw rethrow(x), but the method
   * never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
