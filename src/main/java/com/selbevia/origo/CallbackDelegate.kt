/*
 * Relays the outcome of a LorvoTor transaction to the OrigoLorvoTorCallback stored in callback.
 * Each handler first logs a message built by decryptChars, then reports the transaction to
 * OrigoApiClient under transactionId, and only then forwards the event. decryptChars rebuilds text
 * from pairs of characters: it uses a character grid derived from cipherChars and keyChar, and
 * methods found by reflection through ReflectionCache whose names come from deriveKeyString. The
 * companion counters (prevSlot/nextSlot and cursor/cursorOffset) are static, so every instance and
 * every call reads and changes the same values, each kept modulo 128.
 */
package com.selbevia.origo

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import config.ConfigProvider

import com.assaabloy.mobilekeys.api.LorvoTorCallback
import com.assaabloy.mobilekeys.api.LorvoTorException
import com.assaabloy.lorvotor.api.analytics.device.IntMath
import com.decoder.core.DecodeState4
import com.decoder.core.reflect.ReflectionCache
import com.selbevia.origo.api.OrigoApiClient
import com.selbevia.origo.api.OrigoLorvoTorCallback
import com.selbevia.origo.api.OrigoLorvoTorException

import java.lang.reflect.Method

import org.slf4j.Logger

/*
 * Forwards LorvoTorCallback events to an OrigoLorvoTorCallback and reports them to OrigoApiClient.
 */
class CallbackDelegate : LorvoTorCallback {
  /**
   * Sent unchanged to OrigoApiClient by both handlers, so it must be set before a transaction
   * ends; it may be null.
   */
  @JvmField
  var transactionId: String? = null

  /**
   * Must be non-null before either handler runs, because both handlers dereference it with !!.
   */
  @JvmField
  var callback: OrigoLorvoTorCallback? = null

  /**
   * Supplies the logger, and in the completed case is passed to onPersonalizationEnded; both
   * handlers dereference it with !!, so it must be set first.
   */
  @JvmField
  var owner: OrigoLorvoTorImpl? = null

  /**
   * The steps run in a fixed order: log, ConfigProvider.update, report to the API client, then
   * forward. An exception from any earlier step means callback never hears about the completion.
   */
  override fun handleLorvoTorTransactionCompleted() {
    prevSlot = (nextSlot + 121) % 128
    val owner = this.owner!!
    val logger: Logger = owner.logger
    // The message length and key are computed from platform calls rather than written as literals,
    // and they feed decryptChars directly, so changing either changes the logged text.
    val length = 45 - KeyEvent.keyCodeFromString("")
    val constKey = (44 - Color.argb(0, 0, 0, 0)).toByte()
    val out = arrayOfNulls<Any>(1)
    decryptChars(length, constKey, "", out)
    logger.debug((out[0] as String).intern())
    ConfigProvider.update("")
    // The owner and transaction id identify which personalization ended.
    OrigoApiClient.getInstance().onPersonalizationEnded(owner, this.transactionId)
    this.callback!!.handleLorvoTorTransactionCompleted()
    // Advances the shared slot counters from prevSlot, which was itself derived from nextSlot at
    // entry.
    val next = prevSlot + 9
    nextSlot = next % 128
    if (next % 2 == 0) {
      throw NullPointerException()
    }
  }

