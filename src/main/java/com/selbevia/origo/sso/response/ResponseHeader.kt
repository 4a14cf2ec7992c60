/*
 * Holds a response's status code, status message and sub-status code as an immutable Serializable
 * value, with data-class style destructuring, copy, equality, hashing and text form. Nearly every
 * getter and public method also steps two counters in the companion, opCounter and lastOpCounter.
 * All instances share these counters, so one call changes the branches taken by the next. toString
 * is the only caller of decodeString, which rebuilds label text char by char through static
 * methods found by reflection and cached in ReflectionCache. decodeBytes supplies those method
 * names from decodeKey, which the companion init fills before any lookup can run.
 */
package com.selbevia.origo.sso.response

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.analytics.events.Hashing
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.decode.runtime.DecodeState5
import com.decode.runtime.cache.ReflectionCache
import java.io.Serializable
import java.lang.reflect.Method

/**
 * Stores the data associated with the response header.
 */
class ResponseHeader(
  statusCode: String,
  statusMessage: String,
  subStatusCode: String
) : Serializable {
  /**
   * Each read advances the shared counters: from opCounter 0, lastOpCounter becomes 115 and
   * opCounter becomes (115+67)%128 = 54.
   */
  val statusCode: String = statusCode
    get() {
      lastOpCounter = (opCounter + 115) % 128
      val value = field
      val step = lastOpCounter + 67
      opCounter = step % 128
      if (step % 2 != 0) {
        throw NullPointerException()
      }
      return value
    }

  /**
   * Reads lastOpCounter but writes only opCounter, so from lastOpCounter 1 it sets opCounter to 2.
   */
  val statusMessage: String = statusMessage
    get() {
      val counter = lastOpCounter
      val value = field
      opCounter = (counter + 1) % 128
      return value
    }

  /**
   * Updates the counters in the reverse order of the statusCode getter: from lastOpCounter 1,
   * opCounter becomes 60 and lastOpCounter becomes (60+119)%128 = 51.
   */
  val subStatusCode: String = subStatusCode
    get() {
      opCounter = (lastOpCounter + 59) % 128
      val value = field
      val step = opCounter + 119
      lastOpCounter = step % 128
      if (step % 2 == 0) {
        val unused = 29 / 0
      }
      return value
    }

  companion object {
    /**
     * Byte table that decodeBytes walks to build reflective member names; nothing else reads it.
     */
    private var decodeKey: ByteArray? = null
    private var decodeOffset: Int = 0

    /**
     * Companion property initializers and init blocks run in source order, so this block runs
     * after the two initializers above. Declaring decodeKey with its null initializer below this
     * block would overwrite what initStatics sets.
     */
    init {
      initStatics()
    }

    /**
     * Scratch counters touched only by decodeString; they never feed into its output.
     */
    private var stateA: Int = 0
    private var stateB: Int = 1
    /**
     * Each update adds a positive constant and takes % 128, so from their non-negative starting
     * values these stay in 0..127.
     */
    private var opCounter: Int = 0
    private var lastOpCounter: Int = 1
    /**
     * Passed as the second argument to the per-character reflective call in decodeString.
     */
    private var seedValue: Int = 1498872797

    @JvmStatic
    fun initStatics() {
      decodeKey = ByteArray(0)
      decodeOffset = 16
    }

    /**
     * Decodes an encoded string literal and stores the result in out[0].
     */
    private fun decodeString(count: Int, offsetX: Int, srcRaw: String?, rotL: Int, reverse: Boolean, outStr: Array<Any?>) {
      val src: CharArray? = if (srcRaw != null) {
        stateB = (stateA + 51) % 128
        srcRaw.toCharArray()
      } else {
        null
      }
      val decodeState5 = DecodeState5()
      var buf = CharArray(count)
      decodeState5.position = 0
      // The loop never advances position itself; it relies on the second reflective call, which
      // receives decodeState5 as both arguments, to move it forward.
      while (decodeState5.position < count) {
        val index = decodeState5.position
        stateA = (stateB + 33) % 128
        decodeState5.sourceChar = src!![index]
        buf[index] = (offsetX + decodeState5.sourceChar.code).toChar()
        val current = buf[index]
        val seed = seedValue
        val charValue: Char
        try {
          val args = arrayOfNulls<Any>(2)
          args[1] = seed
          args[0] = current.code
          val cache = ReflectionCache.cache
          // The Method is looked up once per key and then reused, so loadClass and decodeBytes run
          // only on the first call.
          var method: Any? = cache[1187080928]
          if (method == null) {
            val threadTime = SystemClock.currentThreadTimeMillis()
            val owner = ReflectionCache.loadClass(
              (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
              (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 18,
              TextUtils.indexOf("", "") + 834
            ) as Class<*>
            val zero: Byte = 0
            val nameOut = arrayOfNulls<Any>(1)
            decodeBytes(zero.toInt(), zero.toShort(), zero.toShort(), nameOut)
            // The (int, int) parameter types must match the callee's signature, and invoking with
            // a null receiver means the method is static.
            method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            cache[1187080928] = method
          }
          charValue = (method as Method).invoke(null, *args) as Char
        } catch (t: Throwable) {
          // Unwraps the InvocationTargetException from Method.invoke so the callee's own exception
          // propagates; if there is no cause, the original is rethrown.
          throw t.cause ?: t
        }
        buf[index] = charValue
        try {
          val args = arrayOfNulls<Any>(2)
          args[1] = decodeState5
          args[0] = decodeState5
          val cache = ReflectionCache.cache
          // This key is shared with the reverse pass below, so whichever lookup runs first fills
          // the cache for both.
          var method: Any? = cache[653548469]
          if (method == null) {
            val nanos = SystemClock.elapsedRealtimeNanos()
            val first = ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 19497).toChar()
            val second = 18 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val threadTime = SystemClock.currentThreadTimeMillis()
            val owner = ReflectionCache.loadClass(
              first,
              second,
              854 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
            ) as Class<*>
            val zero: Byte = 0
            val nameOut = arrayOfNulls<Any>(1)
            decodeBytes(zero.toInt(), zero.toShort(), (zero + 1).toShort(), nameOut)
            method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
            cache[653548469] = method
          }
          (method as Method).invoke(null, *args)
        } catch (t: Throwable) {
          throw t.cause ?: t
        }
      }

      // Rotates left by rotL using a copy: with count 5 and rotL 2, abcde becomes cdeab. rotL must
      // not exceed count, or arraycopy throws IndexOutOfBoundsException.
      if (rotL > 0) {
        decodeState5.shift = rotL
        val reversed = CharArray(count)
        System.arraycopy(buf, 0, reversed, 0, count)
        System.arraycopy(reversed, 0, buf, count - decodeState5.shift, decodeState5.shift)
        System.arraycopy(reversed, decodeState5.shift, buf, 0, count - decodeState5.shift)
      }

      // Mirrors buf into a new array, so cdeab becomes baedc; position again advances only through
      // the reflective call.
      if (reverse) {
        val reversed = CharArray(count)
        decodeState5.position = 0
        while (decodeState5.position < count) {
          reversed[decodeState5.position] = buf[count - decodeState5.position - 1]
          try {
            val args = arrayOfNulls<Any>(2)
            args[1] = decodeState5
            args[0] = decodeState5
            val cache = ReflectionCache.cache
            var method: Any? = cache[653548469]
            if (method == null) {
              val owner = ReflectionCache.loadClass(
                ((ViewConfiguration.getPressedStateDuration() shr 16) + 19498).toChar(),
                18 - TextUtils.indexOf("", "", 0),
                Process.getGidForName("") + 854
              ) as Class<*>
              val zero: Byte = 0
              val nameOut = arrayOfNulls<Any>(1)
              decodeBytes(zero.toInt(), zero.toShort(), (zero + 1).toShort(), nameOut)
              method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
              cache[653548469] = method
            }
            (method as Method).invoke(null, *args)
          } catch (t: Throwable) {
            throw t.cause ?: t
          }
        }

        buf = reversed
      }
      outStr[0] = String(buf)
    }

    /**
     * Builds a member name from the key table and stores it in out[0].
     */
    private fun decodeBytes(rotCount: Int, cntSort: Short, b: Short, out: Array<Any?>) {
      var output = b * 2 + 97
      val length = cntSort * 4
      var s = 4 - rotCount * 4
      val name = decodeKey
      val res = ByteArray(length + 1)
      var index = 0
      // A null key moves the start index and lowers the first byte by length. The loop still
      // dereferences the key, though, so this path completes only when length is 0.
      if (name == null) {
        s++
        output += -length
      }
      while (true) {
        res[index] = output.toByte()
        // With cntSort 0 the length is 0, so the first byte is written and the method returns
        // without reading the key.
        if (index == length) {
          // Each byte becomes one char with a zero high byte.
          out[0] = String(res, Charsets.ISO_8859_1)
          return
        }
        val step = name!![s]
        index++
        s++
        output += -step
      }
    }
  }

  /**
   * Reads through the statusCode getter, so both that getter's counter updates and this method's
   * apply.
   */
  fun component1(): String {
    var counter = lastOpCounter
    val step = counter + 41
    opCounter = step % 128
    val value: String
    if (step % 2 != 0) {
      value = this.statusCode
      val unused = 88 / 0
    } else {
      value = this.statusCode
    }
    counter += 7
    opCounter = counter % 128
    if (counter % 2 != 0) {
      throw NullPointerException()
    }
    return value
  }

  /**
   * Unlike component1, this leaves lastOpCounter unchanged, as does the statusMessage getter it
   * reads through.
   */
  fun component2(): String {
    val counter = lastOpCounter
    val value = this.statusMessage
    val step = counter + 19
    opCounter = step % 128
    if (step % 2 != 0) {
      val unused = 14 / 0
    }
    return value
  }

  /**
   * Sets lastOpCounter from opCounter before reading the field, and sets opCounter from it
   * afterwards.
   */
  fun component3(): String {
    lastOpCounter = (opCounter + 25) % 128
    val step = lastOpCounter
    val value = this.subStatusCode
    opCounter = (step + 55) % 128
    return value
  }

  /**
   * The defaults are read through the getters, so a bare copy() advances the counters three times
   * before the new instance is built.
   */
  fun copy(
    statusCode: String = this.statusCode,
    statusMessage: String = this.statusMessage,
    subStatusCode: String = this.subStatusCode
  ): ResponseHeader {
    val header = ResponseHeader(statusCode, statusMessage, subStatusCode)
    lastOpCounter = (opCounter + 121) % 128
    return header
  }

  /**
   * Compares the three fields in declaration order through the getters and stops at the first
   * difference.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ResponseHeader) {
      lastOpCounter = (opCounter + 51) % 128
      return false
    }
    if (this.statusCode != other.statusCode) {
      lastOpCounter = (opCounter + 91) % 128
      return false
    }
    if (this.statusMessage != other.statusMessage) {
      val step = lastOpCounter + 77
      opCounter = step % 128
      if (step % 2 != 0) {
        throw NullPointerException()
      }
      return false
    }
    if (this.subStatusCode != other.subStatusCode) {
      val step = lastOpCounter + 61
      opCounter = step % 128
      return step % 2 != 0
    }
    opCounter = (lastOpCounter + 23) % 128
    return true
  }

  override fun hashCode(): Int {
    lastOpCounter = (opCounter + 79) % 128
    // statusCode's hash times 31, the literal 31 and statusMessage go to Hashing.hashString, and
    // subStatusCode's hash is then added. The result therefore draws on the same three fields that
    // equals compares.
    val partial = Hashing.hashString(this.statusCode.hashCode() * 31, 31, this.statusMessage)
    val result = this.subStatusCode.hashCode() + partial
    val step = opCounter + 99
    lastOpCounter = step % 128
    if (step % 2 == 0) {
      throw NullPointerException()
    }
    return result
  }

  /**
   * Interleaves four decoded label segments with the three field values. The first three segments
   * are interned and appended to result, and the fourth is combined with the builder by
   * StringAppender.appendAndBuild.
   */
  override fun toString(): String {
    val status_code = this.statusCode
    val status_message = this.statusMessage
    val sub_status_code = this.subStatusCode

    // 107 is only the builder's starting capacity; it grows if the fields are longer.
    val result = StringBuilder(107)
    val first = arrayOfNulls<Any>(1)
    // Color.blue(0) is 0, so this segment is 26 chars long; the other arguments are computed from
    // platform calls at run time.
    decodeString(
      26 - Color.blue(0),
      ((Process.getThreadPriority(0) + 20) shr 6) + 225,
      "",
      AndroidCharacter.getMirror('0').code - 29,
      false,
      first
    )
    result.append((first[0] as String).intern()).append(status_code)
    val second = arrayOfNulls<Any>(1)
    decodeString(
      15 - Process.getGidForName(""),
      221 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
      "",
      View.resolveSizeAndState(0, 0, 0) + 6,
      true,
      second
    )
    result.append((second[0] as String).intern()).append(status_message)
    val third = arrayOfNulls<Any>(1)
    decodeString(
      View.combineMeasuredStates(0, 0) + 16,
      TextUtils.lastIndexOf("", '0', 0, 0) + 220,
      "",
      Color.blue(0) + 16,
      true,
      third
    )
    result.append((third[0] as String).intern()).append(sub_status_code)
    val fourthLength = 1 - (ViewConfiguration.getJumpTapTimeout() shr 16)
    val uptime = SystemClock.uptimeMillis()
    val fourthOffset = (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 166
    // ExpandableListView.getPackedPositionType(0L) returns the group type 0, so the rotation here
    // is 1.
    val fourthRotation = ExpandableListView.getPackedPositionType(0L) + 1
    val fourth = arrayOfNulls<Any>(1)
    decodeString(fourthLength, fourthOffset, "", fourthRotation, true, fourth)
    // Receives the fourth segment and the builder; how they are joined is decided inside
    // StringAppender.
    val text = StringAppender.appendAndBuild(fourth[0] as String, result)
    val step = opCounter + 103
    lastOpCounter = step % 128
    if (step % 2 == 0) {
      throw NullPointerException()
    }
    return text
  }
}