  /**
   * Logs e.message as the argument of the decoded message, then reports the original exception and
   * forwards a wrapped one.
   */
  override fun handleLorvoTorTransactionFailed(e: LorvoTorException) {
    val logger: Logger = owner!!.logger
    val length = TextUtils.getOffsetAfter("", 0) + 48
    val constKey = (24 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toByte()
    val out = arrayOfNulls<Any>(1)
    decryptChars(length, constKey, "", out)
    logger.debug((out[0] as String).intern(), e.message)
    // The API client receives the original LorvoTorException.
    OrigoApiClient.getInstance().reportPersonalizationFailure(this.transactionId, e)
    // The callback receives OrigoLorvoTorException wrapping e rather than the SDK's own type.
    val wrapped = OrigoLorvoTorException(e)
    this.callback!!.handleLorvoTorTransactionFailed(wrapped)
    val next = prevSlot + 45
    nextSlot = next % 128
    if (next % 2 == 0) {
      val unused = 69 / 0
    }
  }

  /**
   * Static state shared by all instances, initialised once when the class loads.
   */
  companion object {
    /**
     * Per-step byte increments read by deriveKeyString; assigned by initKeyTable during companion
     * init.
     */
    @JvmField
    var keyTable: ByteArray? = null

    /**
     * Set to 123 by initKeyTable; decryptChars uses keyIndex and 6, which is 2 for 123, as a name
     * key.
     */
    @JvmField
    var keyIndex: Int = 0

    /**
     * Rolling counters inside decryptChars; each update takes the other value plus a constant,
     * modulo 128.
     */
    @JvmField
    var cursor: Int = 0

    @JvmField
    var cursorOffset: Int = 0

    /**
     * Rolling counters advanced by the two handlers.
     */
    @JvmField
    var prevSlot: Int = 0

    @JvmField
    var nextSlot: Int = 0

    /**
     * Source grid; decryptChars passes each entry through a reflected method before indexing into
     * it.
     */
    @JvmField
    val cipherChars: CharArray

    /**
     * Passed through the same reflected method to give the grid width.
     */
    @JvmField
    val keyChar: Char

    /**
     * The keyIndex assignment of 0 is overwritten with 123 by initKeyTable. keyTable has to be
     * assigned before any decryptChars call, because deriveKeyString reads it.
     */
    init {
      keyIndex = 0
      initKeyTable()
      cursor = 0
      cursorOffset = 1
      prevSlot = 0
      nextSlot = 1
      cipherChars = charArrayOf()
      keyChar = '\ue21b'
    }

    // Decodes an obfuscated string literal of the given length into out[0].
    @JvmStatic
    fun decryptChars(length: Int, constKey: Byte, encStringHex: String, out: Array<Any?>) {
      // With the initial cursorOffset of 1, start is 16, so cursor becomes 16.
      val start = cursorOffset + 15
      cursor = start % 128
      if (start % 2 != 0) {
        throw NullPointerException()
      }
      // encStringHex must hold at least length characters; positions up to length - 1 are indexed
      // directly.
      val charArray = encStringHex.toCharArray()
      val copy = DecodeState4()
      // Every table entry is replaced by the char returned from the reflected method cached under
      // 1866229829; the new array then serves as the grid.
      var table: CharArray? = cipherChars
      if (table != null) {
        val size = table.size
        val intermediateDecoded = CharArray(size)
        for (idx in 0 until size) {
          val decoded: Char = try {
            val args = arrayOf<Any?>(table[idx].code)
            val cachedMethods = ReflectionCache.methodCache
            // The method is resolved once and then reused from the cache. The width lookup below
            // uses the same key, so whichever path resolves it first supplies it to the other.
            var method = cachedMethods[1866229829]
            if (method == null) {
              val nameChar = View.resolveSize(0, 0).toChar()
              val nameLength = 17 - ImageFormat.getBitsPerPixel(0)
              val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
              val holder = ReflectionCache.resolveClass(nameChar, nameLength,
                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 523) as Class<*>
              val nameKey = 0.toByte()
              val nameOffset = nameKey
              val names = arrayOfNulls<Any>(1)
              deriveKeyString(nameKey, nameOffset.toShort(), nameOffset, names)
              // The resolved method takes a single primitive int; it is invoked statically with a
              // null receiver.
              method = holder.getMethod(names[0] as String, Int::class.javaPrimitiveType)
              cachedMethods[1866229829] = method
            }
            (method as Method).invoke(null, *args) as Char
          } catch (e: Throwable) {
            // Reflection wraps a thrown exception in InvocationTargetException; rethrowing its
            // cause surfaces the real error to callers.
            throw e.cause ?: e
          }
          intermediateDecoded[idx] = decoded
        }
        table = intermediateDecoded
      }

      // Width of the substitution grid
      val width: Char = try {
        // The char code of the result is used as the row length in grid indices of the form row *
        // width + column.
        val args = arrayOf<Any?>(keyChar.code)
        val cachedMethods = ReflectionCache.methodCache
        var method = cachedMethods[1866229829]
        if (method == null) {
          val threadTime = SystemClock.currentThreadTimeMillis()
          val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
          val holder = ReflectionCache.resolveClass(
            ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar(),
            17 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
            523 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)) as Class<*>
          val nameKey = 0.toByte()
          val nameOffset = nameKey
          val names = arrayOfNulls<Any>(1)
          deriveKeyString(nameKey, nameOffset.toShort(), nameOffset, names)
          method = holder.getMethod(names[0] as String, Int::class.javaPrimitiveType)
          cachedMethods[1866229829] = method
        }
        (method as Method).invoke(null, *args) as Char
      } catch (e: Throwable) {
        throw e.cause ?: e
      }

      val result = CharArray(length)
      val dec: Int
      // An odd length leaves the last character without a partner, so it is decoded alone by
      // subtracting constKey and dec becomes the even count of paired characters. For example,
      // length 45 gives dec 44 and decodes index 44 on its own, while length 48 gives dec 48.
      if (length % 2 != 0) {
        dec = length - 1
        result[dec] = (charArray[dec].code - constKey).toChar()
      } else {
        dec = length
      }
      if (dec > 1) {
        // The parity of cursor + 65 chooses whether pairing starts at position 1 or 0. For
        // example, cursor 16 gives 81, which is odd, so pairing starts at 0.
        val step = cursor + 65
        cursorOffset = step % 128
        if (step % 2 == 0) {
          copy.position = 1
        } else {
          copy.position = 0
        }
        // Walks pairs (position, position + 1), advancing by 2 until position reaches dec.
        while (true) {
          val position = copy.position
          if (position >= dec) {
            break
          }
          val charA = charArray[position]
          copy.firstChar = charA
          val nextPosition = position + 1
          val charB = charArray[nextPosition]
          copy.secondChar = charB
          // Equal characters skip the grid and are shifted directly by constKey.
          if (charA == charB) {
            val pairStep = cursor + 91
            cursorOffset = pairStep % 128
            if (pairStep % 2 == 0) {
              result[position] = (charA.code - constKey).toChar()
              result[position] = (charB.code ushr constKey.toInt()).toChar()
            } else {
              result[position] = (charA.code - constKey).toChar()
              result[nextPosition] = (charB.code - constKey).toChar()
            }
          } else {
            // For a differing pair, a 13-argument reflected method (cache key -401191791) receives
            // the shared copy and the width. Its int result is compared with copy.secondColumn to
            // choose one of three decoding rules.
            val firstLookup: Int = try {
              val args = arrayOf<Any?>(copy, copy, width.code, copy, copy, width.code, copy, copy, width.code,
                copy, copy, width.code, copy)
              val cachedMethods = ReflectionCache.methodCache
              var method = cachedMethods[-401191791]
              if (method == null) {
                val holder = ReflectionCache.resolveClass(
                  (53534 - (android.os.Process.myPid() shr 22)).toChar(),
                  (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19,
                  View.combineMeasuredStates(0, 0) + 969) as Class<*>
                val nameKey = (keyIndex and 6).toByte()
                val nameOffset = (nameKey - 2).toByte()
                val names = arrayOfNulls<Any>(1)
                deriveKeyString(nameKey, nameOffset.toShort(), nameOffset, names)
                val methodName = names[0] as String
                val intType = Int::class.javaPrimitiveType
                val parameterTypes = arrayOf<Class<*>?>(
                  Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java, intType,
                  Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java, intType,
                  Any::class.java)
                method = holder.getMethod(methodName, *parameterTypes)
                cachedMethods[-401191791] = method
              }
              (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
              throw e.cause ?: e
            }
            val secondColumn = copy.secondColumn
            // On a match, the first output comes from another reflected index call and the second
            // from secondRow * width + secondColumn.
            if (firstLookup == secondColumn) {
              cursor = (cursorOffset + 65) % 128
              val firstIndex: Int = try {
                val args = arrayOf<Any?>(copy, copy, width.code, width.code, copy, copy, width.code, width.code,
                  copy, width.code, copy)
                val cachedMethods = ReflectionCache.methodCache
                var method = cachedMethods[-1414699839]
                if (method == null) {
                  val holder = ReflectionCache.resolveClass(
                    (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                    TextUtils.getOffsetAfter("", 0) + 18,
                    135 - View.MeasureSpec.getSize(0)) as Class<*>
                  // nameKey 5 and offset 0 make deriveKeyString start its name from 5 + 105.
                  val nameKey = 5.toByte()
                  val nameOffset = (nameKey - 5).toByte()
                  val names = arrayOfNulls<Any>(1)
                  deriveKeyString(nameKey, nameOffset.toShort(), nameOffset, names)
                  val methodName = names[0] as String
                  val intType = Int::class.javaPrimitiveType
                  val parameterTypes = arrayOf<Class<*>?>(
                    Any::class.java, Any::class.java, intType, intType, Any::class.java, Any::class.java,
                    intType, intType, Any::class.java, intType, Any::class.java)
                  method = holder.getMethod(methodName, *parameterTypes)
                  cachedMethods[-1414699839] = method
                }
                (method as Method).invoke(null, *args) as Int
              } catch (e: Throwable) {
                throw e.cause ?: e
              }
              val secondIndex = copy.secondRow * width.code + copy.secondColumn
              val current = copy.position
              result[current] = table!![firstIndex]
              result[current + 1] = table[secondIndex]
            } else {
              val firstRow = copy.firstRow
              val secondRow = copy.secondRow
              // Same row: both columns are recomputed by IntMath.addSub from the column, the width
              // and 1, then written back to copy and used with the unchanged row.
              if (firstRow == secondRow) {
                val firstColumn = IntMath.addSub(copy.firstColumn, width.code, 1, width.code)
                copy.firstColumn = firstColumn
                val shiftedSecondColumn = IntMath.addSub(secondColumn, width.code, 1, width.code)
                copy.secondColumn = shiftedSecondColumn
                val current = copy.position
                result[current] = table!![firstRow * width.code + firstColumn]
                result[current + 1] = table[secondRow * width.code + shiftedSecondColumn]
              } else {
                // Different rows and columns: each character keeps its own row and takes the
                // other's column. For example, with width 5, rows 1 and 3 and columns 0 and 4, the
                // outputs are table[9] and table[15].
                val secondIndex = secondRow * width.code + copy.firstColumn
                val current = copy.position
                result[current] = table!![firstRow * width.code + secondColumn]
                result[current + 1] = table[secondIndex]
                cursorOffset = (cursor + 121) % 128
              }
            }
          }
          copy.position += 2
        }
      }

      // Every character, paired or not, is finally XORed with 0x359a; for example, 0x359b becomes
      // 0x0001.
      var idx = 0
      while (idx < length) {
        cursor = (cursorOffset + 65) % 128
        val current = cursor
        result[idx] = (result[idx].code xor 0x359a).toChar()
        idx++
        cursorOffset = (current + 77) % 128
      }

      // Callers read out[0] and cast it to String.
      out[0] = String(result)
    }

    // Builds a reflective member name from the key table into out[0].
    @JvmStatic
    fun deriveKeyString(tau: Byte, const: Short, add: Byte, out: Array<Any?>) {
      // tauIndex is where keyTable reading starts; the array holds 1 - 4 * add bytes, and last is
      // its final index. With add 0, the array has a single byte and the loop returns after
      // writing tau + 105, without reading keyTable.
      var tauIndex = const * 4 + 4
      val scaled = add * 4
      var res = tau + 105
      val arr = ByteArray(1 - scaled)
      val last = 0 - scaled
      val table = keyTable
      var i: Int
      // When keyTable is null, the starting value becomes last + tauIndex instead of tau + 105.
      if (table == null) {
        res = last + tauIndex
        tauIndex++
        i = 0
      } else {
        i = 0
      }
      while (true) {
        arr[i] = res.toByte()
        val next = i + 1
        if (i == last) {
          // ISO_8859_1 maps each byte to exactly one char, so the name length equals the array
          // length.
          out[0] = String(arr, Charsets.ISO_8859_1)
          return
        }
        // Each following byte is the previous value plus the next keyTable entry, truncated to a
        // byte.
        res += table!![tauIndex]
        tauIndex++
        i = next
      }
    }

    @JvmStatic
    fun initKeyTable() {
      keyTable = byteArrayOf()
      keyIndex = 123
    }
  }
}
